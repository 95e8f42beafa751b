/*
 * Feeds an ExpandableListView with two fixed header rows, each of which expands into a list of
 * labels taken from a LabelList. The constructor adds the two lists to children once, in the same
 * order as GROUPS, so group index i always matches children.get(i). Each child row opens
 * FindServiceActivity for its label when tapped.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.FindServiceActivity;
import com.lanvero.bfqsh.components.blend.model.Identity;
import com.lanvero.bfqsh.components.blend.model.LabelList;

import java.util.ArrayList;
import java.util.List;

/**
 * The 商脉 categories: group 0 holds the skill labels, group 1 the other labels. Tapping a label
 * opens FindServiceActivity listing the people of that identity.
 */
public class SecondExpandAdapter extends BaseExpandableListAdapter {

    /**
     * Header texts, in the same order as the lists added to children. Their count fixes
     * getGroupCount at 2.
     */
    private static final String[] GROUPS = {"技能", "身份"};

    private Activity activity;
    private ExpandableListView listView;
    /**
     * After construction this holds exactly two lists, never null, one per group.
     */
    private List<List<Identity>> children = new ArrayList<>();

    public SecondExpandAdapter(Activity activity, ExpandableListView listView, LabelList labelList) {
        this.activity = activity;
        this.listView = listView;
        List<Identity> skill = null;
        List<Identity> notSkill = null;
        // A null labelList or result leaves both lists null, and any null list is replaced below
        // by an empty one. getChildrenCount then returns 0 instead of failing.
        if (labelList != null && labelList.getResult() != null) {
            skill = labelList.getResult().getSkillList();
            notSkill = labelList.getResult().getNotSkillList();
        }
        children.add(skill == null ? new ArrayList<Identity>() : skill);
        children.add(notSkill == null ? new ArrayList<Identity>() : notSkill);
    }

    @Override
    public int getGroupCount() {
        return GROUPS.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return GROUPS[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The ids are only positions, which is why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A row is inflated only when the list has none to reuse, but its text is set on every
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_role_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(GROUPS[groupPosition]);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_role_child, parent, false);
        }
        // The click listener below captures this Identity. The listener is replaced on each call,
        // so a reused row opens its current label.
        final Identity item = children.get(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(item.getLabelName());
        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        Glide.with(activity).load(item.getIcon()).placeholder(R.drawable.temp_001).dontAnimate().into(ivIcon);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label id as text together with the label name.
                FindServiceActivity.launch(activity, item.getId() + "", item.getLabelName());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
