/*
 * Binds Dynamic.ResultBean.ListBean posts to rows of the item_dynamic_center layout. For each row,
 * onBindViewHolder fills the texts and counts, shows or hides the image grid and the supply and
 * demand blocks, and attaches handlers. Taps on the row, supply or demand text go to the shared
 * item-click callback. A tap on the author area opens the author's page. Taps on the like and
 * operation areas go to listeners set through setters, and long presses offer to copy text to the
 * clipboard. setUser decides whether the operation area is shown for every post or only for pinned
 * ones, so it should be called before rows are bound.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.FeedGridView;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicCenterAdapter extends SimpleRecAdapter<Dynamic.ResultBean.ListBean, DynamicCenterAdapter.ViewHolder> {
    private int[] temps =  {R.drawable.temp_001,R.drawable.temp_002,R.drawable.temp_003,R.drawable.temp_004,R.drawable.temp_005,R.drawable.temp_006};
    private int placeholderIndex = 0;
    /**
     * Read on every bind. When true, the operation area with its icon and text is shown on each
     * row, and tapping it calls onOperationListener.
     */
    private boolean isUser;//是不是当前页的用户
    /**
     * Listeners are plain fields set by the setters below. onBindViewHolder calls the operation
     * and like listeners directly when those areas are tapped, so they must be set before such
     * taps happen.
     */
    private OnOperationListener onOperationListener;
    private OnDynamicPriseListener onDynamicPriseListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;
    public DynamicCenterAdapter(Context context) {
        super(context);
    }

    /**
     * Takes effect on the next bind only; rows already on screen keep their layout until they are
     * rebound.
     */
    public void setUser(boolean user) {
        isUser = user;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }
    /**
     * Fetched again from the context on every bind and read by every row's copy actions when they
     * run.
     */
    ClipboardManager myClipboard ;
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The click handlers below capture position, so they report the index the row had when it
        // was bound.
        final Dynamic.ResultBean.ListBean item = data.get(position);
        holder.llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the author's page with the user id turned into a string by concatenation,
                // together with this row's position.
                SomeonePageActivity.launch((Activity) context,item.getUserId()+"",position);
            }
        });
        // infos gets one PhotoInfo per image URL, in the order of getImageIdArr. A null list
        // leaves it empty.
        List<FeedPhotoModel> imgList = new ArrayList<>();
        List<PhotoInfo> infos = new ArrayList<>();
        List<String> arr = item.getImageIdArr();
        if(arr!=null){
            for (String s : arr) {
                FeedPhotoModel model = new FeedPhotoModel(s,s);
                PhotoInfo info = new PhotoInfo();
                info.setUrl(s);
                imgList.add(model);
                infos.add(info);
            }
        }

        //九宫格
        if (arr!=null&&arr.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(infos, context);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // This position is the tapped cell's index and shadows the row position. The
                    // URLs are copied into an array on each tap, so tapping the third of five
                    // images opens the gallery at index 2.
                    String[] strings = new String[arr.size()];
                    for (int i = 0; i < arr.size(); i++) {
                        strings[i] = arr.get(i);
                    }
                    ImageGalleryActivity.show(context,strings,position);
                }
            });
        } else {
            // The grid is hidden for a null URL list and for an empty one, so a recycled row never
            // shows a previous post's images.
            holder.multiImageView.setVisibility(View.GONE);
        }

        holder.tvContent.setText(item.getContent());
        // Long-pressing the body opens a one-item menu whose item copies the post text as plain
        // text and shows a toast. Returning true keeps the long press from also firing the click.
        holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                builder.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ClipData myClip;
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        String text = item.getContent();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                }).show();
                return true;
            }
        });
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        // Each block is hidden when its text is null or empty, so a post with only supply or only
        // demand shows a single block.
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
        // Supply and demand taps go to the same item-click callback as a tap on the row, with type
        // 0.
        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);

            }
        });
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                builder.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ClipData myClip;
                        // Reads the item bound to this row, as the content copy does.
                        String text = item.getSupplyInfo();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                }).show();
                return true;
            }
        });
        holder.tvXu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                builder.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ClipData myClip;
                        // Reads the item bound to this row, as the content copy does.
                        String text = item.getDemandInfo();
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);
                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                }).show();
                return true;
            }
        });
        // Counts are turned into text by concatenation, because setText with a bare int would be
        // read as a string resource id.
        holder.tvPrise.setText(item.getLikeCount()+"");
        holder.tvComment.setText(item.getCommentCount()+"");
        holder.tvSang.setText(item.getRewardCount()+"");
        holder.llPrise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the post and its bind-time position; the listener decides what the like
                // action does.
                onDynamicPriseListener.onDynamicPrise(item,position);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // With isUser set, the operation area is always shown, and tvStick marks pinned posts
        // (stick == 1). Otherwise the area appears only for pinned posts and shows just the pin
        // label.
        if(isUser){
            holder.llOp.setVisibility(View.VISIBLE);
            holder.tvOp.setVisibility(View.VISIBLE);
            holder.ivOP.setVisibility(View.VISIBLE);
            if(item.getStick()==1){
                holder.tvStick.setVisibility(View.VISIBLE);
            }else {
                holder.tvStick.setVisibility(View.GONE);
            }
            holder.llOp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOperationListener.onOperation(item,position);
                }
            });
        }else {
            if(item.getStick()==1){
                holder.llOp.setVisibility(View.VISIBLE);
                holder.tvStick.setVisibility(View.VISIBLE);
                holder.tvOp.setVisibility(View.GONE);
                // The isUser branch makes tvOp and ivOP visible again when a holder that went
                // through this path is rebound.
                holder.ivOP.setVisibility(View.GONE);
            }else {
                holder.tvStick.setVisibility(View.GONE);
                holder.llOp.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Listener for taps on the operation area; it is attached only when isUser is true at bind
     * time.
     */
    public void setOnOperationListener(OnOperationListener listener){
        this.onOperationListener = listener;
    }
    /**
     * Listener for taps on the like area of any row.
     */
    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        this.onDynamicPriseListener = onDynamicPriseListener;
    }
    @Override
    public int getLayoutId() {
        // Layout inflated for each row. It must contain every id the ViewHolder binds, including
        // the viewStub.
        return R.layout.item_dynamic_center;
    }

    /**
     * Holds one row's views. Fields annotated with BindView are filled by KnifeKit.bind, and
     * multiImageView is taken from the stub inflated in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        QMUIRadiusImageView ivHead;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;

        @BindView(R.id.grid_view)
        FeedGridView listView;
        public MultiImageView multiImageView;

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.tv_content)
        TextView tvContent;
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
        @BindView(R.id.rl_share)
        LinearLayout llShare;
        @BindView(R.id.rl_price)
        LinearLayout llPrise;
        @BindView(R.id.rl_comment)
        LinearLayout llComment;
        @BindView(R.id.rl_sang)
        LinearLayout llSang;
        @BindView(R.id.recycler_label)
        XRecyclerView recyclerLabel;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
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
            // Must run before viewStub is read below, since the stub field is set only by this
            // bind.
            KnifeKit.bind(this, itemView);
            // 这里也要KnifeKit.bind(this, itemView);一下  ，不然adapter控件使用不了
            if (null == viewStub) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout must be set before inflate(). inflate replaces the stub in the row with
            // viewstub_imgbody, so this happens once per holder; a second inflate on the same stub
            // would throw.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View inflate = viewStub.inflate();
            MultiImageView multiImageView = inflate.findViewById(R.id.multiImagView);
            // If the inflated layout has no multiImagView, the field stays null.
            if (null != multiImageView) {
                this.multiImageView = multiImageView;
            }
        }
    }

    /**
     * Callback for the operation area, given the post and its bind-time position.
     */
    public interface OnOperationListener {
        void onOperation(Dynamic.ResultBean.ListBean item, int position);
    }

    public interface OnDynamicPriseListener {
        void onDynamicPrise(Dynamic.ResultBean.ListBean item, int position);
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public interface OnCancelFocusListener {
        void onCancel(Dynamic.ResultBean.ListBean item, int position);
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    public interface OnFocusListener {
        void onFocus(Dynamic.ResultBean.ListBean item, int position);
    }

}
