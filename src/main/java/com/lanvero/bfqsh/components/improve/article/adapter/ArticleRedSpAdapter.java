/*
 * Feeds a RecyclerView with ArticleItem rows in three layouts (big picture, picture on the right,
 * picture on the left), picked purely from the row position. BaseRecyclerAdapter asks
 * getItemViewType for a type, onCreateDefaultViewHolder inflates the matching layout, and
 * onBindDefaultViewHolder recomputes the type and sends the holder to one of three bind methods.
 * Each bind method sets the title, author, avatar, verified badge, company line and counts, then
 * the cover image and options button. The isShowOption flag and the current account in
 * AccountManager together decide whether the options button shows. Taps on the avatar open the
 * author's page, and taps on the options button go to the OnOptionsClickListener.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.components.improve.user.activity.UserPageActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class ArticleRedSpAdapter extends BaseRecyclerAdapter<ArticleItem> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * View-type codes returned by getItemViewType and compared in onCreateDefaultViewHolder and
     * onBindDefaultViewHolder; the three values must stay distinct.
     */
    public static final int BIG_PIC_ARTICLE = 100;
    public static final int RIGHT_PIC_ARTICLE = 200;
    public static final int LEFT_PIC_ARTICLE = 300;
    int mode;
    /**
     * Defaults to showing the options button; setShowOption(false) hides it on every row.
     */
    private boolean isShowOption = true;
    private boolean isCircleRequest;
    /**
     * Must be set through setOnOptionsClickListener before any options tap, since the click
     * lambdas call it without a null check.
     */
    private OnOptionsClickListener onOptionsClickListener;

    /**
     * Registers itself as the header callback, so header rows are created by onCreateHeaderHolder
     * below.
     */
    public ArticleRedSpAdapter(Context context, int mode) {
        super(context, mode);
        this.mode = mode;
        setOnLoadingHeaderCallBack(this);
    }

    /**
     * Redraws every row, because visibility of the options button is decided only inside the bind
     * methods.
     */
    public void setShowOption(boolean showOption) {
        isShowOption = showOption;
        notifyDataSetChanged();
    }

    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }

    /**
     * With d = position - 1: d % 4 == 0 gives big, otherwise the block index d / 4 decides (even
     * gives right, odd gives left). Position 1 gives d=0 and big; positions 2 to 4 give block 0
     * and right; 5 gives big; 6 to 8 give block 1 and left; 9 gives big; 10 gives right. Position
     * 0 with a non-null item has d=-1, and Java's -1 % 4 is -1, not 0, so it is block 0 and right.
     */
    @Override
    public int getItemViewType(int position) {

        if (getItem(position) != null) {

            // every block of four items starts with a big picture, then alternates right/left per block
            int type = position - 1;
            if (type % 4 == 0) {
                return BIG_PIC_ARTICLE;
            }

            // Subtracting the remainder first makes the division exact; for d=6, (6-2)/4 = 1,
            // which is odd, so the row is left.
            if ((type - type % 4) / 4 % 2 == 0) {
                return RIGHT_PIC_ARTICLE;
            }

            return LEFT_PIC_ARTICLE;

        }

        // Rows whose item is null, such as header or footer positions of the base adapter, keep
        // the base class's type.
        return super.getItemViewType(position);
    }

    /**
     * Any type other than big or left falls through to the right-picture layout, so
     * RIGHT_PIC_ARTICLE needs no branch of its own.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        if (viewType == BIG_PIC_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_big_pic, parent, false);
            return new BigPicHolder(view);
        }

        if (viewType == LEFT_PIC_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_pic_left, parent, false);
            return new LeftPicHolder(view);

        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_pic_right, parent, false);
        return new RightPicHolder(view);
    }

    /**
     * The type is recomputed from the position, so the holder's class must match what
     * onCreateDefaultViewHolder built for that type, or the cast in the bind method fails. A type
     * outside the three cases binds nothing.
     */
    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ArticleItem item, int position) {

        int type = getItemViewType(position);
        switch (type) {
            case BIG_PIC_ARTICLE:
                bindData2BigPicHolder(holder, position, item);
                break;
            case RIGHT_PIC_ARTICLE:
                bindData2RightPicHolder(holder, position, item);
                break;

            case LEFT_PIC_ARTICLE:
                bindData2LeftPicHolder(holder, position, item);
                break;
        }
    }

    /**
     * Requires item.getUser() and item.getImageArr() to be non-null. The cover is chosen in order:
     * the first image if the list is non-empty, then the video thumbnail with the play icon if
     * articleSource is 2, else the large placeholder. Every branch sets ivPlay, because a recycled
     * holder may still show it from an earlier item.
     */
    public void bindData2BigPicHolder(RecyclerView.ViewHolder holder, final int position, final ArticleItem item) {

        BigPicHolder bigPicHolder = (BigPicHolder) holder;
        bigPicHolder.tvTitle.setText(item.getTitle());
        bigPicHolder.tvAuthor.setText(item.getUser().getNickname());

        if (item.getImageArr().size() > 0) { //带图片
            Glide.with(context).load(item.getImageArr().get(0)).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(bigPicHolder.ivPic);

            bigPicHolder.ivPlay.setVisibility(View.GONE);
        }else if(item.getArticleSource()==2){  //视频
            Glide.with(context).load(item.getVideoInfo().getImageUrl()).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(bigPicHolder.ivPic);
            bigPicHolder.ivPlay.setVisibility(View.VISIBLE);
        }
        else {  //无图
            bigPicHolder. ivPlay.setVisibility(View.GONE);
            Glide.with(context).load(R.mipmap.article_img_no_big).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(bigPicHolder.ivPic);
        }
        // The cast requires the adapter's context to be an Activity; it is checked only when the
        // avatar is tapped.
        bigPicHolder.ivHead.setOnClickListener(view -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        //加载圆角头像
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(bigPicHolder.ivHead);

        // The verified badge shows only for verifyStatus 2; every other value hides it.
        if (item.getUser().getVerifyStatus() == 2) {
            bigPicHolder.ivReal.setVisibility(View.VISIBLE);
        } else {
            bigPicHolder.ivReal.setVisibility(View.GONE);
        }

        // The line reads "company · position". A null position still prints as the text null,
        // because string concatenation turns null into that word.
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            bigPicHolder.tvCompany.setVisibility(View.VISIBLE);
            bigPicHolder.tvCompany.setText(item.getUser().getCircleCompany() + " · " + item.getUser().getCirclePosition());
        } else {
            bigPicHolder.tvCompany.setVisibility(View.GONE);
        }

        bigPicHolder.tvReadNum.setText(item.getReadingCount() + "阅读");
        bigPicHolder.tvCommentNum.setText(item.getLikeCount() + 1 + "推荐");

        // The options button and tvWeight are shown when options are enabled and the viewer is
        // either logged out (empty token) or not the author. They are hidden for the viewer's own
        // articles or when options are disabled. A non-empty token assumes getUserInfo() and its
        // id are non-null.
        if (isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {  //用户是自己

                    bigPicHolder.ivNoIntres.setVisibility(View.GONE);
                    bigPicHolder.tvWeight.setVisibility(View.GONE);
                } else {

                    bigPicHolder.ivNoIntres.setVisibility(View.VISIBLE);
                    bigPicHolder.tvWeight.setVisibility(View.VISIBLE);

                }
            } else {
                bigPicHolder.ivNoIntres.setVisibility(View.VISIBLE);
                bigPicHolder.tvWeight.setVisibility(View.VISIBLE);
            }
        } else {
            bigPicHolder.ivNoIntres.setVisibility(View.GONE);
            bigPicHolder.tvWeight.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so the position handed to onOption is the one
        // from the latest bind of this holder.
        bigPicHolder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));

    }

    /**
     * Same steps as the big-picture bind, except that the small placeholder is used and no
     * tvWeight exists in this holder; the cover is set after the counts.
     */
    public void bindData2RightPicHolder(RecyclerView.ViewHolder holder, final int position, final ArticleItem item) {

        RightPicHolder rightPicHolder = (RightPicHolder) holder;
        rightPicHolder.tvTitle.setText(item.getTitle());
        rightPicHolder.tvAuthor.setText(item.getUser().getNickname());

        rightPicHolder.ivHead.setOnClickListener(view -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        //加载圆角头像
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(rightPicHolder.ivHead);

        if (item.getUser().getVerifyStatus() == 2) {
            rightPicHolder.ivReal.setVisibility(View.VISIBLE);
        } else {
            rightPicHolder.ivReal.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            rightPicHolder.tvCompany.setVisibility(View.VISIBLE);
            rightPicHolder.tvCompany.setText(item.getUser().getCircleCompany() + " · " + item.getUser().getCirclePosition());
        } else {
            rightPicHolder.tvCompany.setVisibility(View.GONE);
        }


        rightPicHolder.tvReadNum.setText(item.getReadingCount() + "阅读");
        rightPicHolder.tvCommentNum.setText(item.getLikeCount() + 1 + "推荐");

        if (item.getImageArr().size() > 0) {
            Glide.with(context).load(item.getImageArr().get(0)).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(rightPicHolder.ivPic);
            rightPicHolder.ivPlay.setVisibility(View.GONE);
        } else if(item.getArticleSource()==2){  //视频
            Glide.with(context).load(item.getVideoInfo().getImageUrl()).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(rightPicHolder.ivPic);
            rightPicHolder.ivPlay.setVisibility(View.VISIBLE);
        }
        else {
            rightPicHolder.ivPlay.setVisibility(View.GONE);
            //无图展示无图图片占位
            Glide.with(context).load(R.mipmap.article_img_no_small).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(rightPicHolder.ivPic);
        }

        // The visibility rule matches the big-picture row, but only ivNoIntres is toggled.
        if (isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {  //用户是自己
                    rightPicHolder.ivNoIntres.setVisibility(View.GONE);
                } else {
                    rightPicHolder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                rightPicHolder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            rightPicHolder.ivNoIntres.setVisibility(View.GONE);

        }

        rightPicHolder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));

    }


    /**
     * Identical in behaviour to the right-picture bind; only the holder class, and through it the
     * inflated layout, differ.
     */
    public void bindData2LeftPicHolder(RecyclerView.ViewHolder holder, final int position, final ArticleItem item) {

        LeftPicHolder leftPicHolder = (LeftPicHolder) holder;
        leftPicHolder.tvTitle.setText(item.getTitle());
        leftPicHolder.tvAuthor.setText(item.getUser().getNickname());

        leftPicHolder.ivHead.setOnClickListener(view -> UserPageActivity.launch((Activity) context, item.getUser().getUniqueId()));
        //加载圆角头像
        Glide.with(context)
                .load(item.getUser().getAvatar())
                .placeholder(R.color.c10)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(300, 300)
                .into(leftPicHolder.ivHead);


        if (item.getUser().getVerifyStatus() == 2) {
            leftPicHolder.ivReal.setVisibility(View.VISIBLE);
        } else {
            leftPicHolder.ivReal.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getCircleCompany())) {
            leftPicHolder.tvCompany.setVisibility(View.VISIBLE);
            leftPicHolder.tvCompany.setText(item.getUser().getCircleCompany() + " · " + item.getUser().getCirclePosition());
        } else {
            leftPicHolder.tvCompany.setVisibility(View.GONE);
        }


        leftPicHolder.tvReadNum.setText(item.getReadingCount() + "阅读");
        leftPicHolder.tvCommentNum.setText(item.getLikeCount() + 1 + "推荐");

        if (item.getImageArr().size() > 0) { //带图片
            Glide.with(context).load(item.getImageArr().get(0)).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(leftPicHolder.ivPic);
            leftPicHolder.ivPlay.setVisibility(View.GONE);
        }else if(item.getArticleSource()==2){  //视频
            Glide.with(context).load(item.getVideoInfo().getImageUrl()).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(leftPicHolder.ivPic);
            leftPicHolder.ivPlay.setVisibility(View.VISIBLE);
        }
        else {  //无图
            leftPicHolder.ivPlay.setVisibility(View.GONE);
            //无图展示无图图片占位
            Glide.with(context).load(R.mipmap.article_img_no_small).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(leftPicHolder.ivPic);
        }
        // Options show when enabled and the viewer is logged out or is not the author; otherwise
        // they are hidden.
        if (isShowOption) {
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                if (AccountManager.getInstance().getUserInfo().getUniqueId().equals(item.getUser().getUniqueId())) {  //用户是自己
                    leftPicHolder.ivNoIntres.setVisibility(View.GONE);
                } else {
                    leftPicHolder.ivNoIntres.setVisibility(View.VISIBLE);
                }
            } else {
                leftPicHolder.ivNoIntres.setVisibility(View.VISIBLE);
            }
        } else {
            leftPicHolder.ivNoIntres.setVisibility(View.GONE);
        }

        leftPicHolder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));

    }

    /**
     * Wraps the header view held by the base class; nothing is inflated here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        return new HeaderHolder(mHeaderView);
    }

    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    /**
     * The header view carries its own content, so binding does nothing.
     */
    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Views of the big-picture row. tvWeight exists only here and is shown or hidden together with
     * the options button. tvPosition is bound but not written by the bind methods, since the
     * position text goes into tvCompany.
     */
    public static class BigPicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_img)
        ImageView ivPic;

        @BindView(R.id.tv_name)
        TextView tvAuthor;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvPosition;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.iv_play)
        ImageView ivPlay;

        @BindView(R.id.tv_weight)
        TextView tvWeight;

        /**
         * KnifeKit.bind fills the annotated fields from itemView, so the fields are usable once
         * the constructor returns.
         */
        public BigPicHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Same fields and ids as LeftPicHolder; the item_article_pic_right layout it is built from is
     * what makes the row differ.
     */
    public static class RightPicHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_img)
        ImageView ivPic;

        @BindView(R.id.tv_name)
        TextView tvAuthor;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvPosition;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.iv_play)
        ImageView ivPlay;

        public RightPicHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Built only from item_article_pic_left; it lacks tvWeight, so that view is never toggled on
     * left rows.
     */
    public static class LeftPicHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_img)
        ImageView ivPic;

        @BindView(R.id.tv_name)
        TextView tvAuthor;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvPosition;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.iv_play)
        ImageView ivPlay;

        public LeftPicHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }


    /**
     * Holds the header view without binding any fields.
     */
    private static final class HeaderHolder extends RecyclerView.ViewHolder {


        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the position from the last bind, the item and the tapped options view.
     */
    public interface OnOptionsClickListener {

        void onOption(int position, ArticleItem item, View view);
    }
}
