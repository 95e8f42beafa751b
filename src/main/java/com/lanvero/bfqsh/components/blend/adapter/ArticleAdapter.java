/*
 * Binds article list rows: for each Article.ResultBean.ListBean, onBindViewHolder fills an
 * item_article row with the author header, title, read count, up to three preview images, the
 * like, comment, reward and share counts, and an ad label. Most views are set or reset on every
 * bind, so a recycled holder does not show the previous row's state. Clicks leave the adapter
 * through callbacks. Follow and unfollow taps go to the OnFocusListener and OnCancelFocusListener
 * set through the two setters, and a row tap goes to getRecItemClick. An avatar tap opens a
 * profile page, and a preview tap opens ImageGalleryActivity.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.BeautifulGirlPageActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ArticleAdapter extends SimpleRecAdapter<Article.ResultBean.ListBean, ArticleAdapter.ViewHolder> {

    /**
     * Six placeholder drawables shown behind or instead of the avatar, picked by position so that
     * neighbouring rows differ.
     */
    private int[] temps = {R.drawable.temp_001,R.drawable.temp_002,R.drawable.temp_003,R.drawable.temp_004,R.drawable.temp_005,R.drawable.temp_006};
    /**
     * Overwritten at the start of every bind and read only within that same bind.
     */
    private int placeholderIndex = 0;
    /**
     * Called when the follow label is tapped; it must be set before a row in a follow state is
     * clicked, because the click handler calls it directly.
     */
    private OnFocusListener onFocusListener;
    /**
     * Called when a followed or mutually followed label is tapped; the same setup rule applies.
     */
    private OnCancelFocusListener onCancelFocusListener;


    public ArticleAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // data is the list held by SimpleRecAdapter, and position must lie within it.
        final Article.ResultBean.ListBean item = data.get(position);
        // Cycles through the six placeholders: for example, position 7 gives 7 % 6 = 1 and the
        // temp_002 drawable.
        placeholderIndex = position % 6;
        // The whole author header, including the follow button, is only rebound when the item has
        // a user; otherwise the header and its click handlers are cleared.
        if (!ObjectUtil.isEmpty(item.getTrUser())) {
            // The placeholder shows until the avatar arrives. dontAnimate drops the crossfade, and
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk. The anonymous target
            // only forwards to super, so it behaves like a plain GlideDrawableImageViewTarget.
            Glide.with(context)
                    .load(item.getTrUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });
            // The nickname is the default label; identity ids 3, 4 and 6 replace it with the
            // user's name.
            holder.tvName.setText(item.getTrUser().getNickname());
            if (item.getTrUser().getUserIdentity().getIdentityId() == 3 || item.getTrUser().getUserIdentity().getIdentityId() == 4 || item.getTrUser().getUserIdentity().getIdentityId() == 6) {
                holder.tvName.setText(item.getTrUser().getName());
            }
            // Both verification icons depend on the same status: 2 shows them, and any other value
            // hides them.
            if (item.getTrUser().getVerifyStatus() == 2) {
                holder.ivReal.setVisibility(View.VISIBLE);
                holder.ivReal1.setVisibility(View.VISIBLE);
            } else {
                holder.ivReal.setVisibility(View.GONE);
                holder.ivReal1.setVisibility(View.GONE);
            }

            // The work icon is always visible when a user is present; workVerify 2 picks
            // icon_zhiwu, and any other value picks icon_wzwrz.
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getTrUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }
            // TextUtils.isEmpty is true for null and for "", so either one hides the company line;
            // the position line below follows the same rule.
            if (!TextUtils.isEmpty(item.getTrUser().getCompany())) {
                holder.tvCompany.setVisibility(View.VISIBLE);
                holder.tvCompany.setText(item.getTrUser().getCompany());
            } else {
                holder.tvCompany.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getTrUser().getPosition())) {
                holder.tvJob.setVisibility(View.VISIBLE);
                holder.tvJob.setText(item.getTrUser().getPosition());
            } else {
                holder.tvJob.setVisibility(View.GONE);
            }
            // The handler reads item at click time, so it opens the user of this bound item.
            // context is cast to Activity, so the adapter must be created with an Activity
            // context. identityType 0 opens CommonPageActivity and any other value opens
            // BeautifulGirlPageActivity; both receive the user id as a string.
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.getTrUser().getIdentityType() == 0) {
                        CommonPageActivity.launch((Activity) context, item.getTrUser().getId() + "");
                    } else {
                        BeautifulGirlPageActivity.launch((Activity) context, item.getTrUser().getId() + "");
                    }
                }
            });
            // likeType -1, 0 and 3 count as not followed: the label offers to follow and uses the
            // primary colour.
            if (item.getTrUser().getLikeType() == -1 || item.getTrUser().getLikeType() == 0 || item.getTrUser().getLikeType() == 3) {
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The self-follow check runs only when a user token exists. Without a
                        // token the tap goes straight to onFocus. With one, a tap on the logged-in
                        // user's own row shows a tip and returns without calling the listener.
                        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                            if (AccountManager.getInstance().getUserInfo().getId() == item.getTrUser().getId()) {
                                QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                return;
                            }
                        }
                        // Passes the item together with the position captured at bind time.
                        onFocusListener.onFocus(item, position);
                    }
                });
            }
            // likeType 2 and 4 both show a label in the disabled colour and send taps to onCancel;
            // they differ only in the text.
            if (item.getTrUser().getLikeType() == 2) {
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelFocusListener.onCancel(item, position);
                    }
                });
            }
            if (item.getTrUser().getLikeType() == 4) {
                holder.tvFocus.setText("互相关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelFocusListener.onCancel(item, position);
                    }
                });
            }
        } else {
            // Cancels any avatar request still pending for this view, so its result cannot replace
            // the placeholder set next.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageResource(temps[placeholderIndex]);
            holder.ivPic.setOnClickListener(null);
            holder.tvName.setText("");
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
            holder.tvJob.setVisibility(View.GONE);
            holder.tvFocus.setText("");
            holder.tvFocus.setOnClickListener(null);
        }
        // The title and read count are set whether or not a user is present.
        holder.tvContent.setText(item.getNewsTitle());
        holder.tvRead.setText(item.getReadCount() + "阅读");
        // The preview list holds at most three PhotoInfo entries built from the first URLs; each
        // element of the raw image list is cast to String.
        List<PhotoInfo> list = new ArrayList<>();
        final List imageIdArr = item.getImageArr();
        if (imageIdArr != null) {
            int i = item.getImageArr().size();
            // Caps the preview count: 5 URLs give i = 3, 2 URLs give i = 2, and an empty list
            // gives none.
            if (item.getImageArr().size() >= 3) {
                i = 3;
            }
            for (int j = 0; j < i; j++) {
                PhotoInfo info = new PhotoInfo();
                info.setUrl((String) imageIdArr.get(j));
                list.add(info);
            }
        }
        // A non-null, non-empty image list shows the grid; otherwise the grid is hidden.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(list, context);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The gallery receives every URL, not only the three previews, and opens at
                    // the tapped index. For example, tapping the third preview of a five-image
                    // item opens at index 2 of 5.
                    String[] images = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        images[i] = (String) imageIdArr.get(i);
                    }
                    ImageGalleryActivity.show(context, images, position);
                }
            });
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }
        // The row click forwards the bound position, the item, 0 and the holder to the listener
        // returned by getRecItemClick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });


        // Counts are shown as bare numbers by concatenating them with an empty string.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvComment.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        holder.tvShare.setText(item.getForward() + "");
        // The else branch matters for recycling: it hides an ad label that a previous ad row may
        // have shown.
        if (item.isAd()) {
            holder.tvAd.setVisibility(View.VISIBLE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
        }

    }

    /**
     * 获取网页内容中的所有图片Url
     *
     * @param html String
     * @return ArrayList<String>
     */
    private ArrayList<String> getHtmlImages(String html) {
        // Parses the HTML with Jsoup and collects the src of every img element in document order,
        // logging each one; an img without src adds an empty string. Any exception is printed, and
        // null is returned instead of a list.
        try {
            Document doc = Jsoup.parse(html);
            Elements elements = doc.select("img");
            ArrayList<String> list = new ArrayList<String>();
            list.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("demo_user", "elements" + elements.get(i).attr("src"));
                list.add(elements.get(i).attr("src"));
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Row layout for this adapter; it must contain every id the ViewHolder binds, including the
     * viewStub.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_article;
    }

    /**
     * Holds the row views: KnifeKit.bind fills the annotated fields, and multiImageView comes from
     * the content inflated out of the stub.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MultiImageView multiImageView;
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.viewStub)
        ViewStub viewStub;

        public ViewHolder(View view) {
            super(view);
            // Must run before the stub check, since viewStub is null until binding fills it.
            KnifeKit.bind(this, view);
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The stub is inflated once per holder, here, because a ViewStub can be inflated only
            // once. Recycled holders therefore reuse the same image grid across binds.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflatedContent = viewStub.inflate();
            MultiImageView multiImageView = (MultiImageView) inflatedContent.findViewById(R.id.multiImagView);
            if (multiImageView != null) {
                this.multiImageView = multiImageView;
            }
        }
    }

    /**
     * Replaces any earlier listener, since the adapter keeps only one.
     */
    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Receives the item and its bind-time position when the follow label is tapped.
     */
    public interface OnFocusListener {
        void onFocus(Article.ResultBean.ListBean item, int position);
    }

    /**
     * Receives the item and its bind-time position when a followed or mutually followed label is
     * tapped.
     */
    public interface OnCancelFocusListener {
        void onCancel(Article.ResultBean.ListBean item, int position);
    }
}
