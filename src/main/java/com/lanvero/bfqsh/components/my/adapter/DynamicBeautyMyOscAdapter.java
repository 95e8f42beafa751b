/*
 * Feeds a RecyclerView list of posts (Dynamic.ResultBean.ListBean), one row per post plus the
 * footer row. Each holder inflates a ViewStub into a MultiImageView when it is constructed.
 * onBindDefaultViewHolder then fills the image grid, the author's avatar and name, the
 * verification badges, the company/position line, the post text, the counters, the read count and
 * the stick label. Taps go three ways: images open ImageGalleryActivity, the text forwards to the
 * inherited onItemClickListener, and the operation area calls the OnOperationListener set through
 * setOnOperationListener.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseGeneralRecyclerAdapter;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.widget.FolderTextView;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicBeautyMyOscAdapter extends BaseGeneralRecyclerAdapter<Dynamic.ResultBean.ListBean>
        implements View.OnClickListener {

    /**
     * Receives taps on a row's operation area; it must be set before any llOp is tapped.
     */
    private OnOperationListener onOperationListener;
    /**
     * Six avatar placeholder drawables; the bind step picks one by row position modulo 6.
     */
    private int[] temps = {R.drawable.temp_001,R.drawable.temp_002,R.drawable.temp_003
    ,R.drawable.temp_004,R.drawable.temp_005,R.drawable.temp_006};
    /**
     * Shared across binds and overwritten on each one, so it only holds the index of the row bound
     * most recently.
     */
    private int placeholderIndex = 0;
    public DynamicBeautyMyOscAdapter(Callback callback) {
        // The list has a footer row and no header row.
        super(callback, MODE_FOOTER);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false so the RecyclerView can add the row itself; the
        // ViewHolder constructor then inflates the image stub.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dynamic_beauty2, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder viewHolder, final Dynamic.ResultBean.ListBean item, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        // Marks this holder non-recyclable, so RecyclerView does not return it to the pool for
        // reuse at another position.
        holder.setIsRecyclable(false);
        final List<String> imageIdArr = item.getImageIdArr();

        // Wraps each image id string as the url of a PhotoInfo for the grid; a null id list gives
        // an empty list.
        List<PhotoInfo> photos = new ArrayList<>();
        if(imageIdArr != null){
            for (String s : imageIdArr) {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.setUrl(s);
                photos.add(photoInfo);
            }
        }

        // The grid is shown only for a non-null, non-empty id list; otherwise it is set to GONE so
        // rows without images take no space.
        if(imageIdArr != null && imageIdArr.size() > 0){
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(photos,context);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Copies the ids into an array and opens the gallery at the tapped image. Here
                    // position is the image index from the grid, which shadows the row position.
                    String[] stringArray = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        stringArray[i] = imageIdArr.get(i);
                    }
                    ImageGalleryActivity.show(context,stringArray,position);

                }
            });
        }else{
            holder.multiImageView.setVisibility(View.GONE);
        }
        // Rotates placeholders by row: position 13 gives 13 % 6 = 1, so temp_002 shows while the
        // avatar loads.
        placeholderIndex = position%6;
        if(!ObjectUtil.isEmpty(item.getUser())){
            // Loads the avatar without animation, keeps memory caching on and caches the source
            // data on disk; the target subclass only delegates to the default handling. When
            // ObjectUtil.isEmpty reports no user, the avatar and name are left untouched.
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(ContextCompat.getDrawable(context,temps[placeholderIndex])).dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(holder.ivHead){
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                    super.onResourceReady(resource, anim);
                }
            });
            holder.tvName.setText(item.getUser().getNickname());
        }
        holder.tvContent.setText(item.getContent());
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FolderTextView v1 = (FolderTextView) v;
                // While the FolderTextView flag is false, the tap is forwarded to the item
                // listener with the row position and this view's id. While the flag is true, the
                // tap is swallowed and the flag is reset, so only the next tap is forwarded.
                boolean isexclick = v1.isIsexclick();
                Log.e("hjsad",isexclick+"");
                if(!isexclick){
                    if(onItemClickListener != null){
                        onItemClickListener.onItemClick(position,v.getId());
                    }
                }else{
                    v1.setIsexclick(false);
                }
            }
        });

        // Counters become text through string concatenation, because passing an int to setText
        // would be taken as a string resource id.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvShare.setText("" + item.getForward());
        holder.tvComment.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        // The read count is shown with a fixed text suffix appended.
        holder.tvRead.setText(item.getReadingNumber()+"阅读");
        // The VIP badge is hidden on every bind, whatever the post data says.
        holder.ivVip.setVisibility(View.GONE);
        // Like the avatar block above, this and the company/position lines skip the user fields
        // when the post has no user.
        if (item.getUser() != null && item.getUser().getVerifyStatus() == 2) {
            // A verify status of 2 shows both verification badges; any other value hides both.
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        // Builds the company/position line: company "Shop" with position "Manager" gives
        // "Shop.Manager", and company "Shop" alone gives "Shop".
        StringBuffer userBuffer = new StringBuffer();
        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getCompany())) {
            userBuffer.append(item.getUser().getCompany());
        }

        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getPosition())) {
            // The position gets a "." prefix only after a company, so a position alone shows as
            // "position".
            userBuffer.append((userBuffer.length() > 0 ? "." : "") + item.getUser().getPosition());
        }

        // An empty result sets the line to GONE instead of showing blank text.
        if (!TextUtils.isEmpty(userBuffer.toString())) {
            holder.tvCompanyPo.setVisibility(View.VISIBLE);
            holder.tvCompanyPo.setText(userBuffer.toString());
        }else{
            holder.tvCompanyPo.setVisibility(View.GONE);
        }
        // The operation area is shown on every row; the stick label shows only when getStick() is
        // exactly 1.
        holder.llOp.setVisibility(View.VISIBLE);
        if(item.getStick() == 1){
            holder.tvStick.setVisibility(View.VISIBLE);
        }else {
            holder.tvStick.setVisibility(View.GONE);
        }
        // Passes the post and the row position captured at bind time to the operation listener.
        holder.llOp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOperationListener.onOperation(item,position);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Holds the row views. All fields except multiImageView are bound by Butter Knife;
     * multiImageView comes from the inflated stub.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled in the constructor from the stub's layout rather than by Butter Knife; it stays
         * null if that layout lacks the multiImagView id.
         */
        public MultiImageView multiImageView;
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company_po)
        TextView tvCompanyPo;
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
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.ll_op)
        LinearLayout llOp;
        @BindView(R.id.tv_op)
        TextView tvOp;
        @BindView(R.id.iv_op)
        ImageView ivOP;

        @BindView(R.id.tv_stick)
        TextView tvStick;

        @BindView(R.id.viewStub)
        ViewStub viewStub;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
            // Binding runs first so that viewStub is set; a missing stub makes construction fail
            // with IllegalArgumentException.
            if(viewStub == null){
                throw new IllegalArgumentException("viewStub is null...");
            }
            // ViewStub.inflate() replaces the stub in the row with viewstub_imgbody and returns
            // the inflated root, which is then searched for the grid.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = viewStub.inflate();
            MultiImageView multiImagView1 = inflate.findViewById(R.id.multiImagView);
            if(multiImagView1 !=null){
                multiImageView = multiImagView1;
            }
        }
    }

    /**
     * Replaces any earlier listener; every row's operation click uses the current one.
     */
    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
    }

    /**
     * Callback for the operation area, given the tapped post and its adapter position.
     */
    public interface OnOperationListener{
        void onOperation(Dynamic.ResultBean.ListBean item, int position);
    }

}
