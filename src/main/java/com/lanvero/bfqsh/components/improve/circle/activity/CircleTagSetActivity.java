/*
 * Shows one circle member's profile and the circle's tags as single-choice chips, and assigns or
 * removes the member's tag through the PImprove presenter. The member and its list position arrive
 * as intent extras. The tag list is fetched in onResume, and each reply rebuilds the chips with
 * the one matching the member's current tag name pre-checked. A successful set or delete (code -1)
 * hands the returned member and the same position back to the caller through setResult, then
 * finishes.
 */
package com.lanvero.bfqsh.components.improve.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.android.flexbox.FlexboxLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.model.CircleOpreation;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTag;
import com.lanvero.bfqsh.components.improve.circle.model.CircleTagList;
import com.lanvero.bfqsh.components.improve.model.Member;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//设置标签
public class CircleTagSetActivity extends XActivity<PImprove> implements IntfImproveV {

	@BindView(R.id.toolbar_title)
	TextView tvTitle;

	@BindView(R.id.tv_add_tag)
	TextView tvAddTag;

	@BindView(R.id.iv_avatar)
	CircleImageView ivPic;

	@BindView(R.id.tv_name)
	TextView tvName;

	@BindView(R.id.tv_company)
	TextView tvCompany;

	@BindView(R.id.tv_tag)
	TextView tvTag;
	@BindView(R.id.iv_real_verify)
	ImageView ivRealVerify;
	@BindView(R.id.tv_manager)
	TextView tvManager;
	@BindView(R.id.tv_vip)
	TextView tvVip;

	@BindView(R.id.flexboxLayout)
	FlexboxLayout flexboxLayout;

	@BindView(R.id.tv_delete)
	TextView tvDelete;

	/**
	 * Read from the intent in initData. It supplies the circle id, tag and user id for the
	 * requests and for the tag-manage launch.
	 */
	private Member member;
	/**
	 * Returned unchanged in the result so the caller can find the row it came from.
	 */
	private int po;

	@OnClick({R.id.rl_back, R.id.btn_enter, R.id.tv_add_tag, R.id.tv_manage_tag,R.id.tv_delete})
	public void click(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.btn_enter:
				set();
				break;
			case R.id.tv_delete:
				deleteTag();
				break;
			case R.id.tv_add_tag:
			// Both entries open the tag manager for this member's circle. The list reloads in
			// onResume on return.
			case R.id.tv_manage_tag:
				CircleTagManageActivity.launch(context, member.getCircleId());
				break;
		}
	}


	public void set() {
		// Nothing happens, not even a tip, until the first list reply has filled labels.
		if (null != labels) {
			boolean checked = false;
			for (CircleTag ct : labels) {
				if (ct.isChecked()) {
					Map<String, String> paras = new HashMap<>();
					paras.put("tagId", ct.getTagId()+"");
					paras.put("uniqueId", member.getUser().getUniqueId());
					paras.put("tagFlag", "true");
					getP().circleSetTag(-1, paras);
					// The dialog is kept so showData or showError can dismiss it when the reply
					// comes.
					tipDialog = QMUtil.showLoading(context, "请稍后...");
					checked = true;
					// Only the first checked tag is sent. Chip clicks keep at most one checked
					// anyway.
					break;
				}
			}
			if (!checked) {
				QMUtil.showMsg(context, "请选择标签", QMUITipDialog.Builder.ICON_TYPE_INFO);
			}
		}
	}


	public void deleteTag() {
		// Runs only when the member has a tag name. It sends the member's stored tagId with
		// tagFlag "false" and uses the same -1 path as set.
		if (!TextUtils.isEmpty(member.getTagName())) {
			Map<String, String> paras = new HashMap<>();
			paras.put("tagId", member.getTagId()+"");
			paras.put("uniqueId", member.getUser().getUniqueId());
			paras.put("tagFlag", "false");
			getP().circleSetTag(-1, paras);
			tipDialog = QMUtil.showLoading(context, "请稍后...");
		}
	}

	@Override
	public void showError(int i, NetError netError) {
		if(null!=netError){
			QMUtil.showMsg(context, netError.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
		}
		// Closes the loading dialog on failure so the screen does not stay blocked.
		if (null != tipDialog) {
			tipDialog.dismiss();
		}
	}

	private QMUITipDialog tipDialog;

	@Override
	public void showData(int i, Object o) {
		// Dismissed before anything else, so any reply, including a list reply, clears the loading
		// dialog.
		if (null != tipDialog) {
			tipDialog.dismiss();
		}
		if (o instanceof CircleTagList) {
			CircleTagList ctl = (CircleTagList) o;
			labels = ctl.getResult();
			flexboxLayout.removeAllViews();
			for (CircleTag ct : labels) {
				// New objects arrive with every reply, so only the member's saved tag ends up
				// checked. A chip picked before leaving the screen is not kept.
				if (ct.getTagName().equals(member.getTagName())) {
					ct.setChecked(true);
				}
				addChildToFlexboxLayout(ct);
			}
			// The add-tag hint shows only when the circle has no tags.
			if (labels.size() > 0) {
				tvAddTag.setVisibility(View.GONE);
			} else {
				tvAddTag.setVisibility(View.VISIBLE);
			}
		}
		if (-1 == i) {
			CircleOpreation aud = (CircleOpreation) o;
			if (aud.getCode() == 200) {
				ToastUtils.showShort("设置成功");
				// The server's updated member, not the local one, goes back to the caller.
				Member member = aud.getResult();
				Intent intent = new Intent();
				intent.putExtra("member", member);
				intent.putExtra("po", po);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				QMUtil.showMsg(context, aud.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
			}
		}
	}

	/**
	 * req is the request code the caller receives along with the member and position.
	 */
	public static void launch(Activity activity, Member member, int po, int req) {
		Router.newIntent(activity)
				.to(CircleTagSetActivity.class)
				.putSerializable("member", member)
				.putInt("po", po)
				.requestCode(req)
				.launch();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_circle_set_tag;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		tvTitle.setText("设置标签");
		member = (Member) getIntent().getSerializableExtra("member");
		po = getIntent().getIntExtra("po", 0);
		Picasso.get().load(member.getUser().getAvatar()).into(ivPic);
		tvName.setText(member.getUser().getNickname());
		// The real name, when present, replaces the nickname shown just above.
		if (!TextUtils.isEmpty(member.getUser().getName())) {
			tvName.setText(member.getUser().getName());
		}
		// Both values are needed. For example, company "A" and position "B" show as "A.B"; if
		// either is empty the line is hidden.
		if (TextUtils.isEmpty(member.getUser().getCompany()) || TextUtils.isEmpty(member.getUser().getPosition())) {
			tvCompany.setVisibility(View.GONE);
		} else {
			tvCompany.setVisibility(View.VISIBLE);
			tvCompany.setText(member.getUser().getCompany() + "." + member.getUser().getPosition());
		}
		if (!TextUtils.isEmpty(member.getTagName())) {
			tvTag.setText(member.getTagName());
			tvTag.setVisibility(View.VISIBLE);
		} else {
			tvTag.setVisibility(View.GONE);
		}

		// The verify icon shows only when the status equals 2.
		if (member.getUser().getVerifyStatus() == 2) {
			ivRealVerify.setVisibility(View.VISIBLE);
		} else {
			ivRealVerify.setVisibility(View.GONE);
		}
		// Only admins get a label. It reads "创建者" when the create flag is also set, and "管理员"
		// otherwise.
		if (member.isAdminFlag()) {
			tvManager.setVisibility(View.VISIBLE);
			if (member.isCreateFlag()) {
				tvManager.setText("创建者");
			} else {
				tvManager.setText("管理员");
			}
		} else {
			tvManager.setVisibility(View.GONE);
		}
		if (member.isVipFlag()) {
			tvVip.setVisibility(View.VISIBLE);
		} else {
			tvVip.setVisibility(View.GONE);
		}

		// The delete action only makes sense when a tag is assigned, so it is hidden otherwise.
		if(!TextUtils.isEmpty(member.getTagName())){
			tvDelete.setVisibility(View.VISIBLE);
		}else{
			tvDelete.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so tags added in the manager screen appear after returning.
		Map<String, String> paras = new HashMap<>();
		paras.put("circleId", member.getCircleId());
		getP().circleTagList(1, paras);
	}

	private void addChildToFlexboxLayout(CircleTag bean) {
		View view = LayoutInflater.from(this).inflate(R.layout.item_evaluate, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_name);
		textView.setText(bean.getTagName());
		view.setTag(bean);
		// The chip's style follows its checked flag. Clicks change the flag and rebuild, rather
		// than restyling a single view.
		if (bean.isChecked()) {
			textView.setBackgroundResource(R.drawable.shape_circle_tag_checked);
			textView.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

		} else {
			textView.setBackgroundResource(R.drawable.shape_circle_tag_unchecked);
			textView.setTextColor(Color.parseColor("#979797"));
		}
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Makes this chip the only checked one by comparing with equals, then rebuilds
				// every chip so all styles update.
				bean.setChecked(true);
				for (CircleTag ct : labels) {
					if (!ct.equals(bean)) {
						ct.setChecked(false);
					}
				}
				checkLabeel();
			}
		});
		flexboxLayout.addView(view);
	}

	/**
	 * Null until the first list reply. set and the chip click handlers read it.
	 */
	private List<CircleTag> labels;

	/**
	 * Clears and re-inflates one chip per tag from the current checked flags.
	 */
	private void checkLabeel() {
		flexboxLayout.removeAllViews();
		for (CircleTag ct : labels) {
			addChildToFlexboxLayout(ct);
		}
	}

	@Override
	public PImprove newP() {
		return new PImprove(context);
	}

}
