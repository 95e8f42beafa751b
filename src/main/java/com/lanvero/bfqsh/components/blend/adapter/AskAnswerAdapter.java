/*
 * Binds answer items to recycler rows. Each row shows the answering user's avatar, name, follow
 * button, company and job, plus the answer's text with its HTML stripped, a grid of the images
 * found in that HTML, a time and an adoption status. Rows whose item reports isSeeType false get a
 * blurring overlay over their content, and their tap handlers are removed. Follow and unfollow
 * taps go to the listeners registered with setOnFocusListener and setOnCancelFocusListener. The
 * click handlers call these without a null check, so both must be set before the list can be
 * tapped. Row taps go to the callback from getRecItemClick.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.liji.imagezoom.util.ImageZoom;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.BeautifulGirlPageActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.blend.model.Answer;
import com.lanvero.bfqsh.components.home.adapter.CompanylistAdapter;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.BlurringView;
import com.lanvero.bfqsh.widget.FeedGridView;
import com.lanvero.bfqsh.widget.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class AskAnswerAdapter extends SimpleRecAdapter<Answer.ResultBean.ListBean, AskAnswerAdapter.ViewHolder> {

    /**
     * Six placeholder avatars, picked by row position modulo 6. For example, row 7 gives 7 % 6 = 1
     * and uses temp_002.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    /**
     * Shared by the whole adapter and overwritten at the start of every bind. It is only read
     * within the same bind.
     */
    private int placeholderIndex = 0;

    /**
     * Called from the follow button's click handlers. These stay null until the setters below are
     * used.
     */
    private OnFocusListener onFocusListener;
    private OnCancelFocusListener onCancelFocusListener;

    public AskAnswerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // data is the item list held by SimpleRecAdapter. position indexes it directly.
        final Answer.ResultBean.ListBean item = data.get(position);
        placeholderIndex = position % 6;

        // Avatar, profile link, name and follow button are bound only when a user is present.
        // The company and job lines further down check for the user as well.
        if (!ObjectUtil.isEmpty(item.getTrUser())) {
            // Shows the row's placeholder until the avatar arrives. DiskCacheStrategy.SOURCE keeps
            // the original downloaded data on disk. The anonymous target only defers to the
            // default behaviour.
            Glide.with(context)
                    .load(item.getTrUser().getAvatar())
                    .placeholder(ContextCompat.getDrawable(context, temps[placeholderIndex]))
                    .dontAnimate()//不显示动画
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(new GlideDrawableImageViewTarget(holder.ivPic) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> anim) {
                            super.onResourceReady(resource, anim);
                        }
                    });
            // identityType 0 opens CommonPageActivity and any other value opens
            // BeautifulGirlPageActivity. Both receive the user id as a string. The cast requires
            // the adapter's context to be an Activity.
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

            holder.tvName.setText(item.getTrUser().getNickname());

            // likeType -1, 0 and 3 show the "follow" style (关注) with a follow action. 2 shows
            // "followed" (已关注) and 4 shows "mutual follow" (互相关注), and both of those wire the
            // cancel action.
            if(item.getTrUser().getLikeType()==-1 || item.getTrUser().getLikeType()==0 || item.getTrUser().getLikeType()==3){
                holder.tvFocus.setText("关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The self-follow check runs only when a token is present. In that case a
                        // matching user id shows the "can't follow yourself" tip and stops. With
                        // no token, the tap goes straight to onFocusListener.
                        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                            if(AccountManager.getInstance().getUserInfo().getId()==item.getTrUser().getId()){
                                QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                return;
                            }
                        }
                        onFocusListener.onFocus(item, position);
                    }
                });
            }
            if(item.getTrUser().getLikeType()==2){
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCancelFocusListener.onCancel(item,position);
                    }
                });
            }
            if(item.getTrUser().getLikeType()==4){
                holder.tvFocus.setText("互相关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onCancelFocusListener.onCancel(item,position);
                    }
                });
            }
        }

        // Fills company and job from the first entry of the position list. The extra-entries
        // affordance appears only when the list holds more than one entry.
        if(!ObjectUtil.isEmpty(item.getTrUser()) && item.getTrUser().getCompanyPositionList()!=null && item.getTrUser().getCompanyPositionList().size()>0){
            holder.tvCompany.setText(item.getTrUser().getCompanyPositionList().get(0).getCompany());
            holder.tvJob.setText(item.getTrUser().getCompanyPositionList().get(0).getPosition());
            if(item.getTrUser().getCompanyPositionList().size()>1){
                holder.ivMore.setVisibility(View.VISIBLE);
                // ll_more1 and ll_more2 get the same handler, and only when there are two or more
                // entries. The handler inflates dialog_company_list, fills its vertical
                // RecyclerView with a CompanylistAdapter over the user's full position list, and
                // shows it in a cancellable AlertDialog.
                holder.ll_more1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View view_dialog = LayoutInflater.from(context).inflate(R.layout.dialog_company_list,null);
                        RecyclerView recyclerView= view_dialog.findViewById(R.id.recyclerView);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        CompanylistAdapter companylistAdapter = new CompanylistAdapter(context,item.getTrUser().getCompanyPositionList());
                        recyclerView.setAdapter(companylistAdapter);
                        new androidx.appcompat.app.AlertDialog.Builder(context).setView(view_dialog).setCancelable(true).create().show();
                    }
                });
                holder.ll_more2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View view_dialog = LayoutInflater.from(context).inflate(R.layout.dialog_company_list,null);
                        RecyclerView recyclerView= view_dialog.findViewById(R.id.recyclerView);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        CompanylistAdapter companylistAdapter = new CompanylistAdapter(context,item.getTrUser().getCompanyPositionList());
                        recyclerView.setAdapter(companylistAdapter);
                        new androidx.appcompat.app.AlertDialog.Builder(context).setView(view_dialog).setCancelable(true).create().show();
                    }
                });

            }else{
                holder.ivMore.setVisibility(View.GONE);
            }
        }else{
            holder.ivMore.setVisibility(View.GONE);
        }
        // These lines run for every row after the branch above. The row therefore ends with ivMore
        // hidden, and with company and job text taken from getCompany and getPosition, or null
        // text when there is no user.
        holder.ivMore.setVisibility(View.GONE);
        holder.tvCompany.setText(!ObjectUtil.isEmpty(item.getTrUser()) ? item.getTrUser().getCompany() : null);
        holder.tvJob.setText(!ObjectUtil.isEmpty(item.getTrUser()) ? item.getTrUser().getPosition() : null);
        // TimeUtil formats the answer time for display. HtmlUtil strips the tags from the answer's
        // HTML so the text view gets plain text.
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getAnswerTime()));
        holder.tvContent.setText(HtmlUtil.html2Text(item.getAnswerContent()));

        // This local list is separate from the adapter's data field of the same name. It only
        // feeds the image grid.
        List<FeedPhotoModel> data = new ArrayList<>();

        // Each img src becomes a FeedPhotoModel with the same string in both slots. For example,
        // two img tags give a two-cell grid. If getHtmlData returns null, the grid gets an empty
        // list.
        final List<String> imageIdArr = getHtmlData(item.getAnswerContent());

        if(imageIdArr!=null){
            for(String s:imageIdArr){
                data.add(new FeedPhotoModel(s,s));
            }
        }
        holder.listView.setPhotoAdapter(data);

        // When seeType is true, the content is shown and the image and row taps are live. When it
        // is false, the blur covers the content and the click listeners left by an earlier
        // visible row on a recycled holder are cleared.
        if(item.isSeeType()){
            holder.blurring_view.setVisibility(View.GONE);
            holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Here position is the tapped grid cell, not the row. ImageZoom opens that
                        // URL with the whole list available for paging.
                        ImageZoom.show(context, imageIdArr.get(position), imageIdArr);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the row position and item captured at bind time, with 0 as the extra
                    // argument.
                    getRecItemClick().onItemClick(position, item, 0,holder);
                }
            });
        }else{
            holder.blurring_view.setVisibility(View.VISIBLE);
            holder.listView.setOnItemClickListener(null);
            holder.itemView.setOnClickListener(null);
            // The overlay copies the content container's layout params so it covers the same area.
            // It then receives that container as the view to blur.
            ViewGroup.LayoutParams params = holder.blurred_view.getLayoutParams();
            holder.blurring_view.setLayoutParams(params);
            holder.blurring_view.setBlurredView(holder.blurred_view);
        }

        // adoptStatu -1 shows "awaiting adoption" (待采纳) and 1 shows "adopted" (已采纳). Any other
        // value, such as 0, shows "not adopted" (未采纳).
        if(-1==item.getAdoptStatu()){
            holder.tvStatus.setText("待采纳");
        }else if(1==item.getAdoptStatu()){
            holder.tvStatus.setText("已采纳");
        }else{
            holder.tvStatus.setText("未采纳");
        }

    }

    // Collects the src attributes of all <img> tags in the HTML, or null if parsing fails
    private ArrayList<String> getHtmlData(String bodyHTML) {
        // Any exception from parsing or selecting is caught and printed. The method then falls
        // through to return null.
        try {
            Document doc = Jsoup.parse(bodyHTML);

            // Selects every img element anywhere in the parsed document, in document order.
            Elements elements = doc.select("img");
            ArrayList<String> addrs = new ArrayList<>();
            addrs.clear();
            for (int i = 0; i < elements.size(); i++) {
                // Logs each extracted src at error level before adding it.
                Log.e("AskAnswerAdapter", "elements" + elements.get(i).attr("src"));
                addrs.add(elements.get(i).attr("src"));
            }
            return addrs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        // Row layout inflated for every item. It must contain all the ids the ViewHolder binds, or
        // binding throws.
        return R.layout.item_answer;
    }

    /**
     * Views for one answer row. KnifeKit.bind fills these fields from the row view in the
     * constructor, so they are ready before onBindViewHolder runs.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView ivPic;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.grid_view)
        FeedGridView listView;


        @BindView(R.id.tv_pub_date)
        TextView tvTime;

        @BindView(R.id.blurred_view)
        LinearLayout blurred_view;
        @BindView(R.id.blurring_view)
        BlurringView blurring_view;

        @BindView(R.id.ll_content)
        LinearLayout llContent;

        @BindView(R.id.tv_status)
        TextView tvStatus;

        @BindView(R.id.tv_focus)
        TextView tvFocus;

        @BindView(R.id.ll_more1)
        LinearLayout ll_more1;
        @BindView(R.id.ll_more2)
        LinearLayout ll_more2;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }


    }

    /**
     * Must be set before a "followed" or "mutual" button can be tapped, because the handler calls
     * it without a null check.
     */
    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener){
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Receives the tapped item and the row position captured at bind time.
     */
    public interface OnCancelFocusListener{
        void onCancel(Answer.ResultBean.ListBean listBean, int potions);
    }

    /**
     * Must be set before a "follow" button can be tapped. The handler calls it without a null
     * check.
     */
    public void setOnFocusListener(OnFocusListener onFocusListener){
        this.onFocusListener = onFocusListener;
    }

    /**
     * Receives the tapped item and its row position, after the self-follow check has passed or
     * been skipped.
     */
    public interface OnFocusListener{
        void onFocus(Answer.ResultBean.ListBean item, int postions);
    }

}
