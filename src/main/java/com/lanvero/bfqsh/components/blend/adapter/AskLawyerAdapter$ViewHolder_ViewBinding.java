/*
 * Connects each view field of AskLawyerAdapter.ViewHolder to its view inside a row layout, and
 * later clears those fields. The constructor looks up every view by id inside the given source
 * view and casts it to the field's type. unbind drops both the fields and the stored holder, and
 * it can succeed only once per binder.
 */
package com.lanvero.bfqsh.components.blend.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;

/**
 * ButterKnife finds this binder by name: the holder's binary class name plus _ViewBinding. The two
 * names must stay in step.
 */
public class AskLawyerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind runs. It is null afterwards, and a second unbind uses
     * that to detect the repeat call.
     */
    private AskLawyerAdapter.ViewHolder target;

    public AskLawyerAdapter$ViewHolder_ViewBinding(AskLawyerAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing from source,
        // and the quoted text names the field in the error. Every id here must therefore exist in
        // the row layout.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAnswerName = Utils.findRequiredViewAsType(source, R.id.tv_answer_name, "field 'tvAnswerName'", TextView.class);
        target.tvAnswerCompany = Utils.findRequiredViewAsType(source, R.id.tv_answer_company, "field 'tvAnswerCompany'", TextView.class);
        target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
        // The field keeps the spelling ivAvater, which the adapter reads. Renaming it here without
        // renaming the holder field will not compile.
        target.ivAvater = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvater'", QMUIRadiusImageView.class);
        target.ivAnswerAvater = Utils.findRequiredViewAsType(source, R.id.iv_answer_avatar, "field 'ivAnswerAvater'", QMUIRadiusImageView.class);
        target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tvReplay'", TextView.class);
        target.llAnswer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'llAnswer'", LinearLayout.class);
        target.ll_more1 = Utils.findRequiredViewAsType(source, R.id.ll_more1, "field 'll_more1'", LinearLayout.class);
        target.ll_more2 = Utils.findRequiredViewAsType(source, R.id.ll_more2, "field 'll_more2'", LinearLayout.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    }

    @Override
    public void unbind() {
        AskLawyerAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvName = null;
        target.tvContent = null;
        target.tvAnswerName = null;
        target.tvAnswerCompany = null;
        target.tvAnswerContent = null;
        target.ivAvater = null;
        target.ivAnswerAvater = null;
        target.tvReplay = null;
        target.llAnswer = null;
        target.ll_more1 = null;
        target.ll_more2 = null;
        target.ivMore = null;
        target.tvCompany = null;
        target.tvJob = null;
    }
}
