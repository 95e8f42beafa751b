/*
 * Looks up an address row's seven views by id into AddressAdapter.ViewHolder's fields, and clears
 * them again on unbind.
 */
package com.lanvero.bfqsh.components.my.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvero.bfqsh.R;

public class AddressAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddressAdapter.ViewHolder target;

    public AddressAdapter$ViewHolder_ViewBinding(AddressAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required: an absent id or a mismatched type raises an error naming the
        // field.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.address_user_name, "field 'tvName'", TextView.class);
        target.tvTel = Utils.findRequiredViewAsType(source, R.id.address_user_tel, "field 'tvTel'", TextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
        // The default, edit and delete areas must be LinearLayouts, because the holder declares
        // them that way.
        target.defaultll = Utils.findRequiredViewAsType(source, R.id.default_ll, "field 'defaultll'", LinearLayout.class);
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.linear_bianji, "field 'llEdit'", LinearLayout.class);
        target.llDelete = Utils.findRequiredViewAsType(source, R.id.linear_delete, "field 'llDelete'", LinearLayout.class);
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
    }

    @Override
    public void unbind() {
        AddressAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.tvName = null;
        target.tvTel = null;
        target.tvAddr = null;
        target.defaultll = null;
        target.llEdit = null;
        target.llDelete = null;
        target.radioButton = null;
    }
}
