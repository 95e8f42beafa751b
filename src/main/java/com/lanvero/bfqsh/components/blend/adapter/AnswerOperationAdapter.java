/*
 * Shows answers in item_opreation_answer rows and lets the host adopt one. Each bind fills in the
 * avatar and nickname from the answer's trUser, the plain text of the HTML answer body, and a
 * photo grid made from the body's img src values. It also shows a relative answer time and an
 * adoption button. Row taps go to the inherited item-click callback, and grid taps open ImageZoom
 * over all of the answer's images. Taps on the adoption button of a pending answer go to the
 * OnAgreeListener set through setOnAgreeListener, so that listener must be set before such a tap.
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
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.Answer;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.FeedGridView;
import com.lanvero.bfqsh.widget.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AnswerOperationAdapter extends SimpleRecAdapter<Answer.ResultBean.ListBean, AnswerOperationAdapter.ViewHolder> {

    public AnswerOperationAdapter(Context context) {
        super(context);
    }

    /**
     * Placeholder avatars picked by position % 6; the array needs at least six entries.
     */
    private int[] temps = {
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,
    };

    private int placeholderIndex = 0;

    @Override
    public AnswerOperationAdapter.ViewHolder newViewHolder(View view) {
        return new AnswerOperationAdapter.ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_opreation_answer;
    }


    @Override
    public void onBindViewHolder(AnswerOperationAdapter.ViewHolder holder, int position) {
        Answer.ResultBean.ListBean item = data.get(position);
        // Position 5 picks temp_006, and position 6 wraps back to temp_001.
        placeholderIndex = (position) % 6;
        // Avatar and name are set only when a trUser is present. Otherwise the placeholder is
        // shown and the name is cleared.
        if (!ObjectUtil.isEmpty(item.getTrUser())) {
            // The placeholder is passed as a Drawable taken from ContextCompat rather than as a
            // resource id, and Glide shows it until the avatar loads.
            Glide.with(context).load(item.getTrUser().getAvatar())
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
            holder.tvName.setText(item.getTrUser().getNickname());
        } else {
            // Cancels any Glide load still running for this recycled view, so a late result cannot
            // replace the placeholder set on the next line.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageDrawable(ContextCompat.getDrawable(context, temps[placeholderIndex]));
            holder.tvName.setText("");
        }
        // The text view gets the body converted from HTML, while the images in the same HTML are
        // pulled out separately below.
        holder.tvContent.setText(HtmlUtil.html2Text(item.getAnswerContent()));
        // Each img src becomes one grid photo, with the same URL passed as both constructor
        // arguments. If parsing returns null, the list stays empty and the grid shows no photos.
        final List<FeedPhotoModel> list = new ArrayList<>();
        final List<String> imageIdArr = getHtmlData(item.getAnswerContent());
        if (imageIdArr != null) {
            for (String url : imageIdArr) {
                list.add(new FeedPhotoModel(url, url));
            }
        }
        holder.listView.setPhotoAdapter(list);
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageZoom.show(context, imageIdArr.get(position), imageIdArr);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // getTimeFormatText turns the raw answer time into the text shown in tvTime.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getAnswerTime()));
        // Adoption states: -1 means pending and clickable, 1 means adopted, and any other value
        // means not adopted. Both non-pending states disable clicks.
        if (-1 == item.getAdoptStatu()) {
            holder.tvAgree.setClickable(true);
            holder.tvAgree.setText("待采纳");
        } else if (1 == item.getAdoptStatu()) {
            holder.tvAgree.setClickable(false);
            holder.tvAgree.setText("已采纳");
        } else {
            holder.tvAgree.setClickable(false);
            holder.tvAgree.setText("未采纳");
        }
        // Reports the item and adapter position from this bind, so the host knows which answer to
        // adopt.
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAgreeListener.onAgree(item, position);
            }
        });
        // View.setOnClickListener makes a view clickable, which undoes the setClickable(false)
        // above. This line restores the state so that only pending (-1) answers respond to taps.
        holder.tvAgree.setClickable(-1 == item.getAdoptStatu());
    }

    /**
     * Host callback for adoption taps; it stays null until setOnAgreeListener is called.
     */
    private OnAgreeListener onAgreeListener;

    public void setOnAgreeListener(OnAgreeListener onAgreeListener) {
        this.onAgreeListener = onAgreeListener;
    }

    public interface OnAgreeListener {
        void onAgree(Answer.ResultBean.ListBean item, int position);
    }

    // Collects the src of every img tag in the HTML; null if parsing fails.
    private ArrayList<String> getHtmlData(String bodyHTML) {
        Document doc;
        ArrayList<String> imgSrcs = null;
        // Jsoup parses the text as a whole document, and select("img") matches every img element
        // in document order. Two img tags give a two-entry list, and a body with none gives an
        // empty list.
        try {
            doc = Jsoup.parse(bodyHTML);
            Elements elements = doc.select("img");
            imgSrcs = new ArrayList<>();
            imgSrcs.clear();
            for (int i = 0; i < elements.size(); i++) {
                // Every src found is also written to the error log under the tag demo_user.
                Log.e("demo_user", "elements" + elements.get(i).attr("src"));
                imgSrcs.add(elements.get(i).attr("src"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return imgSrcs;
    }


    /**
     * Holds the views of one answer row. ivPic is a QMUIRadiusImageView, and listView is the
     * FeedGridView that shows the photos.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_pub_date)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.grid_view)
        FeedGridView listView;
        @BindView(R.id.tv_agree)
        TextView tvAgree;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
