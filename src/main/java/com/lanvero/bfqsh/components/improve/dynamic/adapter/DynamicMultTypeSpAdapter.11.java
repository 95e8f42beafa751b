package com.lanvero.bfqsh.components.improve.dynamic.adapter;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.base.BaseRecyclerAdapter;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.widget.MultiImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicMultTypeSpAdapter extends BaseRecyclerAdapter<DynamicMultiple> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {
    /**
     * Holder for article items. It shares the header fields (avatar, name, badges, follow, time)
     * and the footer fields (read, sang, chat, comment, prise) with every other holder here, so
     * their layouts must use the same ids for those parts.
     */
    public static class HolderArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_article)
        LinearLayout llArticle;
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.iv_article_photo)
        ImageView ivArticlePhoto;
        @BindView(R.id.iv_article_thumb)
        ImageView ivArticleThumb;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        /**
         * The field is named tvCommet while the id is tv_comment, and every holder uses the same
         * field name, so code that reaches it across holder types depends on that spelling.
         */
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        public HolderArticle(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for link items. On top of the link block it binds the demand, supply and location
     * views, so its layout must contain ll_demand, tv_gong, tv_xu, ll_supply, ll_location and
     * tv_location.
     */
    public static class HolderLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_link)
        LinearLayout llLink;
        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;
        @BindView(R.id.iv_link_photo)
        ImageView ivLinkPhoto;

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;

        @BindView(R.id.ll_location)
        LinearLayout llLocation;

        @BindView(R.id.tv_location)
        TextView tvLocation;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        public HolderLink(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


    /**
     * Holder for forwarded items whose body is the explosive block. It adds
     * tv_forward_dynamic_delete alongside the forwarded title and images.
     */
    public static class HolderForwardExplosive extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_explosive_forward_dynamic)
        LinearLayout llExplosiveForwardDynamic;
        @BindView(R.id.iv_explosive_photo_forward_dynamic)
        ImageView ivExplosivePhotoForwardDynamic;
        @BindView(R.id.iv_explosive_thumb_forward_dynamic)
        ImageView ivExplosiveThumbForwardDynamic;
        @BindView(R.id.tv_explosive_title_forward_dynamic)
        TextView tvExplosiveTitleForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        public HolderForwardExplosive(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for forwarded articles, using the *_forward_dynamic ids so they do not collide with
     * the ids of the plain article holder.
     */
    public static class HolderForwardArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_article_forward_dynamic)
        LinearLayout llArticleForwardDynamic;

        @BindView(R.id.tv_article_title_forward_dynamic)
        TextView tvArticleTitleForwardDynamic;

        @BindView(R.id.iv_article_photo_forward_dynamic)
        ImageView ivArticlePhotoForwardDynamic;
        @BindView(R.id.iv_article_thumb_forward_dynamic)
        ImageView ivArticleThumbForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        public HolderForwardArticle(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


    /**
     * Holder for forwarded links. It binds two face views: qqface for the forwarder's text and
     * qqface_forward_dynamic for the text of the forwarded item.
     */
    public static class HolderForwardLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.ll_link_forward_dynamic)
        LinearLayout llLinkForwardDynamic;
        @BindView(R.id.iv_link_photo_forward_dynamic)
        ImageView ivLinkPhotoForwardDynamic;
        @BindView(R.id.tv_link_title_forward_dynamic)
        TextView tvLinkTitleForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        public HolderForwardLink(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for forwarded videos. Here the body is a RelativeLayout holding the thumbnail, not a
     * LinearLayout, so the field type has to follow the layout.
     */
    public static class HolderForwardVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;
        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        public HolderForwardVideo(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }

    /**
     * Holder for forwarded items whose body is a multi-image grid. The grid is supplied through a
     * ViewStub that is inflated once when the holder is created, and each recycled holder keeps
     * the same grid.
     */
    public static class HolderForwardNiepic extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;
        /**
         * Not bound by annotation; it is filled in the constructor from the layout inflated into
         * the stub, so it is null until that step succeeds.
         */
        public MultiImageView multiImageViewForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        /**
         * Binding must run before the stub is touched, because viewStubForwardDynamic is only
         * assigned by KnifeKit.bind.
         */
        public HolderForwardNiepic(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);

            // 如果需要在加载布局时候不去加载该布局资源 就 使用 ViewStub 标签...
            if (viewStubForwardDynamic == null) {
                throw new IllegalArgumentException("viewStub is null...");
            }
            // The layout resource has to be set before inflate(); setting it afterwards has no
            // effect because the stub is already gone from the hierarchy.
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            // inflate() replaces the stub in the hierarchy and may be called only once per stub,
            // so this belongs in the constructor and must not move to binding, where a recycled
            // holder would call it again.
            View subView = viewStubForwardDynamic.inflate();
            MultiImageView subTxt = subView.findViewById(R.id.multiImagView);
            // When the inflated body has no view with this id, the field stays null. Code that
            // reads multiImageViewForwardDynamic has to allow for that.
            if (subTxt != null) {
                multiImageViewForwardDynamic = subTxt;
            }

        }
    }

    /**
     * Holder for forwarded plain text. The forwarded content is only the second face view inside
     * ll_forward_dynamic.
     */
    public static class HolderForwardText extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;

        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;

        public HolderForwardText(@NonNull View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }


}
