/*
 * Binds a list of Dynamic.ResultBean.ListBean items into rows built from item_dynamic_beauty. Each
 * row gets an avatar, name, nine-picture grid, text, counters, read count and stick label, plus
 * its click handlers. Clicks are routed outward: the row and its text go to the base adapter's
 * item-click callback, and the info area opens SomeonePageActivity. The prise and op areas call
 * listeners the host supplies through setters. Each bind creates new listeners that capture the
 * item and its bound position, and the setters must run before those views are clicked, because
 * the handlers call the listeners without a null check.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.blend.adapter.NinepicAdapter;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.widget.FolderTextView;
import com.lanvero.bfqsh.widget.ikninephotoview.IKNinePhotoView;

import java.util.ArrayList;
import java.util.List;

public class DynamicBeautyMyAdapter extends SimpleRecAdapter<Dynamic.ResultBean.ListBean, DynamicBeautyMyAdapter.ViewHolder> {

    private OnDynamicPriseListener onDynamicPriseListener;

    private OnOperationListener onOperationListener;
    private OnCancelFocusListener onCancelFocusListener;

    private OnFocusListener onFocusListener;




    public DynamicBeautyMyAdapter(Context context) {
        super(context);
    }








    @Override
    public ViewHolder newViewHolder(View view) {
        // The ViewHolder constructor binds its own views, so the adapter only wraps the inflated
        // view.
        return new ViewHolder(view);
    }

    // Avatar placeholders, picked in turn by item position
    private  int[]temps=new int[]{R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006};

    /**
     * Shared across binds and overwritten on each one; it only carries the avatar index from its
     * calculation to the Glide call within the same bind.
     */
    private  int placeholderIndex=0;
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Marks the holder as not recyclable, so RecyclerView does not return it to its pool for
        // reuse at another position.
        holder.setIsRecyclable(false);
        final Dynamic.ResultBean.ListBean item = data.get(position);
        holder.llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts context to Activity, so the adapter must be built with an Activity context
                // or this click throws ClassCastException; the user id is passed as a string.
                SomeonePageActivity.launch((Activity) context,item.getUserId()+"",position);
            }
        });
        List<FeedPhotoModel> photos = new ArrayList<>();
        List<String> imageIdArr = item.getImageIdArr();
        // A null image list leaves photos empty instead of throwing.
        if (imageIdArr != null) {
            for (String url : imageIdArr) {
                photos.add(new FeedPhotoModel(url, url));
            }
        }

        // Cycles through the six placeholders: position 7 gives 7 % 6 = 1, so temps[1]; position
        // 12 gives 0.
        placeholderIndex=position % 6;

        // Avatar and name are set only when the item has a user; otherwise those views keep their
        // previous content.
        if (!ObjectUtil.isEmpty(item.getUser())) {
            // The position-chosen placeholder shows while the avatar loads;
            // DiskCacheStrategy.SOURCE caches the original download, dontAnimate skips the fade,
            // and the target subclass only defers to the default onResourceReady.
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex])).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivHead) {
                @Override

                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    super.onResourceReady(resource, animation);
                }
            });
            holder.tvName.setText(item.getUser().getNickname());
        }
        // A new NinepicAdapter is made on every bind from the raw image list.
        NinepicAdapter picAdapter = new NinepicAdapter(context, item.getImageIdArr());
        holder.ninePhotoView.setAdapter(picAdapter);

        holder.tvContent.setText(item.getContent());


        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that toggled the folded text is consumed; otherwise it opens the item
                FolderTextView folderTextView = (FolderTextView) v;
                boolean isexclick = folderTextView.isIsexclick();
                Log.e("hjsad",isexclick+"");
                if (isexclick) {
                    folderTextView.setIsexclick(false);
                } else {
                        getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
        // Appending an empty string makes each count a String, so setText shows the number rather
        // than looking it up as a string resource id.
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvShare.setText(item.getForward() + "");
        holder.tvComment.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");

        holder.llPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDynamicPriseListener.onDynamicPrise(item, position);
            }
        });


        // Whole-row clicks report with the same arguments as an unfolded text click, so both lead
        // to one item-click path.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);




            }
        });



        holder.tvRead.setText(item.getReadingNumber() + "阅读");
        // VIP and real-name badges are always hidden and the op area is always shown, whatever the
        // item holds.
        holder.ivVip.setVisibility(View.GONE);
        holder.ivReal.setVisibility(View.GONE);
        holder.llOp.setVisibility(View.VISIBLE);


        // Only a stick value of exactly 1 shows the label; both branches set visibility, so a
        // rebind of this holder clears the earlier state.
        if (item.getStick() == 1) {
            holder.tvStick.setVisibility(View.VISIBLE);
        } else {
            holder.tvStick.setVisibility(View.GONE);
        }

       holder.llOp.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Passes the position captured at this bind, not a freshly read adapter position.
               onOperationListener.onOperation(item,position);
           }
       });


    }




    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        this.onDynamicPriseListener = onDynamicPriseListener;
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }


    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for each row; it must contain every id the ViewHolder binds.
        return R.layout.item_dynamic_beauty;
    }


    /**
     * Each listener interface receives the bound item and the position it was bound at.
     */
    public interface OnFocusListener {
        void onFocus(Dynamic.ResultBean.ListBean bean, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(Dynamic.ResultBean.ListBean bean, int position);
    }

    public interface OnDynamicPriseListener {
        void onDynamicPrise(Dynamic.ResultBean.ListBean bean, int position);
    }

    public interface OnOperationListener {
        void onOperation(Dynamic.ResultBean.ListBean bean, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;

        @BindView(R.id.ninePhotoView)
        IKNinePhotoView ninePhotoView;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_content)
        FolderTextView tvContent;

        @BindView(R.id.tv_share)
        TextView tvShare;

        @BindView(R.id.tv_prise)
        TextView tvPrise;

        @BindView(R.id.tv_comment)
        TextView tvComment;

        @BindView(R.id.tv_sang)
        TextView tvSang;

        @BindView(R.id.rl_share)
        LinearLayout llShare;

        @BindView(R.id.rl_price)
        LinearLayout llPrise;

        @BindView(R.id.rl_comment)
        LinearLayout llComment;

        @BindView(R.id.rl_sang)
        LinearLayout llSang;

        @BindView(R.id.tv_read)
        TextView tvRead;

        @BindView(R.id.iv_vip)
        ImageView ivVip;

        @BindView(R.id.iv_real)
        ImageView ivReal;

        @BindView(R.id.ll_op)
        LinearLayout llOp;

        @BindView(R.id.iv_op)
        ImageView ivOP;

        @BindView(R.id.tv_op)
        TextView tvOp;

        @BindView(R.id.tv_stick)
        TextView tvStick;

        @BindView(R.id.ll_info)
        LinearLayout llInfo;


        public ViewHolder(View itemView) {
            super(itemView);

            // Binds the annotated fields against this item view at construction, so all views are
            // ready before onBindViewHolder runs.
            KnifeKit.bind(this, itemView);
        }
    }
}
