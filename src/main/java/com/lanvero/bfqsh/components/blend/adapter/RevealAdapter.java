/*
 * Shows article rows in a RecyclerView: author avatar and nickname, title, read count, relative
 * creation time, up to three image thumbnails, and counts for likes, comments, rewards and shares.
 * The base SimpleRecAdapter provides the data list, the context, the row click callback and the
 * row layout from getLayoutId. newViewHolder creates holders whose image area is inflated once
 * from a ViewStub. onBindViewHolder sets every row view on each bind, including reset branches,
 * since holders are reused. Tapping a thumbnail opens ImageGalleryActivity over all of the
 * article's image URLs, and tapping the row forwards it to the callback from getRecItemClick.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class RevealAdapter extends SimpleRecAdapter<Article.ResultBean.ListBean, RevealAdapter.ViewHolder> {
    /**
     * Six placeholder avatars chosen by position % 6; for example, position 8 uses temp_003.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};

    public RevealAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    private int placeholderIndex = 0;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Article.ResultBean.ListBean item = data.get(position);
        placeholderIndex = position % 6;
        // When the article has no author, the avatar is reset to the placeholder and the name is
        // cleared.
        if (!ObjectUtil.isEmpty(item.getTrUser())) {
            // Glide loads the author's avatar over the placeholder without animation, with memory
            // caching on and the original download kept on disk.
            Glide.with(context)
                    .load(item.getTrUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                        @Override
                        public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                            super.onResourceReady(drawable, anim);
                        }
                    });
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.tvName.setText(item.getTrUser().getNickname());
        } else {
            // Clearing cancels any avatar request still pending for this reused view, so it cannot
            // later overwrite the placeholder that is set next.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageDrawable(ContextCompat.getDrawable(context, temps[placeholderIndex]));
            holder.tvName.setText("");
        }

        holder.tvContent.setText(item.getNewsTitle());
        // The read count is shown with a fixed suffix word.
        holder.tvRead.setText(item.getReadCount() + "阅读");
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Thumbnails take at most the first three URLs, so 5 images give 3 PhotoInfo entries and 2
        // images give 2.
        final List<PhotoInfo> list = new ArrayList<>();
        final List<String> imageIdArr = item.getImageArr();
        if (imageIdArr != null) {
            int count =  0;
            if (item.getImageArr().size() >= 3) {
                count = 3;
            } else {
                count =  item.getImageArr().size();
            }
            for (int i = 0; i < count; i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(imageIdArr.get(i));
                list.add(photoInfo);
            }
        }
        // The image area is hidden when the list is null or empty; otherwise the full URL list,
        // not just the three shown, goes to the gallery.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(list, context);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This position is the tapped thumbnail's index and shadows the row position,
                    // so the gallery opens on that image; with 5 URLs and the second thumbnail
                    // tapped, it starts at index 1 of 5.
                    String[] mUrls = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        mUrls[i] = imageIdArr.get(i);
                    }
                    ImageGalleryActivity.show(context, mUrls, position);
                }
            });
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the row position and item captured at bind time to the base adapter's
                // item click callback, with 0 as the third argument and the holder as the fourth.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // Each of the four counters shows a fixed label word when it is zero and the number itself
        // otherwise; for example, 12 likes show 12.
        if (item.getLikeCount() == 0) {
            holder.tvPrise.setText("点赞");
        } else {
            holder.tvPrise.setText(item.getLikeCount() + "");
        }
        if (item.getCommentCount() == 0) {
            holder.tvComment.setText("评论");
        } else {
            holder.tvComment.setText(item.getCommentCount() + "");
        }
        if (item.getRewardCount() == 0) {
            holder.tvSang.setText("打赏");
        } else {
            holder.tvSang.setText(item.getRewardCount() + "");
        }
        if (item.getForward() == 0) {
            holder.tvShare.setText("分享");
        } else {
            holder.tvShare.setText(item.getForward() + "");
        }
        // The ad marker is shown only for items flagged as ads and hidden otherwise, so reused
        // holders don't keep it.
        if (item.isAd()) {
            holder.tvAd.setVisibility(View.VISIBLE);
        } else {
            holder.tvAd.setVisibility(View.GONE);
        }
    }

    /**
     * 得到html文本的图片列表
     *
     * @param htmlText
     */
    private ArrayList<String> getHtmlImages(String htmlText) {
        try {
            Document doc = Jsoup.parse(htmlText);
            Elements imgs = doc.select("img");
            ArrayList<String> ImageList = new ArrayList<String>();
            ImageList.clear();
            for (int i = 0; i < imgs.size(); i++) {
                Log.e("RevealAdapter", "elements" + imgs.get(i).attr("src"));
                ImageList.add(imgs.get(i).attr("src"));
            }
            return ImageList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reveal;
    }

    /**
     * The stub is inflated in the constructor, once per holder, so every reuse already has its
     * image area; a ViewStub can be inflated only once.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.viewStub)
        ViewStub viewStub;

        public MultiImageView multiImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // A layout without the stub makes construction fail with IllegalArgumentException, and
            // if the inflated body lacks the multiImagView id, multiImageView stays null.
            if (viewStub != null) {
                viewStub.setLayoutResource(R.layout.viewstub_imgbody);
                View inflaterView = viewStub.inflate();
                MultiImageView multiImageView_ = (MultiImageView) inflaterView.findViewById(R.id.multiImagView);
                if (multiImageView_ != null) {
                    multiImageView = multiImageView_;
                }
            } else {
                throw new IllegalArgumentException("viewStub is null...");
            }
        }
    }
}
