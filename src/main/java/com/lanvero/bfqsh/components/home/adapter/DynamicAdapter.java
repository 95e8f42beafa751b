/*
 * Feeds a RecyclerView with dynamic posts. Each row is built from item_dynamic, and each
 * ViewHolder inflates an image-grid stub once at construction. onBindViewHolder fills a row from
 * data.get(position): avatar, name, follow label, text, supply and demand lines, counts, and
 * verification badges. Every view is shown or hidden per item, because holders are reused across
 * rows. Taps on the avatar open a profile page, and taps on an image open a gallery. Taps on the
 * text or the row go to the base class's item-click callback with tag 0. Long presses offer a
 * one-item menu that copies the pressed text through the shared myClipboard field.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.BeautifulGirlPageActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.components.home.model.PhotoInfo;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.FolderTextView;
import com.lanvero.bfqsh.widget.MultiImageView;
import com.lanvero.bfqsh.widget.ikninephotoview.IKNinePhotoView;
import com.lanvero.bfqsh.widget.niepic.NineGridImageView;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the base adapter the row layout through getLayoutId and a holder factory through
 * newViewHolder. It then binds rows itself, reading the inherited context and data fields.
 */
public class DynamicAdapter extends SimpleRecAdapter<Dynamic.ResultBean.ListBean, DynamicAdapter.ViewHolder> {
    /**
     * Caller-supplied callbacks. Each stays null unless its setter below is called.
     */
    private OnDynamicPriseListener onDynamicPriseListener;
    private OnCancelFocusListener onCancelFocusListener;
    private OnFocusListener onFocusListener;
    /**
     * Six placeholder drawables. position % 6 below always yields a valid index into this array.
     */
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003, R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;
    /**
     * Assigned on every bind and read by the copy handlers when a menu item is tapped.
     */
    ClipboardManager myClipboard;
    public DynamicAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Looked up again on each bind, so the copy handlers use whichever manager was assigned
        // most recently.
        myClipboard = (ClipboardManager)context. getSystemService(Context.CLIPBOARD_SERVICE);//获取剪贴板管理器：
        // Both item and position are captured by the listeners below, so each handler acts on the
        // post bound in this call.
        final Dynamic.ResultBean.ListBean item = data.get(position);
        //点击头像
        holder.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // identityType 0 opens the common profile page, and any other value opens the
                // other profile page. The id is turned into a String by "" + concatenation. The
                // cast requires the adapter to be built with an Activity context, otherwise the
                // tap throws ClassCastException.
                if (item.getUser().getIdentityType() == 0) {
                    CommonPageActivity.launch((Activity) context, "" + item.getUserId());
                }else{
                    BeautifulGirlPageActivity.launch((Activity) context, "" + item.getUserId());
                }

            }
        });

        // Each image id string serves as both arguments of a FeedPhotoModel and as the url of a
        // PhotoInfo. A null list leaves both lists empty.
        List<String> imageIdArr = item.getImageIdArr();
        List<FeedPhotoModel> feedPhotoModels = new ArrayList<>();
        List<PhotoInfo> infoList = new ArrayList<>();
        if (imageIdArr != null) {
            for (String str : imageIdArr) {
                FeedPhotoModel feedPhotoModel = new FeedPhotoModel(str, str);
                PhotoInfo info = new PhotoInfo();
                info.setUrl(str);
                feedPhotoModels.add(feedPhotoModel);
                infoList.add(info);
            }
        }
        // Hiding the grid for a null or empty list matters because a reused holder may still show
        // the previous row's images.
        if (imageIdArr != null && imageIdArr.size() > 0) {
            holder.multiImageView.setVisibility(View.VISIBLE);
            holder.multiImageView.setList(infoList, context);
            holder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The inner position is the tapped image's index, not the row. For example,
                    // with three ids and a tap on the second image, the gallery gets an array of
                    // length 3 and index 1.
                    String[] imgs = new String[imageIdArr.size()];
                    for (int i = 0; i < imageIdArr.size(); i++) {
                        imgs[i] = imageIdArr.get(i);
                    }

                    ImageGalleryActivity.show(context, imgs, position);
                }
            });
        } else {
            holder.multiImageView.setVisibility(View.GONE);
        }

       // For example, position 13 gives 13 % 6 = 1.
       placeholderIndex = position % 6;

        // Avatar, name and follow label are only set when a user is present. The badges and labels
        // further down check it again and hide themselves when it is empty.
        if (!ObjectUtil.isEmpty(item.getUser())) {
            // Loads the avatar at 300 by 300 pixels with full disk caching. temp_001 shows until
            // the load finishes, and no fade animation runs.
            Glide.with(context).load(item.getUser().getAvatar()).placeholder(R.drawable.temp_001).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(300, 300).into(holder.ivHead);
            holder.tvName.setText(item.getUser().getNickname());

            // For identityId 4, the real name replaces the nickname that was set just above.
            if (item.getUser().getUserIdentity().getIdentityId() == 4) {
                holder.tvName.setText(item.getUser().getName());
            }
            //关注
            if (item.getUser().getLikeType() == -1) {
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            // likeType 0, -1 and 3 show the follow prompt in the primary colour. likeType 2 shows
            // followed and likeType 4 shows mutual, both in the disabled colour. Any other value
            // leaves the label untouched.
            if (item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 3) {
                holder.tvFocus.setText("+ 关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            }
            if (item.getUser().getLikeType() == 2) {
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));
            }
            if (item.getUser().getLikeType() == 4) {
                holder.tvFocus.setText("互相关注");
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_disabled));

            }
        }

        //内容
        if (TextUtils.isEmpty(item.getContent())) {
            holder.tvContent.setVisibility(View.GONE);
        } else {
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(item.getContent());
        }
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderTextView folderTextView = (FolderTextView) v;
                // When the view's flag is set, this tap only clears it and does not open the post.
                // Otherwise it goes to the item-click callback like a row tap.
                boolean isexclick = folderTextView.isIsexclick();
                Log.e("hjsad", "" + isexclick);
                if (isexclick) {
                    folderTextView.setIsexclick(false);
                } else {
                    getRecItemClick().onItemClick(position, item, 0, holder);
                }

            }
        });
        holder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true below consumes the long press, so the click listener on the same
                // view does not also run.
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                builder.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipData myClip;
                        // Reads the item bound to this row, so a later change to the list does
                        // not alter which text is copied.
                        String text = item.getContent();

                        // Copies the text as a plain-text clip labelled "text". A toast then
                        // confirms the copy.
                        myClip = ClipData.newPlainText("text", text);
                        myClipboard.setPrimaryClip(myClip);

                        Toast.makeText(context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                    }
                }).show();

                return true;
            }
        });

        //时间
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));


        //供需
        if (TextUtils.isEmpty(item.getSupplyInfo())) {
            holder.llSupply.setVisibility(View.GONE);
        } else {
            holder.llSupply.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(item.getDemandInfo())) {
            holder.llDmand.setVisibility(View.GONE);
        } else {
            holder.llDmand.setVisibility(View.VISIBLE);
        }

        holder.tvGong.setText(item.getSupplyInfo());
        holder.tvXu.setText(item.getDemandInfo());

        // Taps on the supply or demand text act like a tap on the whole row.
        holder.tvGong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        holder.tvXu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // Long presses on supply and demand copy their own field, the same way the content copy
        // works.
        holder.tvGong.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                builder.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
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
            public boolean onLongClick(View v) {
                QMUIDialog.MenuDialogBuilder builder = new QMUIDialog.MenuDialogBuilder(context);
                builder.addItem("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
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



        //数量
        holder.tvPrise.setText("" + item.getLikeCount());
        // "" + turns each count into a String. An int passed straight to setText would be read as
        // a string resource id.
        holder.tvShare.setText("" + item.getForward());
        holder.tvComment.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());

        // A tap anywhere else on the row opens the post with the same callback and tag.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        // A null user hides the badges and labels below, as the earlier block skipped it.
        holder.tvRead.setText(item.getReadingNumber() + "阅读");

        // verifyStatus 2 shows both verification badges. Any other status, or no user, hides both.
        if (!ObjectUtil.isEmpty(item.getUser()) && item.getUser().getVerifyStatus() == 2) {
            holder.ivReal.setVisibility(View.VISIBLE);
            holder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            holder.ivReal.setVisibility(View.GONE);
            holder.ivReal1.setVisibility(View.GONE);
        }

        //认证
        if (!ObjectUtil.isEmpty(item.getUser()) && !TextUtils.isEmpty(item.getUser().getCompany())) {
            holder.tvCompany.setVisibility(View.VISIBLE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.ivWork.setVisibility(View.VISIBLE);
            if (item.getUser().getWorkVerify() == 2) {
                holder.ivWork.setImageResource(R.mipmap.icon_zhiwu);
            } else {
                holder.ivWork.setImageResource(R.mipmap.icon_wzwrz);
            }

        } else {
            holder.ivWork.setVisibility(View.GONE);
            holder.tvCompany.setVisibility(View.GONE);
        }

        // The job line is shown only when the user has a non-empty position.
        if (!ObjectUtil.isEmpty(item.getUser()) && !TextUtils.isEmpty(item.getUser().getPosition())) {
            holder.tvJob.setVisibility(View.VISIBLE);
            holder.tvJob.setText(item.getUser().getPosition());
        } else {
            holder.tvJob.setVisibility(View.GONE);
        }
    }

    public void setOnDynamicPriseListener(OnDynamicPriseListener onDynamicPriseListener) {
        this.onDynamicPriseListener = onDynamicPriseListener;
    }

    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

    /**
     * Annotated fields are filled by binding in the constructor. multiImageView has no annotation
     * and comes from the inflated stub instead.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.NineGridImageView)
        NineGridImageView nineGridImageView;

        /**
         * Set only when the inflated stub layout contains multiImagView. Otherwise it stays null,
         * and onBindViewHolder dereferences it.
         */
        public MultiImageView multiImageView;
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
        @BindView(R.id.tv_label)
        TextView tvLabel;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ninePhotoView)
        IKNinePhotoView ninePhotoView;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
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
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_work)
        ImageView ivWork;

        @BindView(R.id.viewStub)
        ViewStub viewStub;

        /**
         * Codes 1, 2 and 3 name URL, image and video content.
         */
        public static final int TYPE_URL = 1;
        public static final int TYPE_IMAGE = 2;
        public static final int TYPE_VIDEO = 3;
        public int viewType;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to happen first, so that viewStub is filled before the check and the
            // inflation below.
            KnifeKit.bind(this, itemView);

            if (viewStub == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // A ViewStub can be inflated only once, because inflating replaces it in its parent.
            // Doing it here in the constructor runs it a single time per holder instead of on
            // every bind.
            viewStub.setLayoutResource(R.layout.viewstub_imgbody);
            View view = viewStub.inflate();
            MultiImageView multiImageView = view.findViewById(R.id.multiImagView);
            if (multiImageView != null) {
                this.multiImageView = multiImageView;
            }

        }
    }


    /**
     * Receives the post and its adapter position.
     */
    public interface OnDynamicPriseListener {
        void onDynamicPrise(Dynamic.ResultBean.ListBean dynamicBean, int position);
    }

    public interface OnCancelFocusListener {
        void onCancel(Dynamic.ResultBean.ListBean dynamicBean, int position);
    }

    public interface OnFocusListener {
        void onFocus(Dynamic.ResultBean.ListBean dynamicBean, int position);
    }
}
