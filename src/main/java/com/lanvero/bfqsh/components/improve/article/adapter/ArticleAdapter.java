/*
 * Feeds ArticleItem rows to a RecyclerView, picking one of three row layouts from how many images
 * an item has. getItemViewType turns the image count into a type code, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder recomputes the code and hands the
 * holder to the matching bindData2 method, which casts it, so code, layout and bind method must
 * stay in step. Each bind method fills title, author, counts, time and pictures. The shared
 * isShowOption flag decides whether the options icon shows, and taps on that icon go to the
 * OnOptionsClickListener.
 */
package com.lanvero.bfqsh.components.improve.article.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * data and context are inherited from RecyclerAdapter; the type codes are only compared with each
 * other, so they just need distinct values.
 */
public class ArticleAdapter extends RecyclerAdapter<ArticleItem, RecyclerView.ViewHolder> {

    public static final int TEXT_ARTICLE = 100;//无轮播、图片的文章
    public static final int RIGHT_PIC_ARTICLE = 200;
    public static final int THREE_PICS_ARTICLE = 300;

    private OnCircleClickListener onCircleClickListener;
    private OnOptionsClickListener onOptionsClickListener;
    private boolean isCircleRequest;//是否是圈子
    /**
     * Starts true, so the options icon shows on every row until setShowOption(false) is called.
     */
    private boolean isShowOption=true;


    public ArticleAdapter(Context context) {
        super(context);
    }

    /**
     * notifyDataSetChanged rebinds rows already on screen so they pick up the new icon visibility
     * immediately.
     */
    public void setShowOption(boolean isShowOption) {
        this.isShowOption=isShowOption;
        notifyDataSetChanged();
    }

    public void setCircleRequest(boolean isCircleRequest) {
        this.isCircleRequest = isCircleRequest;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 0 images gives TEXT_ARTICLE, 1 or 2 give RIGHT_PIC_ARTICLE, 5 gives
        // THREE_PICS_ARTICLE; getImageArr() must not be null here.
        ArticleItem item = data.get(position);
        if (item.getImageArr().size() == 0) {
            return TEXT_ARTICLE;
        } else if (item.getImageArr().size() >= 3) {
            return THREE_PICS_ARTICLE;
        } else {
            return RIGHT_PIC_ARTICLE;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Layouts are inflated with attachToRoot false because RecyclerView attaches the row
        // itself; each holder constructor then binds its own views.
        if (viewType == TEXT_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_text, parent, false);
            return new TextHolder(view);
        }

        if (viewType == THREE_PICS_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_three_pics, parent, false);
            return  new ThreePicHolder(view);
        }

        if (viewType == RIGHT_PIC_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_onepic, parent, false);
            return new OnePicHolder(view);
        }

        // An unknown code falls back to the text layout, matching the default branch in
        // onBindViewHolder.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_text, parent, false);
        return new TextHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The code is recomputed from the item, so it matches the holder created for this position
        // only while the item's image count is unchanged; otherwise the cast in the bind method
        // fails.
        int viewType = getItemViewType(position);
        ArticleItem item = data.get(position);

        switch (viewType) {
            case TEXT_ARTICLE:
                bindData2TextHolder(holder, position, item);
                break;
            case THREE_PICS_ARTICLE:
                bindData2ThreePicHolder(holder, position, item);
                break;
            case RIGHT_PIC_ARTICLE:
                bindData2OnePicHolder(holder, position, item);
                break;
            default:
                bindData2TextHolder(holder, position, item);
                break;
        }

        // Row taps go to RecyclerAdapter's item-click callback with tag 0, passing the position
        // and item captured at this bind.
        holder.itemView.setOnClickListener((v) -> getRecItemClick().onItemClick(position, item, 0, holder));
    }

    /**
     * Both branches set visibility explicitly because holders are recycled and would keep the
     * state left by an earlier item; a reading count of 12 shows "12阅读", while 0 hides the view.
     */
    public void bindData2TextHolder(RecyclerView.ViewHolder holder, int position, ArticleItem item) {
        TextHolder textHolder = (TextHolder) holder;
        textHolder.tvTitle.setText(item.getTitle());
        textHolder.tvAuthor.setText(item.getUser().getNickname());
        if (item.getReadingCount()>0){
            textHolder.tvReadNum.setVisibility(View.VISIBLE);
            textHolder.tvReadNum.setText(item.getReadingCount() + "阅读");
        }else {
            textHolder.tvReadNum.setVisibility(View.GONE);
        }
        if (item.getCommentCount()>0){
            textHolder.tvCommentNum.setVisibility(View.VISIBLE);
            textHolder.tvCommentNum.setText(item.getCommentCount() + "评论");
        }else {
            textHolder.tvCommentNum.setVisibility(View.GONE);
        }

        textHolder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        if (isShowOption)
            textHolder.ivNoIntres.setVisibility(View.VISIBLE);
        else
            textHolder.ivNoIntres.setVisibility(View.GONE);

        // The listener field is read at tap time, so setOnOptionsClickListener must be called
        // before the first tap; the position passed is the one this row had when bound.
        textHolder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
    }

    /**
     * getItemViewType routes only lists of one or two images here, so get(0) is always in range.
     */
    public void bindData2OnePicHolder(RecyclerView.ViewHolder holder, int position, ArticleItem item) {
        OnePicHolder onePicHolder = (OnePicHolder) holder;
        onePicHolder.tvTitle.setText(item.getTitle());
        onePicHolder.tvAuthor.setText(item.getUser().getNickname());
        if (item.getReadingCount()>0){
            onePicHolder.tvReadNum.setVisibility(View.VISIBLE);
            onePicHolder.tvReadNum.setText(item.getReadingCount() + "阅读");
        }else {
            onePicHolder.tvReadNum.setVisibility(View.GONE);
        }
        if (item.getCommentCount()>0){
            onePicHolder.tvCommentNum.setVisibility(View.VISIBLE);
            onePicHolder.tvCommentNum.setText(item.getCommentCount() + "评论");
        }else {
            onePicHolder.tvCommentNum.setVisibility(View.GONE);
        }

        onePicHolder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        // The count badge appears only when there are extra images: with 2 images llDuration shows
        // and tvDuration reads "2图", and with 1 it is hidden.
        if (item.getImageArr().size() == 1) {
            onePicHolder.llDuration.setVisibility(View.GONE);
        } else {
            onePicHolder.llDuration.setVisibility(View.VISIBLE);
            onePicHolder.tvDuration.setText(item.getImageArr().size() + "图");
        }

        // Loads the first image with a solid c10 placeholder, no fade-in, the memory cache on and
        // the source data cached on disk; into() replaces any load still pending on this reused
        // view.
        Glide.with(context).load(item.getImageArr().get(0)).placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10))).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(onePicHolder.ivPic);

        if (isShowOption)
            onePicHolder.ivNoIntres.setVisibility(View.VISIBLE);
        else
            onePicHolder.ivNoIntres.setVisibility(View.GONE);

        onePicHolder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
    }

    /**
     * Indices 0 to 2 are safe because only lists of size 3 or more reach this method; any images
     * after the third are not shown.
     */
    public void bindData2ThreePicHolder(RecyclerView.ViewHolder holder, int position, ArticleItem item) {
        ThreePicHolder threePicHolder = (ThreePicHolder) holder;
        threePicHolder.tvTitle.setText(item.getTitle());
        threePicHolder.tvAuthor.setText(item.getUser().getNickname());
        if (item.getReadingCount()>0){
            threePicHolder.tvReadNum.setVisibility(View.VISIBLE);
            threePicHolder.tvReadNum.setText(item.getReadingCount() + "阅读");
        }else {
            threePicHolder.tvReadNum.setVisibility(View.GONE);
        }
        if (item.getCommentCount()>0){
            threePicHolder.tvCommentNum.setVisibility(View.VISIBLE);
            threePicHolder.tvCommentNum.setText(item.getCommentCount() + "评论");
        }else {
            threePicHolder.tvCommentNum.setVisibility(View.GONE);
        }

        threePicHolder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        Glide.with(context).load(item.getImageArr().get(0)).placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10))).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(threePicHolder.ivPic1);
        Glide.with(context).load(item.getImageArr().get(1)).placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10))).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(threePicHolder.ivPic2);
        Glide.with(context).load(item.getImageArr().get(2)).placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10))).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(threePicHolder.ivPic3);

        if (isShowOption)
            threePicHolder.ivNoIntres.setVisibility(View.VISIBLE);
        else
            threePicHolder.ivNoIntres.setVisibility(View.GONE);

        threePicHolder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
    }

    /**
     * Every bind method's icon listener calls this listener, so it has to be set before rows can
     * be tapped.
     */
    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    public interface OnOptionsClickListener {
        void onOption(int pos, ArticleItem item, View view);
    }

    public void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }

    public interface OnCircleClickListener {
        void onCircleClick(int pos, ArticleItem item);
    }

    /**
     * Fields are package-private so that the separate binding class can assign them.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        /**
         * Binding in the constructor sets every field before onBindViewHolder first uses the
         * holder.
         */
        public TextHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public static class ThreePicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img1)
        ImageView ivPic1;
        @BindView(R.id.iv_img2)
        ImageView ivPic2;
        @BindView(R.id.iv_img3)
        ImageView ivPic3;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        public ThreePicHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }

    /**
     * llDuration and tvDuration hold the image-count badge, which is shown only for two-image
     * items.
     */
    public static class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivPic;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_duration)
        LinearLayout llDuration;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        public OnePicHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }

    }

}
