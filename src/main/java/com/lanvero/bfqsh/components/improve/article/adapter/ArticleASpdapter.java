/*
 * Feeds a RecyclerView with ArticleItem rows in three layouts, chosen by how many images an
 * article carries: none, one or two, or three and more. getItemViewType picks the type from
 * getImageArr().size(), and onCreateDefaultViewHolder inflates the matching layout and holder.
 * onBindDefaultViewHolder recomputes the type and hands the row to one of the bindData2 methods,
 * each of which casts the holder to the class created for that type. All three binders fill title,
 * author, read and comment counts, and time the same way, show or hide the options icon according
 * to isShowOption, and route its click to the options listener. A header view from the base
 * adapter is served through the header callback that this adapter registers on itself.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.article.model.ArticleItem;
import com.lanvero.bfqsh.utils.TimeUtil;

/**
 * Implements the header callback itself so the base adapter can ask it for a header holder.
 */
public class ArticleASpdapter extends BaseRecyclerAdapter<ArticleItem> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    public static final int TEXT_ARTICLE = 100;
    public static final int RIGHT_PIC_ARTICLE = 200;
    public static final int THREE_PICS_ARTICLE = 300;

    private ArticleAdapter.OnCircleClickListener onCircleClickListener;
    /**
     * Receives taps on the options icon of every row type. It is read inside the click lambda, so
     * it needs to be set before a user can tap.
     */
    private ArticleAdapter.OnOptionsClickListener onOptionsClickListener;

    /**
     * Starts true, so rows show the options icon until setShowOption(false) is called.
     */
    private boolean isShowOption = true;
    private boolean isCircleRequest;
    /**
     * The same mode value that is passed to the base adapter constructor, kept as a
     * package-visible copy.
     */
    int mode;

    public ArticleASpdapter(Context context, int mode) {
        super(context, mode);
        this.mode = mode;
        // Registering as the header callback is what causes onCreateHeaderHolder below to be
        // called.
        setOnLoadingHeaderCallBack(this);
    }

    public void setShowOption(boolean showOption) {
        isShowOption = showOption;
        // Rebinds every row, because the options icon's visibility is applied only during binding.
        this.notifyDataSetChanged();
    }

    public void setCircleRequest(boolean circleRequest) {
        // Stores the flag and then rebinds all rows.
        isCircleRequest = circleRequest;
        this.notifyDataSetChanged();
    }
    @Override
    public int getItemViewType(int position) {
        // getItem can return null for positions with no backing article; those positions fall
        // through to the base adapter's view type.
        ArticleItem item = getItem(position);
        if (item != null) {
            // Example: 0 images gives TEXT_ARTICLE, 1 or 2 give RIGHT_PIC_ARTICLE, and 5 gives
            // THREE_PICS_ARTICLE. The three-picture binder relies on this, since it reads indexes
            // 0 to 2.
            if (item.getImageArr().size() == 0) {
                return TEXT_ARTICLE;
            } else if (item.getImageArr().size() >= 3) {
                return THREE_PICS_ARTICLE;
            } else {
                return RIGHT_PIC_ARTICLE;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Each type gets its own layout and holder class. Any other type value falls back to the
        // text layout and TextHolder, matching the default branch of onBindDefaultViewHolder.
        if (viewType == TEXT_ARTICLE) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself, while
            // parent still supplies the layout parameters.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_text, parent, false);
            return new ArticleASpdapter.TextHolder(view);
        } else if (viewType == THREE_PICS_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_three_pics, parent, false);
            return new ArticleASpdapter.ThreePicHolder(view);
        } else if (viewType == RIGHT_PIC_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_onepic, parent, false);
            return new ArticleASpdapter.OnePicHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_text, parent, false);
            return new ArticleASpdapter.TextHolder(view);
        }
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, ArticleItem item, int position) {
        // The type is recomputed from position rather than read from the holder. It must give the
        // same answer as when the holder was created, or the cast in the chosen binder fails.
        int type = getItemViewType(position);
        switch (type) {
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
    }

    /**
     * Fills a text-only row. The holder must be a TextHolder, which the type dispatch provides.
     */
    public void bindData2TextHolder(RecyclerView.ViewHolder holder, int position, ArticleItem item) {
        TextHolder textHolder = (TextHolder) holder;
        textHolder.tvTitle.setText(item.getTitle());
        textHolder.tvAuthor.setText(item.getUser().getNickname());
        // Zero or negative counts hide the label. For 12 reads, the label shows the number
        // followed by a fixed suffix: 12阅读.
        if (item.getReadingCount() > 0) {
            textHolder.tvReadNum.setVisibility(View.VISIBLE);
            textHolder.tvReadNum.setText(item.getReadingCount() + "阅读");
        } else {
            textHolder.tvReadNum.setVisibility(View.GONE);
        }
        if (item.getCommentCount() > 0) {
            textHolder.tvCommentNum.setVisibility(View.VISIBLE);
            textHolder.tvCommentNum.setText(item.getCommentCount() + "评论");
        } else {
            textHolder.tvCommentNum.setVisibility(View.GONE);
        }
        textHolder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        if (isShowOption) {
            textHolder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            textHolder.ivNoIntres.setVisibility(View.GONE);
        }
        // The lambda captures this bind's position and item but looks up onOptionsClickListener
        // only at tap time, so the listener set most recently is the one used.
        textHolder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
    }

    /**
     * Fills a one-image row, which covers articles with one or two images. Only the first image is
     * drawn.
     */
    public void bindData2OnePicHolder(RecyclerView.ViewHolder holder, int position, ArticleItem item) {
        OnePicHolder onePicHolder = (OnePicHolder) holder;
        onePicHolder.tvTitle.setText(item.getTitle());
        onePicHolder.tvAuthor.setText(item.getUser().getNickname());
        if (item.getReadingCount() > 0) {
            onePicHolder.tvReadNum.setVisibility(View.VISIBLE);
            onePicHolder.tvReadNum.setText(item.getReadingCount() + "阅读");
        } else {
            onePicHolder.tvReadNum.setVisibility(View.GONE);
        }
        if (item.getCommentCount() > 0) {
            onePicHolder.tvCommentNum.setVisibility(View.VISIBLE);
            onePicHolder.tvCommentNum.setText(item.getCommentCount() + "评论");
        } else {
            onePicHolder.tvCommentNum.setVisibility(View.GONE);
        }
        onePicHolder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // With exactly one image, the count badge is hidden. With two, it shows 2 followed by a
        // suffix, telling the reader there are more images than the one displayed.
        if (item.getImageArr().size() == 1) {
            onePicHolder.llDuration.setVisibility(View.GONE);
        } else {
            onePicHolder.llDuration.setVisibility(View.VISIBLE);
            onePicHolder.tvDuration.setText(item.getImageArr().size() + "图");
        }
        // Loads the first image into ivPic with a solid placeholder in color c10, no animation,
        // memory caching left on, and the source data cached on disk. The anonymous target only
        // defers to the default behaviour, which puts the drawable into the view.
        Glide.with(context)
                .load(item.getImageArr().get(0))
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10)))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(onePicHolder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        if (isShowOption) {
            onePicHolder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            onePicHolder.ivNoIntres.setVisibility(View.GONE);
        }
        onePicHolder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
    }

    /**
     * Fills a three-image row. The type rule guarantees at least three images, and any beyond the
     * third are not shown.
     */
    public void bindData2ThreePicHolder(RecyclerView.ViewHolder holder, int position, ArticleItem item) {
        ThreePicHolder threePicHolder = (ThreePicHolder) holder;
        threePicHolder.tvTitle.setText(item.getTitle());
        threePicHolder.tvAuthor.setText(item.getUser().getNickname());
        if (item.getReadingCount() > 0) {
            threePicHolder.tvReadNum.setVisibility(View.VISIBLE);
            threePicHolder.tvReadNum.setText(item.getReadingCount() + "阅读");
        } else {
            threePicHolder.tvReadNum.setVisibility(View.GONE);
        }
        if (item.getCommentCount() > 0) {
            threePicHolder.tvCommentNum.setVisibility(View.VISIBLE);
            threePicHolder.tvCommentNum.setText(item.getCommentCount() + "评论");
        } else {
            threePicHolder.tvCommentNum.setVisibility(View.GONE);
        }
        threePicHolder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));

        // Three identical Glide requests, one per slot, load images 0, 1 and 2 into ivPic1, ivPic2
        // and ivPic3, using the same placeholder and caching settings as the one-image row.
        Glide.with(context)
                .load(item.getImageArr().get(0))
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10)))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(threePicHolder.ivPic1) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        Glide.with(context)
                .load(item.getImageArr().get(1))
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10)))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(threePicHolder.ivPic2) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        Glide.with(context)
                .load(item.getImageArr().get(2))
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.c10)))
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(threePicHolder.ivPic3) {
                    @Override
                    public void onResourceReady(GlideDrawable resource,
                                                GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        if (isShowOption) {
            threePicHolder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            threePicHolder.ivNoIntres.setVisibility(View.GONE);
        }
        threePicHolder.ivNoIntres.setOnClickListener(view -> onOptionsClickListener.onOption(position, item, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        // Wraps the header view held by the base adapter in a plain holder. The view is used as it
        // is, not inflated here.
        return new HeaderHolder(mHeaderView);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public void setOnCircleClickListener(ArticleAdapter.OnCircleClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }

    public void setOnOptionsClickListener(ArticleAdapter.OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }

    /**
     * Nested callback type. The adapter's own listener fields and setters use the ArticleAdapter
     * listener types instead.
     */
    public interface OnCircleClickListener {
        void onCircleClick(int position, ArticleItem item);
    }

    /**
     * Holder for text-only rows and for unknown view types. KnifeKit.bind in the constructor fills
     * its annotated fields from the row view, so they are set before any binder reads them.
     */
    public static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        public TextHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Holder for rows with one or two images. llDuration is the part that is shown or hidden,
     * while tvDuration carries the image count text.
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

    /**
     * Holder for rows with three or more images, with one ImageView for each displayed image.
     */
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
     * Bare holder for the header view; it adds no fields.
     */
    private static final class HeaderHolder extends RecyclerView.ViewHolder {

        HeaderHolder(View view) {
            super(view);
        }
    }
}
