package com.lanvero.bfqsh.components.improve.dynamic.adapter;

import android.content.ClipData;
import android.content.DialogInterface;
import android.widget.Toast;

import com.lanvero.bfqsh.components.improve.dynamic.model.DynamicMultiple;

//复制
class DynamicMultTypeAdapterClosure26 implements DialogInterface.OnClickListener {
    /**
     * Dialog click handler that copies the demand text of one list item to the clipboard. The
     * position is fixed at construction, so it must still index the same item in adapter.data when
     * the button is pressed.
     */
    final DynamicMultTypeAdapter adapter;
    final int position;
    DynamicMultTypeAdapterClosure26(DynamicMultTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The cast assumes the item at this position is a DynamicMultiple. Any other type in
        // adapter.data throws ClassCastException here, and a list shrunk since the dialog opened
        // throws IndexOutOfBoundsException.
        ClipData clipData = ClipData.newPlainText("text", ((DynamicMultiple) adapter.data.get(position)).getDemandInfo());
        adapter.myClipboard.setPrimaryClip(clipData);
        Toast.makeText(adapter. context, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
    }
}
