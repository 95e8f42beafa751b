/*
 * Binds rows of a simpler article layout, item_article_blend: author avatar and nickname, title,
 * read count, and up to three images shown in a FeedGridView. onBindViewHolder takes the item from
 * the inherited data list, picks a placeholder from the position, and resets the header when the
 * item has no user. A tap on the row and a tap on a grid image both go through getRecItemClick;
 * the grid tap passes the image index in place of the row position.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.widget.FeedGridView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ArticleBlendAdapter extends SimpleRecAdapter<Article.ResultBean.ListBean, ArticleBlendAdapter.ViewHolder> {

    /**
     * Six placeholder drawables chosen by position % 6: for example, position 13 uses index 1,
     * which is temp_002.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Rewritten at the start of each bind and used only within it.
     */
    private int placeholderIndex = 0;

    public ArticleBlendAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Article.ResultBean.ListBean item = data.get(position);
        placeholderIndex = position % 6;
        // Avatar and name come from the item's user when present; otherwise they are reset so a
        // recycled row does not keep the previous author.
        if (!ObjectUtil.isEmpty(item.getTrUser())) {
            // Same request as in ArticleAdapter: the placeholder shows until the avatar loads,
            // there is no animation, and the downloaded original is cached on disk. The anonymous
            // target only forwards to super.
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
            holder.tvName.setText(item.getTrUser().getNickname());
        } else {
            // Stops any pending avatar load for this view before the placeholder is set, so a late
            // result cannot overwrite it.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageDrawable(ContextCompat.getDrawable(context, temps[placeholderIndex]));
            holder.tvName.setText("");
        }
        holder.tvContent.setText(item.getNewsTitle());
        holder.tvRead.setText(item.getReadCount()+"阅读");
        List<FeedPhotoModel> list = new ArrayList<>();
        // Takes up to three images: for example, four URLs give three FeedPhotoModel entries. Each
        // entry gets the same URL for both constructor arguments.
        if (!ObjectUtil.isEmpty(item.getImageArr())) {
            int i = item.getImageArr().size();
            if (item.getImageArr().size() >= 3) {
                i = 3;
            }
            for (int j = 0; j < i; j++) {
                list.add(new FeedPhotoModel(item.getImageArr().get(j), item.getImageArr().get(j)));
            }
        }
        // The list is passed on every bind and is empty when the item has no images.
        holder.listView.setPhotoAdapter(list);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // i is the index of the tapped cell. The same callback therefore gets an image
                // index here but a row position from the row click below, with the same item, 0
                // and holder.
                getRecItemClick().onItemClick(i, item, 0, holder);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
    }

    /**
     * 获取网页内容中的所有图片Url
     *
     * @param html String
     * @return ArrayList<String>
     */
    private ArrayList<String> getHtmlImages(String html) {
        // Same parsing as ArticleAdapter.getHtmlImages: the src of every img in document order,
        // each one logged, and null only when an exception is caught.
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
     * Row layout; it must contain all six ids the ViewHolder binds.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_article_blend;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.grid_view)
        FeedGridView listView;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read)
        TextView tvRead;

        /**
         * Only binds the annotated fields; unlike ArticleAdapter's holder, it has no stub to
         * inflate.
         */
        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
