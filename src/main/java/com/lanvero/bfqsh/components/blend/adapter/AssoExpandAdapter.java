/*
 * Feeds an ExpandableListView with one group per CommerceRow and one child row per person in that
 * row's people list. Group rows show a member count and a label, and the first group gets fixed
 * text and a fixed icon. Child rows show a person's avatar, name, badges, company and job. The
 * AssoMsg set through setAssoMsg decides whether child rows show the settings dot and open a
 * profile on tap, and a caller-supplied OnSettingClickListener receives dot taps. Both row kinds
 * reuse views through holder objects stored in the view tag.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.BeautifulGirlPageActivity;
import com.lanvero.bfqsh.components.blend.activity.CommonPageActivity;
import com.lanvero.bfqsh.components.blend.model.AssoMsg;
import com.lanvero.bfqsh.components.blend.model.CommerceRow;
import com.lanvero.bfqsh.components.blend.model.GroupPeople;

import java.util.List;

public class AssoExpandAdapter extends BaseExpandableListAdapter {


    private Context context;
    private ExpandableListView mListView;
    /**
     * This is the caller's list itself, not a copy. After changing it, the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    private List<CommerceRow> list;
    /**
     * May be null until setAssoMsg is called. While it is null, children show no dot and do not
     * respond to taps.
     */
    private AssoMsg assoMsg;
    private int type;

    /**
     * Placeholder avatars, picked by childPosition % 6.
     */
    private int[] temps = new int[]{
            R.drawable.temp_001, R.drawable.temp_002, R.drawable.temp_003,
            R.drawable.temp_004, R.drawable.temp_005, R.drawable.temp_006
    };
    /**
     * Overwritten at every child bind, so it only holds the index for the row being bound.
     */
    private int placeholderIndex = 0;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Refreshes the list so bound children recompute the dot and click rules from the new value.
     */
    public void setAssoMsg(AssoMsg assoMsg) {
        this.assoMsg = assoMsg;
        notifyDataSetChanged();
    }
    public void setOnSettingClickListener(OnSettingClickListener onSettingClickListener) {
        this.onSettingClickListener = onSettingClickListener;
    }

    /**
     * Must be set before any dot is tapped, because the dot's click handler calls it without a
     * null check.
     */
    private OnSettingClickListener onSettingClickListener;

    public AssoExpandAdapter(Context context, ExpandableListView listView, List<CommerceRow> list) {
        this.context = context;
        this.mListView = listView;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null people list counts as zero children, which matches the count text shown on the
        // group row.
        if (list.get(i).getPeopleList() != null) {
            return list.get(i).getPeopleList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int i) {
        return list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return null;
    }

    @Override
    public long getGroupId(int i) {
        // Group ids equal group positions.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder = null;
        // Child views are inflated and looked up only for a new row. A recycled view brings its
        // holder back through getTag.
        if (view == null) {
            // 取得布局文件中的View，显示Group数据
            view = LayoutInflater.from(context).inflate(R.layout.item_asso_group, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvGroupName = (TextView) view.findViewById(R.id.tv_title);
            groupViewHolder.avatarView = (ImageView) view.findViewById(R.id.avatar);
            groupViewHolder.tvNum = (TextView) view.findViewById(R.id.tv_num);
            groupViewHolder.tvTag = (TextView) view.findViewById(R.id.tv_tag);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }

        // 显示Group信息
        if (list.get(i).getPeopleList() != null) {
            // The count text is the list size plus a fixed suffix, so 5 people gives "5人". A null
            // list shows the zero text instead.
            groupViewHolder.tvNum.setText(list.get(i).getPeopleList().size() + "人");
        } else {
            groupViewHolder.tvNum.setText("0人");
        }
        // Group 0 always gets the fixed title, tag and icon. Every later group shows its row name
        // with the other icon.
        if (i > 0) {
            groupViewHolder.tvTag.setText("查看私密组商脉");
            groupViewHolder.tvGroupName.setText(list.get(i).getName());
            groupViewHolder.avatarView.setImageResource(R.drawable.icon_priva);
        } else {
            groupViewHolder.tvTag.setText("查看商会商脉");
            groupViewHolder.tvGroupName.setText("商会成员");
            groupViewHolder.avatarView.setImageResource(R.drawable.icon_comc);
        }

        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_asso_child, null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.ivHead = (QMUIRadiusImageView) view.findViewById(R.id.iv_head);
            childViewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            childViewHolder.tvTag = (TextView) view.findViewById(R.id.tv_tag);
            childViewHolder.ivReal = (ImageView) view.findViewById(R.id.iv_real);
            childViewHolder.ivReal1 = (ImageView) view.findViewById(R.id.iv_real1);
            childViewHolder.ivWork = (ImageView) view.findViewById(R.id.iv_work);
            childViewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            childViewHolder.dot = (ImageView) view.findViewById(R.id.iv_dot);
            childViewHolder.tvCompany = (TextView) view.findViewById(R.id.tv_company);
            childViewHolder.tvJob = (TextView) view.findViewById(R.id.tv_job);
            childViewHolder.llCompany = (LinearLayout) view.findViewById(R.id.ll_company);
            view.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }

        // 显示成员信息
        final List<GroupPeople> peopleList = list.get(groupPosition).getPeopleList();
        // The placeholder follows the child position: child 7 gives 7 % 6 = 1, which selects
        // temp_002.
        placeholderIndex = childPosition % 6;
        // A new GlideDrawableImageViewTarget is made on each bind. Its onResourceReady only defers
        // to the parent, which sets the image on ivHead.
        Glide.with(context).load(peopleList.get(childPosition).getUser().getAvatar()).placeholder(ContextCompat.getDrawable(context,temps[placeholderIndex])).dontAnimate().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(childViewHolder.ivHead) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });

        // The people list is read here without a null check. This works because children only
        // exist when getChildrenCount found the list non-null.
        childViewHolder.tvTag.setText(peopleList.get(childPosition).getLevelName());
        childViewHolder.tvName.setText(peopleList.get(childPosition).getUser().getNickname());
        // Identity ids 3, 4 and 6 replace the nickname set just above with getName. Any other id
        // keeps the nickname.
        if (peopleList.get(childPosition).getUser().getUserIdentity().getIdentityId() == 3
                || peopleList.get(childPosition).getUser().getUserIdentity().getIdentityId() == 4
                || peopleList.get(childPosition).getUser().getUserIdentity().getIdentityId() == 6) {
            childViewHolder.tvName.setText(peopleList.get(childPosition).getUser().getName());
        }
        // A verify status of 2 shows both real-name badges. Any other value hides them, so a
        // recycled row does not keep a badge.
        if (peopleList.get(childPosition).getUser().getVerifyStatus() == 2) {
            childViewHolder.ivReal.setVisibility(View.VISIBLE);
            childViewHolder.ivReal1.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.ivReal.setVisibility(View.GONE);
            childViewHolder.ivReal1.setVisibility(View.GONE);
        }
        // The work badge follows the same rule, shown only when getWorkVerify equals 2.
        if (peopleList.get(childPosition).getUser().getWorkVerify() == 2) {
            childViewHolder.ivWork.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.ivWork.setVisibility(View.GONE);
        }

        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(peopleList.get(childPosition).getUser().getCompany())) {
            sb.append(peopleList.get(childPosition).getUser().getCompany());
        }
        if (!TextUtils.isEmpty(peopleList.get(childPosition).getUser().getPosition())) {
            sb.append("." + peopleList.get(childPosition).getUser().getPosition());
        }
        // Company and job each show only when non-empty and are hidden otherwise. Hiding them also
        // clears what a recycled row showed.
        if (!TextUtils.isEmpty(peopleList.get(childPosition).getUser().getCompany())) {
            childViewHolder.tvCompany.setVisibility(View.VISIBLE);
            childViewHolder.tvCompany.setText(peopleList.get(childPosition).getUser().getCompany());
        } else {
            childViewHolder.tvCompany.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(peopleList.get(childPosition).getUser().getPosition())) {
            childViewHolder.tvJob.setVisibility(View.VISIBLE);
            childViewHolder.tvJob.setText(peopleList.get(childPosition).getUser().getPosition());
        } else {
            childViewHolder.tvJob.setVisibility(View.GONE);
        }
        // The dot starts visible only when assoMsg has tissue flag 1, and the checks below can
        // only hide it, so they must stay after this one. With flag 1, group 0 and a level name
        // other than the fixed literal, the dot stays visible. The same person in group 2 has it
        // hidden.
        if (assoMsg != null) {
            if (1 ==assoMsg.getTissueFlag()) {
                childViewHolder.dot.setVisibility(View.VISIBLE);
            } else {
                childViewHolder.dot.setVisibility(View.GONE);
            }
        }else {
            childViewHolder.dot.setVisibility(View.GONE);
        }
        if (groupPosition > 0) {
            childViewHolder.dot.setVisibility(View.GONE);
        }
        // A row whose level name equals this literal never gets the dot.
        if ("创建人".equals(peopleList.get(childPosition).getLevelName())) {
            childViewHolder.dot.setVisibility(View.GONE);
        } else {
            childViewHolder.tvTag.setText(peopleList.get(childPosition).getLevelName());
        }

        // The handler passes the tapped view and this row's GroupPeople, looked up by the captured
        // child position.
        childViewHolder.dot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingClickListener.onSettingClick(v, peopleList.get(childPosition));
            }
        });
        // The row opens a profile only for tissue flags 1 to 3. Otherwise the listener is cleared,
        // so a recycled view does not keep the listener from a previous row.
        if (assoMsg != null && (assoMsg.getTissueFlag() == 1 || assoMsg.getTissueFlag() == 2 || assoMsg.getTissueFlag() == 3)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Identity type 0 opens CommonPageActivity, and any other value opens
                    // BeautifulGirlPageActivity. Both receive the user id as a String, and the
                    // cast requires context to be an Activity.
                    if (peopleList.get(childPosition).getUser().getIdentityType() == 0) {
                        CommonPageActivity.launch((Activity) context, peopleList.get(childPosition).getUser().getId() + "");
                    } else {
                        BeautifulGirlPageActivity.launch((Activity) context, peopleList.get(childPosition).getUser().getId() + "");
                    }

                }
            });
        } else {
            view.setOnClickListener(null);
        }

        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets the list deliver clicks on child rows.
        return true;
    }

    // Group ViewHolder
    class GroupViewHolder {
        TextView tvGroupName;
        TextView tvNum;
        TextView tvTag;
        ImageView avatarView;
    }

    /**
     * Caches the child row's views, found by id, and is kept in the view tag for reuse.
     */
    class ChildViewHolder {
        QMUIRadiusImageView ivHead;
        TextView tvName;
        TextView tvTag;
        ImageView ivReal;
        ImageView ivReal1;
        ImageView ivWork;
        TextView tvTime;
        ImageView dot;
        TextView tvCompany;
        TextView tvJob;
        LinearLayout llCompany;
    }
    /**
     * Called from a child's dot with the tapped view and that row's person.
     */
    public interface OnSettingClickListener {
        public void onSettingClick(View view,GroupPeople peoples);
    }
}
