/*
 * Connects PubGoodsActivity's annotated fields and click handler to views found under a root view,
 * and undoes that in unbind. The constructor looks up each view by id as a required view, assigns
 * it to the activity field, and for the five clickable ids installs a DebouncingOnClickListener
 * that forwards to click(View). Clickable views are kept in private fields so unbind can detach
 * their listeners. unbind nulls the activity fields and may run only once.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

public class PubGoodsActivity_ViewBinding implements Unbinder {
    private PubGoodsActivity target;

    /**
     * Views that received listeners, kept only so unbind can clear them; four of them have no
     * matching activity field.
     */
    private View viewLlCheckAgent;
    private View viewRlBack;
    private View viewLlCheckPub;
    private View viewLlCheckNopub;
    private View viewBtnEnter;

    /**
     * Uses the window's decor view as the root, so the layout must already be set on the activity.
     */
    public PubGoodsActivity_ViewBinding(PubGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PubGoodsActivity_ViewBinding(final PubGoodsActivity target, View source) {
        this.target = target;
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.checkBoxPub = Utils.findRequiredViewAsType(source, R.id.check_box_pub, "field 'checkBoxPub'", CheckBox.class);
        target.checkBoxAgent = Utils.findRequiredViewAsType(source, R.id.check_box_agent, "field 'checkBoxAgent'", CheckBox.class);
        target.checkBoxNopub = Utils.findRequiredViewAsType(source, R.id.check_box_nopub, "field 'checkBoxNopub'", CheckBox.class);
        View view;
        // ll_check_agent is both a field and a click target, so it is found once as a plain View,
        // cast for the field, then given the listener.
        view = Utils.findRequiredView(source, R.id.ll_check_agent, "field 'llCheckAgent' and method 'click'");
        target.llCheckAgent = Utils.castView(view, R.id.ll_check_agent, "field 'llCheckAgent'", LinearLayout.class);
        viewLlCheckAgent = view;
        // The debouncing listener ignores repeated clicks that arrive before the first one has
        // finished dispatching, so a quick double tap on btn_enter reaches pub() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.llGong = Utils.findRequiredViewAsType(source, R.id.ll_gong, "field 'llGong'", LinearLayout.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtSalePrice = Utils.findRequiredViewAsType(source, R.id.edt_sale_price, "field 'edtSalePrice'", EditText.class);
        target.edtGongPrice = Utils.findRequiredViewAsType(source, R.id.edt_gong_price, "field 'edtGongPrice'", EditText.class);
        target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
        target.edtNotice = Utils.findRequiredViewAsType(source, R.id.edt_notice, "field 'edtNotice'", EditText.class);
        target.gwTou = Utils.findRequiredViewAsType(source, R.id.gw_tou, "field 'gwTou'", MyGridView.class);
        target.gwDetail = Utils.findRequiredViewAsType(source, R.id.gw_detail, "field 'gwDetail'", MyGridView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_pub, "method 'click'");
        viewLlCheckPub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_check_nopub, "method 'click'");
        viewLlCheckNopub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
        viewBtnEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

	/**
	 * Clearing target first makes a second call throw IllegalStateException. The activity's view
	 * fields are nulled and every listener is detached, so this object no longer links the views
	 * to the activity.
	 */
	@Override
	public void unbind() {
		PubGoodsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBar = null;
		target.checkBoxPub = null;
		target.checkBoxAgent = null;
		target.checkBoxNopub = null;
		target.llCheckAgent = null;
		target.llGong = null;
		target.edtName = null;
		target.edtSalePrice = null;
		target.edtGongPrice = null;
		target.edtIntroduce = null;
		target.edtNotice = null;
		target.gwTou = null;
		target.gwDetail = null;

		viewLlCheckAgent.setOnClickListener(null);
		viewLlCheckAgent = null;
		viewRlBack.setOnClickListener(null);
		viewRlBack = null;
		viewLlCheckPub.setOnClickListener(null);
		viewLlCheckPub = null;
		viewLlCheckNopub.setOnClickListener(null);
		viewLlCheckNopub = null;
		viewBtnEnter.setOnClickListener(null);
		viewBtnEnter = null;
	}
}
