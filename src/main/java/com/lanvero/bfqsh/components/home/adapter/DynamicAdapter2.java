/*
 * Binds a list of Dynamic.ResultBean.ListBean posts into RecyclerView rows built from
 * item_dynamic, each held by a ViewHolder0 whose view fields KnifeKit.bind fills. onBindViewHolder
 * writes the author header, follow button, company lines, content, supply and demand rows, counts,
 * read count and time into the holder. It also wires taps: the avatar opens CommonPageActivity for
 * the author, the like area calls OnDynamicPriseListener, the follow button calls OnFocusListener
 * for one follow state, and the row and content call the base class's item-click callback.
 * Listeners are set through the setters and are read only when a tap happens, not during binding.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.components.login.model.Company;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.FolderTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * SimpleRecAdapter supplies the data list, the context and getRecItemClick, all of which this
 * adapter reads during binding.
 */
public class DynamicAdapter2 extends SimpleRecAdapter<Dynamic.ResultBean.ListBean, RecyclerView.ViewHolder> {

 // 接口实例
    private OnDynamicPriseListener onDynamicPriseListener;

    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;
    /**
     * Six placeholder drawables shown while an avatar loads; a row picks one by its position
     * modulo 6.
     */
    private int temps[] = new int[]{R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Shared across binds and overwritten at the start of each one, so it holds only the current
     * row's placeholder index.
     */
    private int placeholderIndex = 0;

    public DynamicAdapter2(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, and newViewHolder builds a ViewHolder0 for every type.
        return super.getItemViewType(position);
    }


    @Override
    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new ViewHolder0(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        // Click handlers below capture this item and the position as they are at bind time.
        final Dynamic.ResultBean.ListBean item = data.get(position);
        ViewHolder0 holder = (ViewHolder0) holder1;
        // With recycling off for this holder, RecyclerView does not hand it to another position.
        // The listeners and visibility set below therefore stay with this row.
        holder.setIsRecyclable(false);
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the adapter's context to Activity, so the adapter must be created with an
                // Activity. The user id is passed as a string through "" +.
                CommonPageActivity.launch((Activity) context, "" + item.getUserId());
            }
        });
        //处理多图信息
        List<FeedPhotoModel> listStr = new ArrayList<>();
        // Each image id becomes a FeedPhotoModel with the same string in both arguments. A null id
        // list leaves listStr empty.
        List<String> list2 = item.getImageIdArr();
        if (list2!=null) {
            for (String s : list2) {
                listStr.add(new FeedPhotoModel(s, s));
            }
        }

        // For example, position 8 gives 8 % 6 = 2, which selects temp_003.
        placeholderIndex = position % 6;

        // The user header, focus button and company lines are set only when a user is present.
        // Further down, the VIP, verified and company-position parts are skipped when no user is
        // present.
        if (!ObjectUtil.isEmpty(item.getUser())) {
            // Glide shows the chosen placeholder, skips the fade-in and caches the source data on
            // disk. The custom target's onResourceReady only forwards to the default behaviour.
            Glide.with(context).load(item.getUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                    .dontAnimate().skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(holder.ivHead) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            super.onResourceReady(resource, animation);
                        }
                    });


            holder.tvName.setText(item.getUser().getName());
            // likeType picks the follow button state. The values -1, 0 and 3 share the first
            // style, 2 and 4 each get their own label with the second style, and any other value
            // leaves tvFocus as it was. Only -1 attaches a tap handler, so 0 and 3 look the same
            // but get no handler here.
            if(item.getUser().getLikeType()==-1){
                holder.tvFocus.setText("关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFocusListener.onFocus(item, position);
                    }
                });
            }
            // The value -1 also matches here, so its style is applied twice with the same result.
            if (item.getUser().getLikeType() == 0||item.getUser().getLikeType() == -1||item.getUser().getLikeType() == 3) {
                holder.tvFocus.setText("关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            if (item.getUser().getLikeType()==2){
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            }
            if (item.getUser().getLikeType()==4){
                holder.tvFocus.setText("互相关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
            }

            // The first company entry fills tvCompany and tvJob. With more than one entry, ivMore
            // is shown and both more areas open a dialog listing the whole list.
            if (item.getUser().getCompanyPositionList()!=null&&item.getUser().getCompanyPositionList().size() > 0) {
                holder.tvCompany.setText(item.getUser().getCompanyPositionList().get(0).getCompany());
                holder.tvJob.setText(item.getUser().getCompanyPositionList().get(0).getPosition());
                if (item.getUser().getCompanyPositionList().size() > 1) {
                    holder.ivMore.setVisibility(View.VISIBLE);
                    holder.ll_more1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap inflates a new dialog layout with no parent and fills its
                            // list through CompanylistAdapter in a vertical LinearLayoutManager.
                            // The dialog can be dismissed by the user.
                            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                            RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);

                            CompanylistAdapter adapter = new CompanylistAdapter(context, item.getUser().getCompanyPositionList());
                            recyclerView.setAdapter(adapter);
                            new AlertDialog.Builder(context).setView(layout).setCancelable(true).create().show();
                        }
                    });
                    // Same dialog as ll_more1, so either area opens the full company list.
                    holder.ll_more2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                            RecyclerView recyclerView = layout.findViewById(R.id.recyclerView);

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);

                            CompanylistAdapter adapter = new CompanylistAdapter(context, item.getUser().getCompanyPositionList());
                            recyclerView.setAdapter(adapter);
                            new AlertDialog.Builder(context).setView(layout).setCancelable(true).create().show();
                        }
                    });
                }else {
                    holder.ivMore.setVisibility(View.GONE);
                }
            }else {
                // With a null or empty list, both text lines are cleared and the more indicator is
                // hidden.
                holder.ivMore.setVisibility(View.GONE);
                holder.tvCompany.setText("");
                holder.tvJob.setText("");
            }
        }

        if (TextUtils.isEmpty( item.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        }else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(item.getContent());
        }
        // When the FolderTextView reports isexclick, this tap only resets that flag. Otherwise it
        // reports a row click of type 0, the same as tapping the row itself.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderTextView folderTextView=(FolderTextView) v;
                boolean isexclick=folderTextView.isIsexclick();
                Log.e("hjsad",""+isexclick);
                if (isexclick){
                    folderTextView.setIsexclick(false);
                }else{
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }
            }
        });
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // The supply and demand rows are shown only when their text is non-empty, but their text
        // is set below in every case.
        if(TextUtils.isEmpty(item.getSupplyInfo())){
            holder.llSupply.setVisibility(View.GONE);
        }else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(item.getDemandInfo())){
            holder.llDmand.setVisibility(View.GONE);
        }else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }
        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());
        // Counts become strings through + "", so a zero count shows as "0".
        holder.tvPrise.setText(item.getLikeCount() + "");
        holder.tvShare.setText(item.getForward() + "");
        holder.tvComment.setText(item.getCommentCount() + "");
        holder.tvSang.setText(item.getRewardCount() + "");
        // The like area passes the item and its bind-time position, and onDynamicPriseListener
        // must be set before any tap.
        holder.llPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDynamicPriseListener.onDynamicPrise(item, position);
            }
        });

        // A tap anywhere else on the row reports the item with type 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        holder.tvRead.setText(item.getReadingNumber() + "阅读");
        if (ObjectUtil.isEmpty(item.getUser())) {
            return;
        }


        if(item.getUser().isVip()){
            holder.ivVip.setVisibility(View.VISIBLE);
        }else {
            holder.ivVip.setVisibility(View.GONE);
        }
        // ivReal is shown only when verifyStatus equals 2; every other value hides it.
        if(item.getUser().getVerifyStatus()==2){
            holder.ivReal.setVisibility(View.VISIBLE);
        }else {
            holder.ivReal.setVisibility(View.GONE);
        }
        // Builds "company.position", leaving out either part when it is empty. For example, "A"
        // plus "B" gives "A.B", and a position alone gives "B". The view is hidden only when both
        // parts are empty.
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(item.getUser().getCompany())){
            buffer.append(item.getUser().getCompany());
        }
        if(!TextUtils.isEmpty(item.getUser().getPosition())){
            buffer.append((buffer.length() > 0 ? "." : "")+item.getUser().getPosition());
        }
        // The built text is checked rather than the two parts again, so a position alone still
        // shows.
        if (!TextUtils.isEmpty(buffer.toString())) {
            holder.tvCompanyPo.setVisibility(View.VISIBLE);
            holder.tvCompanyPo.setText(buffer.toString());
        }else {
            holder.tvCompanyPo.setVisibility(View.GONE);
        }
    }

    /**
     * Each annotated field names the view id it takes from item_dynamic, and the constructor fills
     * all of them.
     */
    public static class ViewHolder0 extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_content)
        FolderTextView tvContent;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        /**
         * These four LinearLayout fields use rl_ ids, and llPrise is bound to rl_price.
         */
        @BindView(R.id.rl_share)
        LinearLayout llShare;
        @BindView(R.id.rl_price)
        LinearLayout llPrise;
        @BindView(R.id.rl_comment)
        LinearLayout llComment;
        @BindView(R.id.rl_sang)
        LinearLayout llSang;

        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;

        /**
         * Both more areas open the same company dialog, and ivMore is shown only when there is
         * more than one company entry.
         */
        @BindView(R.id.ll_more1)
        LinearLayout ll_more1;
        @BindView(R.id.ll_more2)
        LinearLayout ll_more2;
        @BindView(R.id.iv_more)
        ImageView ivMore;

        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.tv_company_po)
        TextView tvCompanyPo;

        public ViewHolder0(View view) {
            super(view);

            // Binding in the constructor means every field is set before onBindViewHolder reads
            // them.
            KnifeKit.bind(this, view);
        }


    }

    @Override
    public int getLayoutId() {
        // Every id bound in ViewHolder0 must exist in this row layout.
        return R.layout.item_dynamic;
    }

    // 点赞接口
    public interface OnDynamicPriseListener {
        /**
         * The position passed is the adapter position captured when the row was bound.
         */
        void onDynamicPrise(Dynamic.ResultBean.ListBean dynamicBean, int position);
    }

    // 取消关注接口
    public interface OnCancelFocusListener {
        void onCancel(Dynamic.ResultBean.ListBean dynamicBean, int position);
    }

    // 关注接口
    public interface OnFocusListener {
        void onFocus(Dynamic.ResultBean.ListBean dynamicBean, int position);
    }

    // 设置动态点赞监听
    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        // Stored for the like area's tap handler, which calls it directly.
        this.onDynamicPriseListener = onDynamicPriseListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener){
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Stored for the follow button's tap handler, which is attached only when likeType is -1.
     */
    public void setOnFocusListener(OnFocusListener onFocusListener){
        this.onFocusListener = onFocusListener;
    }

}
