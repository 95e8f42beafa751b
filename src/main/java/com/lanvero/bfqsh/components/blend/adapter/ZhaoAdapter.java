/*
 * Shows article rows in a RecyclerView, each with an author header, title, read count, up to three
 * thumbnails and an ad tag. onBindViewHolder fills a recycled holder from the item at its
 * position, after the holder's constructor has bound the views and inflated the image grid into
 * its ViewStub. Taps go outward: the avatar opens a profile page, the focus label calls the focus
 * or cancel listener set through the two setters, thumbnails open a full gallery, and the row goes
 * to the base adapter's item click callback. These listeners are read at click time, so they must
 * be set before the user taps.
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
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.BeautifulGirlPageActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class ZhaoAdapter extends SimpleRecAdapter<Article.ResultBean.ListBean, ZhaoAdapter.ViewHolder> {

    public ZhaoAdapter(Context context) {
        super(context);
    }

    /**
     * Six local placeholder drawables, picked per row by position so that adjacent rows get
     * different ones.
     */
    private int[] temps = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};

    private int placeholderIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.item_zhao;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Article.ResultBean.ListBean item = data.get(position);

        // Cycles through the placeholders by row: position 7 gives index 1, which is temp_002.
        // Keep the modulus equal to the length of temps, or the lookup goes out of range.
        placeholderIndex = position % 6;

        // The whole author header is set only when the item has a user; otherwise it is cleared so
        // the recycled row does not keep the previous item's header and focus click handler.
        if (!ObjectUtil.isEmpty(item.getTrUser())) {

            // The avatar loads asynchronously, with the row's placeholder shown meanwhile and the
            // source cached on disk.
            Glide
                    .with(context)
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
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Identity type 0 opens the common profile page and any other value opens the
                    // other page, both with the user id as a string. The cast requires the
                    // adapter's context to be an Activity.
                    if (item.getTrUser().getIdentityType() == 0) { //普通会员
                        CommonPageActivity.launch((Activity) context, item.getTrUser().getId() + "");
                    } else {
                        BeautifulGirlPageActivity.launch((Activity) context, item.getTrUser().getId() + "");
                    }
                }
            });
            holder.tvName.setText(item.getTrUser().getNickname());
            // For identity ids 3, 4 and 6, the user's name replaces the nickname set just above.
            // getUserIdentity must be non-null here.
            if (item.getTrUser().getUserIdentity().getIdentityId() == 3 || item.getTrUser().getUserIdentity().getIdentityId() == 4 ||
                    item.getTrUser().getUserIdentity().getIdentityId() == 6) {
                holder.tvName.setText(item.getTrUser().getName());
            }

            // Verify status 2 shows both verification badges and any other status hides them. Both
            // branches are needed because holders are reused.
            if (item.getTrUser().getVerifyStatus() == 2) {
                holder.ivReal.setVisibility(View.VISIBLE);
                holder.ivReal1.setVisibility(View.VISIBLE);
            } else {
                holder.ivReal.setVisibility(View.GONE);
                holder.ivReal1.setVisibility(View.GONE);
            }

            //职务认证
            holder.ivWork.setVisibility(View.VISIBLE);
            // The work badge is shown for every user, with one icon for work status 2 and another
            // for every other status.
            if (item.getTrUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }

            //是否填写公司
            if (!TextUtils.isEmpty(item.getTrUser().getCompany())) {
                // Shown only when non-empty. TextUtils.isEmpty treats null as empty, so a missing
                // company hides the label, and the same holds for the position label below.
                holder.tvCompany.setVisibility(View.VISIBLE);
                holder.tvCompany.setText(item.getTrUser().getCompany());
            } else {
                holder.tvCompany.setVisibility(View.GONE);
            }

            //是否填写职位
            if (!TextUtils.isEmpty(item.getTrUser().getPosition())) {
                holder.tvJob.setVisibility(View.VISIBLE);
                holder.tvJob.setText(item.getTrUser().getPosition());
            } else {
                holder.tvJob.setVisibility(View.GONE);
            }

            // The focus label depends on likeType. Values -1 and 0 show a follow label wired to
            // onFocusListener, and 2 and 4 show a followed or mutual label wired to
            // onCancelFocusListener. Each click handler captures this item and the bind-time
            // position.
            if (item.getTrUser().getLikeType() == -1) { //未关注自己
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFocusListener.onFocus(item, position);
                    }
                });
            }

            if (item.getTrUser().getLikeType() == 0) { //未关注
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFocusListener.onFocus(item, position);
                    }
                });
            }

            if (item.getTrUser().getLikeType() == 2) { //已关注
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelFocusListener.onCancel(item, position);
                    }
                });
            }

            if (item.getTrUser().getLikeType() == 4) { //互相关注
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
            // Without a user, Glide.clear cancels any avatar load started earlier for this
            // recycled row, so it does not finish into it. Every header view and listener is then
            // reset.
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

        holder.tvContent.setText(item.getNewsTitle());
        holder.tvRead.setText(item.getReadCount()+"阅读");

        // Thumbnails are capped at three: a list of five URLs gives three PhotoInfo entries, and a
        // list of two gives two.
        List<PhotoInfo> newDatas = new ArrayList<>();
        final List<String> imageIdArr = item.getImageArr();
        if (imageIdArr != null) {
            int count = item.getImageArr().size();
            if ((item.getImageArr().size() < 3)) {
                count = item.getImageArr().size();
            } else {
                count = 3;
            }
            for (int i = 0; i < count; i++) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(imageIdArr.get(i));
                newDatas.add(photoInfo);
            }
        }

        // A null or empty image list hides the grid; otherwise the grid shows the capped newDatas.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(newDatas, context);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The gallery gets every URL, not just the thumbnails, and opens at the tapped
                    // thumbnail's index. That index parameter shadows the row position here.
                    String[] images = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        images[i] = imageIdArr.get(i);
                    }
                    ImageGalleryActivity.show(context, images, position);
                }
            });
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });



        // The ad tag is set in both branches, so a reused row never keeps the previous item's
        // state.
        if (item.isAd()){
            holder.tvAd.setVisibility(View.VISIBLE);
        }else {
            holder.tvAd.setVisibility(View.GONE);
        }
    }

    /**
     * Parses an HTML fragment with Jsoup and returns the src of each img element in document
     * order. It skips images whose align equals "absmddle" or whose style is exactly
     * "vertical-align:middle". Jsoup returns an empty string for a missing attribute, so images
     * without these attributes are kept. Each src is logged, and any exception yields null rather
     * than an empty list.
     */
    private ArrayList<String> getHtmlImages(String content) {
        Elements imgs = null;
        ArrayList<String> list = null;
        try {
            Document doc = Jsoup.parse(content);
            imgs = doc.select("img");
            list = new ArrayList<String>();
            list.clear();
            for (int i = 0; i < imgs.size(); i++) {
                Log.e("imgparser", "elements" + imgs.get(i).attr("src"));
                if (!imgs.get(i).attr("align").equals("absmddle") && !imgs.get(i).attr("style").equals("vertical-align:middle")) {
                    list.add(imgs.get(i).attr("src"));
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both listeners are called from the focus label's click handlers and are null until set.
     */
    private ZhaoAdapter.OnFocusListener onFocusListener;

    private ZhaoAdapter.OnCancelFocusListener onCancelFocusListener;

    public void setOnCancelFocusListener(ZhaoAdapter.OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(ZhaoAdapter.OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Called to follow the row's author, with the item and its bind-time position.
     */
    public interface OnFocusListener {
        void onFocus(Article.ResultBean.ListBean item, int position);
    }


    /**
     * Called to undo a follow from a label shown for likeType 2 or 4.
     */
    public interface OnCancelFocusListener {
        void onCancel(Article.ResultBean.ListBean item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivPic;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_ad)
        TextView tvAd;
        @BindView(R.id.viewStub)
        ViewStub viewStub;
        /**
         * Not bound by annotation. It is found inside the layout the constructor inflates from
         * viewStub, and it stays null if that layout has no multiImagView.
         */
        public MultiImageView multiImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // The stub is required because the image grid is inflated into it right away; without
            // it the holder cannot be built.
            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            //将需要的布局xml添加到viewStub中
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            // Inflating replaces the stub with viewstub_imgbody once per holder. The grid then
            // exists for the holder's whole life and is only shown or hidden on bind.
            View imageLayout = viewStub.inflate();
            MultiImageView img_lay = (MultiImageView) imageLayout.findViewById(R.id.multiImagView);
            if (img_lay != null) {
                multiImageView = img_lay;
            }
        }

    }

}
