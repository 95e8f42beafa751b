/*
 * Binds the edit-registration activity's title, four text fields and two image grids from its
 * layout, and sends clicks on the back area and the submit button to the activity's click method.
 * The one-argument constructor uses the window's decor view as the root. unbind clears the fields
 * and listeners and may run only once.
 */
package com.lanvero.bfqsh.components.improve.vote.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.widget.MyGridView;

public class ModifyVoteRegistrationActivity_ViewBinding implements Unbinder {
    private ModifyVoteRegistrationActivity target;

    /**
     * Kept so unbind can detach the listeners, because the activity stores no field for these two
     * views.
     */
    private View rlBackView;
    private View btnEnterView;

    public ModifyVoteRegistrationActivity_ViewBinding(ModifyVoteRegistrationActivity target) {
        // Searches the whole window, so it must run after the activity's content view is set, or
        // the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyVoteRegistrationActivity_ViewBinding(final ModifyVoteRegistrationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleBar'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtLink = Utils.findRequiredViewAsType(source, R.id.edt_link, "field 'edtLink'", EditText.class);
        target.edtIntroduce = Utils.findRequiredViewAsType(source, R.id.edt_introduce, "field 'edtIntroduce'", EditText.class);
        target.gwTou = Utils.findRequiredViewAsType(source, R.id.gw_head, "field 'gwTou'", MyGridView.class);
        target.gwDetail = Utils.findRequiredViewAsType(source, R.id.gw_detail, "field 'gwDetail'", MyGridView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'click'");
        rlBackView = view;
        // The debouncing listener ignores a click that follows another too closely, then passes
        // the view to click, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'click'");
        btnEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyVoteRegistrationActivity target = this.target;
        // A second call fails here rather than on the already nulled view references.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.edtName = null;
        target.edtPhone = null;
        target.edtLink = null;
        target.edtIntroduce = null;
        target.gwTou = null;
        target.gwDetail = null;

        // Removes the listeners, which capture target, from views that may outlive this binding.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        btnEnterView.setOnClickListener(null);
        btnEnterView = null;
    }
}
