/*
 * Renders a RecyclerView list of Explosive posts in one of three row layouts, chosen by how many
 * images a post has: none gives a text-only row, exactly three give a three-picture row, and any
 * other count gives a row with one picture. getItemViewType picks the type and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder repeats the type test to cast the
 * holder, then fills it with counts, time, like state, images and content text with tappable web
 * links. Like taps and option-icon taps go out through the two listeners set here, and whole-row
 * taps go through the base adapter's item click listener. The option and circle setters rebind
 * every row.
 */
package com.lanvero.bfqsh.components.improve.explosives.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Patterns;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.qqface.QMUIQQFaceCompiler;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.activity.WebExplorerActivity;
import com.lanvero.bfqsh.components.improve.explosives.model.Explosive;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.emoji.QDQQFaceManager;

import java.util.regex.Matcher;

/**
 * Items come from the base adapter's data list and context; that context must be an Activity,
 * because link taps cast it to one.
 */
public class ExplosivesAdapter extends RecyclerAdapter<Explosive, RecyclerView.ViewHolder> {
    public ExplosivesAdapter(Context ctx) {
        super(ctx);
    }

    /**
     * Receives taps on each row's option icon; the binders call it with no null check, so it must
     * be set before any row can be tapped.
     */
    private OnOptionsClickListener onOptionsClickListener;
    /**
     * Receives taps on each row's like area, and likewise must be set before rows can be tapped.
     */
    private OnPriseClickListener onPriseClickListener;

    /**
     * When true, every row shows the option icon; when false, the icon is hidden. It starts as
     * shown.
     */
    private boolean isShowOption = true;
    private boolean isCircleRequest;


    /**
     * notifyDataSetChanged rebinds the rows already on screen, so they pick up the new icon
     * visibility at once.
     */
    public void setShowOption(boolean showOption) {
        isShowOption = showOption;
        notifyDataSetChanged();
    }


    /**
     * Stores the flag and rebinds all rows, like setShowOption.
     */
    public void setCircleRequest(boolean circleRequest) {
        isCircleRequest = circleRequest;
        notifyDataSetChanged();
    }

    /**
     * These values are only compared for equality in this adapter and handed to RecyclerView as
     * view types.
     */
    public static final int TEXT_ARTICLE = 100;//纯文字
    public static final int THREE_PICS_ARTICLE = 300;//三图
    public static final int RIGHT_PIC_ARTICLE = 200;//单图或多图在右

    @Override
    public int getItemViewType(int position) {
        Explosive post = data.get(position);

        // A post whose image list ObjectUtil.isEmpty rejects, or whose list has size 0, gets the
        // text layout with no picture area.
        if (ObjectUtil.isEmpty(post.getImagesInfo())) {
            return TEXT_ARTICLE;
        }

        if (post.getImagesInfo().size() == 0) {
            return TEXT_ARTICLE;
        }

        // Exactly three images give the three-picture row. Every other positive count, such as 1,
        // 2 or 5, falls through to the right-picture row, so that row always has at least one
        // image.
        if (post.getImagesInfo().size() == 3) {
            return THREE_PICS_ARTICLE;
        }

        return RIGHT_PIC_ARTICLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TEXT_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explosives_text, parent, false);
            return new TextHolder(view);
        } else if (viewType == THREE_PICS_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explosives_three_pics, parent, false);
            return new ThreePicHolder(view);
        } else if (viewType == RIGHT_PIC_ARTICLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explosives_onepic, parent, false);
            return new OnePicHolder(view);
        } else {
            // Any type value other than the three constants gets the text layout.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explosives_text, parent, false);
            return new TextHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Explosive post = data.get(position);

        // Recomputing the type from the same position gives the value getItemViewType returned
        // when this holder was created, so each cast below matches the holder's real class.
        int type = getItemViewType(position);

        if (type == TEXT_ARTICLE) {
            bindData2TextHolder((TextHolder) holder, position, post);
        } else if (type == THREE_PICS_ARTICLE) {
            bindData2ThreePicHolder((ThreePicHolder) holder, position, post);
        } else if (type == RIGHT_PIC_ARTICLE) {
            bindData2OnePicHolder((OnePicHolder) holder, position, post);
        } else {
            bindData2TextHolder((TextHolder) holder, position, post);
        }

        // The whole row reports to the base adapter's item click listener with tag 0, using the
        // position and post captured at this bind.
        holder.itemView.setOnClickListener(v -> {
            getRecItemClick().onItemClick(position, post, 0, holder);
        });

    }

    /**
     * Binds a text-only row: counts as text, a comment area only when there are comments, a like
     * icon from isZanFlag, then content with link spans and the option icon. The other two binders
     * follow the same steps.
     */
    public void bindData2TextHolder(TextHolder holder, final int position, Explosive explosive) {

        holder.tvRandomName.setText(explosive.getRandomName());

        // Appending an empty string turns the count into a String, so setText shows the number
        // itself; an int passed alone would select the resource-id overload instead.
        holder.tvReadNum.setText(explosive.getReadingCount() + "");


        holder.tvCommentNum.setText(explosive.getCommentCount() + "");

        holder.tvPriseNum.setText(explosive.getLikeCount() + "");


        // The comment area is hidden when there are no comments. For example, a count of 0 gives
        // GONE, and a count of 4 shows the area with "4".
        if (explosive.getCommentCount() > 0) {
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }

        // The checked icon is chosen when isZanFlag is true. The listener below only reports the
        // tap; this adapter does not change the icon on click.
        if (explosive.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, explosive);
        });

        holder.tvTime.setText(TimeUtil.getTimeFormatText(explosive.getUpdateTime()));

        String contentText = explosive.getContent();

        // Links are searched in the raw content and marked on a builder made from that same
        // string, so match offsets line up with the text shown.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contentText);
        Matcher matcher = Patterns.WEB_URL.matcher(contentText);
        // Each web address found gets its own span over the match range. For a match from index 4
        // to 19, the span covers [4, 19), and SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at 4
        // join the span but not text inserted at 19.
        while (matcher.find()) {
            String url = matcher.group();
            // color_location is passed as the first two colour arguments, and -1 fills the last
            // two.
            QMUITouchableSpan textSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1,-1
            ) {
                @Override
                public void onSpanClick(View widget) {
                    // A tap opens the matched address in WebExplorerActivity with an empty title,
                    // casting context to Activity to launch it.
                    Bundle bundle = new Bundle();

                    bundle.putString("EXTRA_URL", url);
                    bundle.putString("EXTRA_TITLE", "");
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            };
            spannableString.setSpan(textSpan,
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        // The QQ-face compiler and line spacing are set on the face view before the text. dp2px
        // turns 2 dp into pixels, for example 6 px at density 3.
        holder.tvTitle.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.tvTitle.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.tvTitle.setText(spannableString);
        // Icon visibility follows isShowOption, while the click listener below is attached either
        // way.
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> {

            onOptionsClickListener.onOption(position, explosive, v);

        });


    }

    /**
     * Binds the right-picture row. Its steps match the text binder, plus an image-count badge and
     * the first image.
     */
    public void bindData2OnePicHolder(OnePicHolder holder, final int position, Explosive explosive) {
        holder.tvRandomName.setText(explosive.getRandomName());

        holder.tvReadNum.setText(explosive.getReadingCount() + "");


        holder.tvCommentNum.setText(explosive.getCommentCount() + "");


        holder.tvTime.setText(TimeUtil.getTimeFormatText(explosive.getUpdateTime()));

        holder.tvPriseNum.setText(explosive.getLikeCount() + "");


        if (explosive.getCommentCount() > 0) {
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }


        if (explosive.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }
        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, explosive);
        });

        // This row is reached only with at least one image. One image hides the badge; two or more
        // show the count, so 5 images give "5图".
        int pics = explosive.getImagesInfo().size();
        if (pics == 1) {
            holder.llDuration.setVisibility(View.GONE);

        } else {

            holder.llDuration.setVisibility(View.VISIBLE);
            holder.tvDuration.setText(explosive.getImagesInfo().size() + "图");
        }


        // Loads the first image's thumb with a colour placeholder, no animation, memory caching
        // left on and the source data cached on disk. The target subclass only calls super, so it
        // behaves as the plain ImageView target.
        Glide.with(context)
                .load(explosive.getImagesInfo().get(0).getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                    @Override
                    public void onResourceReady(GlideDrawable resource
                            , GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        String contentText = explosive.getContent();

        // Link spans are built exactly as in the text binder, each tap opening WebExplorerActivity
        // with the matched address.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contentText);
        Matcher matcher = Patterns.WEB_URL.matcher(contentText);
        while (matcher.find()) {
            String url = matcher.group();
            QMUITouchableSpan textSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1,-1
            ) {
                @Override
                public void onSpanClick(View widget) {
                    Bundle bundle = new Bundle();

                    bundle.putString("EXTRA_URL", url);
                    bundle.putString("EXTRA_TITLE", "");
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            };
            spannableString.setSpan(textSpan,
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        // Same face compiler, 2 dp spacing and set order as the text binder.
        holder.tvTitle.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.tvTitle.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.tvTitle.setText(spannableString);

        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> {

            onOptionsClickListener.onOption(position, explosive, v);

        });

    }

    /**
     * Binds the three-picture row. It is reached only for posts with exactly three images, so
     * indices 0, 1 and 2 below always exist.
     */
    public void bindData2ThreePicHolder(ThreePicHolder holder, final int position, Explosive explosive) {
        holder.tvRandomName.setText(explosive.getRandomName());

        holder.tvReadNum.setText(explosive.getReadingCount() + "");


        holder.tvCommentNum.setText(explosive.getCommentCount() + "");

        holder.tvPriseNum.setText(explosive.getLikeCount() + "");


        if (explosive.getCommentCount() > 0) {
            holder.llComment.setVisibility(View.VISIBLE);
        } else {
            holder.llComment.setVisibility(View.GONE);
        }

        holder.tvTime.setText(TimeUtil.getTimeFormatText(explosive.getUpdateTime()));


        if (explosive.isZanFlag()) {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan_checked);
        } else {
            holder.ivPrise.setImageResource(R.mipmap.icon_dy_zan);
        }

        holder.llPrise.setOnClickListener(v -> {
            onPriseClickListener.onPrise(position, explosive);
        });


        // ivPic1, ivPic2 and ivPic3 take images 0, 1 and 2 in that order, each with the same Glide
        // settings as the right-picture row.
        Glide.with(context)
                .load(explosive.getImagesInfo().get(0).getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic1) {
                    @Override
                    public void onResourceReady(GlideDrawable resource
                            , GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        Glide.with(context)
                .load(explosive.getImagesInfo().get(1).getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic2) {
                    @Override
                    public void onResourceReady(GlideDrawable resource
                            , GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        Glide.with(context)
                .load(explosive.getImagesInfo().get(2).getThumb())
                .placeholder(R.color.c10)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new GlideDrawableImageViewTarget(holder.ivPic3) {
                    @Override
                    public void onResourceReady(GlideDrawable resource
                            , GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        String contentText = explosive.getContent();

        // Link spans and their tap action repeat the text binder's loop.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contentText);
        Matcher matcher = Patterns.WEB_URL.matcher(contentText);
        while (matcher.find()) {
            String url = matcher.group();
            QMUITouchableSpan textSpan = new QMUITouchableSpan(
                    ContextCompat.getColor(context, R.color.color_location),
                    ContextCompat.getColor(context, R.color.color_location),
                    -1,-1
            ) {
                @Override
                public void onSpanClick(View widget) {
                    Bundle bundle = new Bundle();

                    bundle.putString("EXTRA_URL", url);
                    bundle.putString("EXTRA_TITLE", "");
                    WebExplorerActivity.launch((Activity) context, bundle);
                }
            };
            spannableString.setSpan(textSpan,
                    matcher.start(), matcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        holder.tvTitle.setCompiler(QMUIQQFaceCompiler.getInstance(QDQQFaceManager.getInstance()));
        holder.tvTitle.setLineSpace(QMUIDisplayHelper.dp2px(context, 2));
        holder.tvTitle.setText(spannableString);

        // Option icon visibility again follows isShowOption, with the listener always attached.
        if (isShowOption) {
            holder.ivNoIntres.setVisibility(View.VISIBLE);
        } else {
            holder.ivNoIntres.setVisibility(View.GONE);
        }
        holder.ivNoIntres.setOnClickListener(v -> {

            onOptionsClickListener.onOption(position, explosive, v);

        });
    }

    /**
     * 不感兴趣事件
     */
    public interface OnOptionsClickListener {
        /**
         * Gets the tapped row's position, its post and the icon view that was clicked.
         */
        void onOption(int position, Explosive article, View v);

    }

    public interface OnPriseClickListener {
        /**
         * Gets the position and post of the row whose like area was tapped.
         */
        void onPrise(int position, Explosive explosive);

    }


    /**
     * Must be called before rows can be tapped, because the adapter never checks this listener for
     * null.
     */
    public void setOnOptionsClickListener(OnOptionsClickListener onOptionsClickListener) {
        this.onOptionsClickListener = onOptionsClickListener;
    }


    /**
     * Must be called before any like area is tapped, for the same reason.
     */
    public void setOnPriseClickListener(OnPriseClickListener onPriseClickListener) {
        this.onPriseClickListener = onPriseClickListener;
    }


    public static class TextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;//阅读量
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;//评论量
        @BindView(R.id.tv_prise_num)
        TextView tvPriseNum;//点赞量
        @BindView(R.id.tv_content)
        QMUIQQFaceView tvTitle;//标题，网址地址可点转网页
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_random_name)
        TextView tvRandomName;//昵称，随机的
        @BindView(R.id.tv_time)
        TextView tvTime;//时间
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;//不感兴趣

        public TextHolder(View view) {
            super(view);
            // Binding happens once per holder; later binds reuse these same view references.
            KnifeKit.bind(this, view);
        }

    }

    /**
     * Holder for the right-picture row. ExplosivesAdapter$OnePicHolder_ViewBinding assigns these
     * fields and throws if any id is missing.
     */
    public static class OnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivPic;
        @BindView(R.id.tv_read_num)
        TextView tvReadNum;//阅读量
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;//评论量
        @BindView(R.id.tv_prise_num)
        TextView tvPriseNum;//点赞量
        @BindView(R.id.tv_content)
        QMUIQQFaceView tvTitle;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;//不感兴趣
        @BindView(R.id.tv_duration)

        TextView tvDuration;
        @BindView(R.id.ll_duration)
        LinearLayout llDuration;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.tv_time)
        TextView tvTime;//时间

        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_random_name)
        TextView tvRandomName;//昵称


        public OnePicHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }

    }

    /**
     * Holder for three-picture rows, whose three image views take the first three images in order.
     */
    public static class ThreePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img1)
        ImageView ivPic1;
        @BindView(R.id.iv_img2)
        ImageView ivPic2;
        @BindView(R.id.iv_img3)
        ImageView ivPic3;

        @BindView(R.id.tv_read_num)
        TextView tvReadNum;//阅读量
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;//评论量
        @BindView(R.id.tv_prise_num)
        TextView tvPriseNum;//点赞量
        @BindView(R.id.tv_content)
        QMUIQQFaceView tvTitle;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;//不感兴趣

        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.tv_time)
        TextView tvTime;//时间

        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_random_name)
        TextView tvRandomName;//昵称

        public ThreePicHolder(View view) {
            super(view);
            // Fills all the @BindView fields above from view when the holder is created.
            KnifeKit.bind(this, view);
        }
    }


}
