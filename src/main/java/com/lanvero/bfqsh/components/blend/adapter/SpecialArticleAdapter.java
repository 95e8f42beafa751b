/*
 * Binds article entries to RecyclerView rows. Each row shows the author block (avatar, name,
 * verification mark, follow button, company and job), then the title, relative time, read count,
 * up to three images and four counters. Follow and unfollow taps go to two listeners that callers
 * set from outside, together with the entry and its bind-time position. Taps on the row or on its
 * image grid go to the base adapter's item-click callback. Rows are reused, so the branch for
 * entries without a user clears the listeners, texts and visibility that the user branch sets.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.activity.BeautifulGirlPageActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.blend.model.SpecialArticle;
import com.lanvero.bfqsh.components.home.adapter.CompanylistAdapter;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;
import com.lanvero.bfqsh.utils.ObjectUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.TimeUtil;
import com.lanvero.bfqsh.widget.FeedGridView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SpecialArticleAdapter extends SimpleRecAdapter<SpecialArticle.ResultBean.ListBean, SpecialArticleAdapter.ViewHolder> {


    /**
     * Called when a row in a followed or mutual state is tapped. It stays null until
     * setOnCancelFocusListener is called, and the click handler calls it without a check.
     */
    private OnCancelFocusListener onCancelFocusListener;

    /**
     * Called when the follow button is tapped in a not-followed state. It stays null until
     * setOnFocusListener is called, so it must be set before any row can be tapped.
     */
    private OnFocusListener onFocusListener;

    public SpecialArticleAdapter(Context context) {
        super(context);
    }

    /**
     * Six avatar placeholders picked by position modulo six, so neighbouring rows tend to show
     * different placeholders.
     */
    private int[] temps = new int[]{
            R.drawable.temp_001,
            R.drawable.temp_002,
            R.drawable.temp_003,
            R.drawable.temp_004,
            R.drawable.temp_005,
            R.drawable.temp_006,};

    /**
     * Rewritten at the start of every bind. It only means something during the bind that set it.
     */
    private int placeholderIndex = 0;

    @Override
    public int getLayoutId() {
        // The layout must contain every id the holder binds, or holder creation fails.
        return R.layout.item_article;
    }

    @Override
    public SpecialArticleAdapter.ViewHolder newViewHolder(View view) {
        return new SpecialArticleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SpecialArticleAdapter.ViewHolder holder, int position) {


        // data is the list kept by the base adapter. The position must lie inside it.
        final SpecialArticle.ResultBean.ListBean item = data.get(position);

        // For example, position 8 gives 8 % 6 = 2, so temp_003 is shown.
        placeholderIndex = position % 6;

        if (!ObjectUtil.isEmpty(item.getUser())) {
            // The placeholder shows until the avatar arrives. dontAnimate swaps the image in
            // without a crossfade, and the source image is cached on disk. The anonymous target
            // only delegates to its parent, so it behaves like a plain image target.
            Glide.with(context)
                    .load(item.getUser().getAvatar())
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

            // Identity type 0 opens the common profile page and any other type opens the other
            // page, passing the user id as a string. The cast requires the adapter's context to be
            // an Activity.
            holder.ivPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getUser().getIdentityType() == 0) {
                        CommonPageActivity.launch((Activity) context, item.getUser().getId() + "");
                    } else {
                        BeautifulGirlPageActivity.launch((Activity) context, item.getUser().getId() + "");
                    }
                }
            });

            // Starts with the nickname. The next check overwrites it with the name for identity
            // ids 3, 4 and 6.
            holder.tvName.setText(item.getUser().getNickname());
            holder.tvFocus.setVisibility(View.VISIBLE);


            if (item.getUser().getUserIdentity().getIdentityId() == 3 || item.getUser().getUserIdentity().getIdentityId() == 4 || item.getUser().getUserIdentity().getIdentityId() == 6) {
                holder.tvName.setText(item.getUser().getName());
            }
            // The verification mark appears only for verify status 2 and is hidden otherwise. It
            // is set both ways because rows are reused.
            if (item.getUser().getVerifyStatus() == 2) {
                holder.ivReal.setVisibility(View.VISIBLE);
            } else {
                holder.ivReal.setVisibility(View.GONE);
            }


            // Like types -1, 0 and 3 show the filled follow style. A tap there asks the follow
            // listener to follow this author.
            if (item.getUser().getLikeType() == -1 || item.getUser().getLikeType() == 0 || item.getUser().getLikeType() == 3) {
                holder.tvFocus.setText("关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r1);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The self-follow check runs only when a user token is present. A
                        // logged-in user tapping their own entry gets a notice, and the listener
                        // is not called.
                        if (!TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
                            if (AccountManager.getInstance().getUserInfo().getId() == item.getUser().getId()) {
                                QMUtil.showMsg(context, "不能关注自己哦！", QMUITipDialog.Builder.ICON_TYPE_INFO);
                                return;
                            }
                        }
                        onFocusListener.onFocus(item, position);
                    }
                });
            }
            // Like type 2 (followed) and like type 4 (mutual) both use the outlined style. In both
            // states a tap goes to the cancel listener rather than the follow listener.
            if (item.getUser().getLikeType() == 2) {
                holder.tvFocus.setText("已关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelFocusListener.onCancel(item, position);
                    }
                });
            }
            if (item.getUser().getLikeType() == 4) {
                holder.tvFocus.setText("互相关注");
                holder.tvFocus.setBackgroundResource(R.drawable.shape_focus_r2);
                holder.tvFocus.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                holder.tvFocus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCancelFocusListener.onCancel(item, position);
                    }
                });
            }
            // Cleared first so that a reused row does not keep opening a previous entry's company
            // list.
            holder.ll_more1.setOnClickListener(null);
            holder.ll_more2.setOnClickListener(null);
            // Shows the first company and position. When the list has more than one entry, both
            // areas open a dialog listing all of them.
            if (item.getUser().getCompanyPositionList() != null && item.getUser().getCompanyPositionList().size() > 0) {

                holder.tvCompany.setText(item.getUser().getCompanyPositionList().get(0).getCompany());
                holder.tvJob.setText(item.getUser().getCompanyPositionList().get(0).getPosition());
                if (item.getUser().getCompanyPositionList().size() > 1) {
                    holder.ivMore.setVisibility(View.VISIBLE);
                    holder.ll_more1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Builds the dialog on each tap. It inflates the list layout, gives
                            // its RecyclerView a vertical layout manager, and fills it with the
                            // full company list. The back key closes the dialog.
                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
                            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(mLinearLayoutManager);

                            CompanylistAdapter companylistAdapter = new CompanylistAdapter(context, item.getUser().getCompanyPositionList());
                            recyclerView.setAdapter(companylistAdapter);

                            AlertDialog firstDialog = new AlertDialog.Builder(context)
                                    .setView(view)
                                    .setCancelable(true) //设置手机返回键关闭弹窗
                                    .create();
                            firstDialog.show();
                        }
                    });

                    // Opens the same dialog as the first area, so either area works as the
                    // trigger.
                    holder.ll_more2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            View view = LayoutInflater.from(context).inflate(R.layout.dialog_company_list, null);
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
                            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(mLinearLayoutManager);
                            CompanylistAdapter companylistAdapter = new CompanylistAdapter(context, item.getUser().getCompanyPositionList());
                            recyclerView.setAdapter(companylistAdapter);

                            AlertDialog firstDialog = new AlertDialog.Builder(context)
                                    .setView(view)
                                    .setCancelable(true) //设置手机返回键关闭弹窗
                                    .create();
                            firstDialog.show();

                        }
                    });
                } else {
                    holder.ivMore.setVisibility(View.GONE);
                }
            } else {
                holder.ivMore.setVisibility(View.GONE);
            }







            // This runs after the list branch in every case. The more icon always ends up hidden,
            // and both texts come from the user's own company and position fields. The click areas
            // set above stay attached.
            holder.ivMore.setVisibility(View.GONE);
            holder.tvCompany.setText(item.getUser().getCompany());
            holder.tvJob.setText(item.getUser().getPosition());
        } else {
            // Cancels any pending avatar load for this reused view, so a late image cannot replace
            // the placeholder.
            Glide.clear(holder.ivPic);
            holder.ivPic.setImageResource(temps[placeholderIndex]);
            holder.ivPic.setOnClickListener(null);
            holder.tvName.setText("");
            holder.ivReal.setVisibility(View.GONE);
            holder.tvFocus.setOnClickListener(null);
            holder.tvFocus.setVisibility(View.GONE);
            holder.ll_more1.setOnClickListener(null);
            holder.ll_more2.setOnClickListener(null);
            holder.ivMore.setVisibility(View.GONE);
            holder.tvCompany.setText("");
            holder.tvJob.setText("");
        }

        // These fields are filled whether or not the entry has a user.
        holder.tvContent.setText(item.getTitle());
        holder.tvTime.setText(TimeUtil.getTimeFormatText(item.getCreateTime()));
        holder.tvRead.setText(item.getReadCount() + "阅读");
        // A new list is built on every bind. An entry without images passes an empty list, which
        // clears the grid of a reused row.
        List<FeedPhotoModel> list = new ArrayList<>();
        if (!ObjectUtil.isEmpty(item.getImageArr())) {
            int size = item.getImageArr().size();
            // show at most three images
            int count = item.getImageArr().size() < 3 ? size : 3;
            // Each URL is passed as both arguments of the photo model. For example, five images
            // give a count of 3 and two images give a count of 2.
            for (int i = 0; i < count; i++) {
                list.add(new FeedPhotoModel(item.getImageArr().get(i), item.getImageArr().get(i)));
            }
        }
        holder.listView.setPhotoAdapter(list);
        // A tap on any image reports the same as a tap on the row, with type 0. The tapped image's
        // index is ignored.
        holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int imagePosition, long id) {
                // Both position and holder are captured at bind time. If items are inserted above
                // the row without a rebind, the position reported here is stale.
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRecItemClick().onItemClick(position, item, 0, holder);
            }
        });
        // The empty-string prefix makes each count a String. Passing a bare int to setText would
        // be treated as a resource id.
        holder.tvPrise.setText("" + item.getLikeCount());
        holder.tvComment.setText("" + item.getCommentCount());
        holder.tvSang.setText("" + item.getRewardCount());
        holder.tvShare.setText("" + item.getForward());
    }


    /**
     * The fields are filled by the binding class when KnifeKit.bind runs in the constructor.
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
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_read)
        TextView tvRead;
        @BindView(R.id.tv_prise)
        TextView tvPrise;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_sang)
        TextView tvSang;
        @BindView(R.id.tv_share)
        TextView tvShare;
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
        @BindView(R.id.iv_real)
        ImageView ivReal;


        public ViewHolder(View itemView) {
            super(itemView);
            // Binds in the constructor so every field is set before the first onBindViewHolder
            // call.
            KnifeKit.bind(this, itemView);
        }
    }

    /**
     * Parses the HTML with Jsoup and collects the src attribute of every img element in document
     * order, logging each one. It returns an empty list when there are no images and null when
     * parsing throws, so callers must handle both.
     */
    private ArrayList<String> getHtmlImages(String html) {

        try {
            Document doc = Jsoup.parse(html);
            Elements elements = doc.select("img");
            ArrayList<String> mImageUrlList = new ArrayList<>();
            mImageUrlList.clear();
            for (int i = 0; i < elements.size(); i++) {
                Log.e("example_user", "elements" + elements.get(i).attr("src"));
                mImageUrlList.add(elements.get(i).attr("src"));
            }
            return mImageUrlList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Receives the entry and its bind-time position when the user asks to stop following its
     * author.
     */
    public interface OnCancelFocusListener {

        void onCancel(SpecialArticle.ResultBean.ListBean item, int position);
    }

    /**
     * Must be called before rows in a followed or mutual state can be tapped.
     */
    public void setOnCancelFocusListener(OnCancelFocusListener onCancelFocusListener) {
        this.onCancelFocusListener = onCancelFocusListener;
    }

    /**
     * Receives the entry and its bind-time position when the user asks to follow its author.
     */
    public interface OnFocusListener {

        void onFocus(SpecialArticle.ResultBean.ListBean item, int position);
    }

    /**
     * Must be called before rows in a not-followed state can be tapped.
     */
    public void setOnFocusListener(OnFocusListener onFocusListener) {
        this.onFocusListener = onFocusListener;
    }

}
