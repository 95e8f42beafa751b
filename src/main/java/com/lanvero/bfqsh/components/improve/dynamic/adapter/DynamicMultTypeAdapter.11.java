package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xrecyclerview.RecyclerAdapter;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;
import com.lanvero.bfqsh.widget.MultiImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View holders for the dynamic feed item types, each binding its own layout's views with KnifeKit.
 */
public class DynamicMultTypeAdapter extends RecyclerAdapter<DynamicMultiple, RecyclerView.ViewHolder> {

    public static class HolderText extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        /**
         * The field name llDmand is bound to R.id.ll_demand. Renaming the field needs no layout
         * change, but changing the id does.
         */
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;
        @BindView(R.id.iv_comment)
        ImageView ivComment;
        /**
         * The field name tvCommet is bound to R.id.tv_comment. The same spelling is used in every
         * holder here.
         */
        @BindView(R.id.tv_comment)
        TextView tvCommet;
        @BindView(R.id.ll_prise)
        LinearLayout llPrise;
        @BindView(R.id.iv_prise)
        ImageView ivPrise;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        /**
         * iv_no_intres is bound in every holder, so each item layout must provide this id.
         */
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        public HolderText(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * This holder is for an article item. It shares the author header and action rows with
     * HolderText but carries article thumb, title and photo views, and it has no location, demand
     * or supply views.
     */
    public static class HolderArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.iv_article_thumb)
        ImageView ivArticleThumb;
        @BindView(R.id.tv_article_title)
        TextView tvArticleTitle;
        @BindView(R.id.ll_article)
        LinearLayout llArticle;
        @BindView(R.id.iv_article_photo)
        ImageView ivArticlePhoto;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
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
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        public HolderArticle(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * This holder is for a link item. It has the same fields as HolderText plus the link title,
     * photo and container, so its layout must define both sets of ids.
     */
    public static class HolderLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.ll_demand)
        LinearLayout llDmand;
        @BindView(R.id.ll_supply)
        LinearLayout llSupply;
        @BindView(R.id.tv_gong)
        TextView tvGong;
        @BindView(R.id.tv_xu)
        TextView tvXu;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.tv_link_title)
        TextView tvLinkTitle;
        @BindView(R.id.iv_link_photo)
        ImageView ivLinkPhoto;
        @BindView(R.id.ll_link)
        LinearLayout llLink;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.ll_location)
        LinearLayout llLocation;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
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
        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        public HolderLink(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * This holder is for a forwarded plain item. The forwarded item's text goes in
     * qqface_forward_dynamic, and tv_forward_dynamic_delete sits in the same forwarded block
     * inside ll_forward_dynamic.
     */
    public static class HolderForwardText extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;

        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;

        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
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

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        public HolderForwardText(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * This holder is for a forwarded link. The link views carry a _forward_dynamic suffix so that
     * they can coexist with the forwarder's own qqface in one layout.
     */
    public static class HolderForwardLink extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.tv_link_title_forward_dynamic)
        TextView tvLinkTitleForwardDynamic;
        @BindView(R.id.iv_link_photo_forward_dynamic)
        ImageView ivLinkPhotoForwardDynamic;
        @BindView(R.id.ll_link_forward_dynamic)
        LinearLayout llLinkForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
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

        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;



        public HolderForwardLink(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * This holder is for a forwarded article. Unlike the other forwarded holders, it binds neither
     * qqface_forward_dynamic nor ll_forward_dynamic, so its layout is not required to have them.
     */
    public static class HolderForwardArticle extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.iv_article_thumb_forward_dynamic)
        ImageView ivArticleThumbForwardDynamic;
        @BindView(R.id.tv_article_title_forward_dynamic)
        TextView tvArticleTitleForwardDynamic;
        @BindView(R.id.ll_article_forward_dynamic)
        LinearLayout llArticleForwardDynamic;
        @BindView(R.id.iv_article_photo_forward_dynamic)
        ImageView ivArticlePhotoForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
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

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        public HolderForwardArticle(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * This holder is for a forwarded explosive item. Like HolderForwardArticle, it binds no
     * qqface_forward_dynamic or ll_forward_dynamic, only the explosive thumb, title, photo and
     * container views.
     */
    public static class HolderForwardExplosive extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.iv_explosive_thumb_forward_dynamic)
        ImageView ivExplosiveThumbForwardDynamic;
        @BindView(R.id.tv_explosive_title_forward_dynamic)
        TextView tvExplosiveTitleForwardDynamic;
        @BindView(R.id.iv_explosive_photo_forward_dynamic)
        ImageView ivExplosivePhotoForwardDynamic;
        @BindView(R.id.ll_explosive_forward_dynamic)
        LinearLayout llExplosiveForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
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

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        public HolderForwardExplosive(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * This holder is for a forwarded video. rl_video_forward_dynamic wraps the thumbnail view. The
     * shown code binds no player view.
     */
    public static class HolderForwardVideo extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        @BindView(R.id.rl_video_forward_dynamic)
        RelativeLayout rlVideoForwardDynamic;
        @BindView(R.id.iv_video_thumb_forward_dynamic)
        ImageView ivVideoThumbForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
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

        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;


        public HolderForwardVideo(View view) {
            super(view);
            KnifeKit.bind(this,view);
        }
    }

    /**
     * This holder is for a forwarded item whose body is an image grid. Unlike the other holders,
     * it builds part of its layout at construction time from a ViewStub.
     */
    public static class HolderForwardNiepic extends RecyclerView.ViewHolder {
        /**
         * This field is assigned by hand in the constructor after the ViewStub is inflated. It is
         * public and not bound by KnifeKit, and it stays null when the inflated body lacks the
         * grid id.
         */
        public MultiImageView multiImageViewForwardDynamic;
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.iv_real)
        ImageView ivReal;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_job)
        TextView tvJob;
        @BindView(R.id.iv_work)
        ImageView ivWork;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.iv_read)
        ImageView ivRead;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.iv_real1)
        ImageView ivReal1;
        @BindView(R.id.tv_chat)
        TextView tvChat;
        @BindView(R.id.qqface)
        QMUIQQFaceView qmuiqqFaceView;
        @BindView(R.id.qqface_forward_dynamic)
        QMUIQQFaceView qmuiqqFaceViewForwardDynamic;
        @BindView(R.id.tv_forward_dynamic_delete)
        TextView tvforwardDynamicDelete;
        /**
         * This stub is needed in the layout. The constructor throws if it is missing and then
         * replaces it with viewstub_imgbody.
         */
        @BindView(R.id.viewStub_forward_dynamic)
        ViewStub viewStubForwardDynamic;
        @BindView(R.id.ll_sang)
        LinearLayout llSang;
        @BindView(R.id.iv_sang)
        ImageView ivSang;
        @BindView(R.id.tv_sang)
        TextView tvSang;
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

        @BindView(R.id.ll_forward_dynamic)
        LinearLayout llForwardDynamic;

        @BindView(R.id.iv_no_intres)
        ImageView ivNoIntres;

        /**
         * Binding happens before the stub work because the stub field is only set by
         * KnifeKit.bind.
         */
        public HolderForwardNiepic(View view) {
            super(view);
            KnifeKit.bind(this,view);

            // KnifeKit.bind must run first, because it is what fills viewStubForwardDynamic from
            // R.id.viewStub_forward_dynamic. A layout without that stub leaves the field null, and
            // the holder refuses to build instead of failing later on a null stub.
            if (viewStubForwardDynamic == null)
                throw new IllegalArgumentException("viewStub is null...");

            // The layout resource has to be set before inflate(), since a ViewStub inflates
            // whatever layout it holds at that moment. A ViewStub can be inflated only once, so
            // this work belongs in the constructor, which runs once per holder, and not in a
            // per-bind path that runs again for recycled holders.
            viewStubForwardDynamic.setLayoutResource(R.layout.viewstub_imgbody);
            // inflate() swaps the stub out of the item's hierarchy for the viewstub_imgbody
            // content and returns that content's root. That is why the image grid is looked up on
            // the returned view and not through the stub.
            View inflate = viewStubForwardDynamic.inflate();
            // The grid is found by id inside the inflated body only. It is not a @BindView field
            // because it does not exist until the stub is inflated, after KnifeKit.bind has
            // already run.
            MultiImageView multiImageView1 = inflate.findViewById(R.id.multiImagView);
            // If viewstub_imgbody has no R.id.multiImagView, the field keeps its default of null
            // and construction still succeeds. Code that reads multiImageViewForwardDynamic must
            // handle null.
            if (multiImageView1 != null) {
                multiImageViewForwardDynamic = multiImageView1;
            }
        }
    }
}
