/*
 * Base class for DialogFragments whose content comes from a subclass. onCreateView inflates
 * intLayoutId() and hands a ViewHolder of it to convertView. onStart then applies the dim amount,
 * width, gravity and animation chosen with the setters to the dialog window. These choices and the
 * layout id are written to the saved state and read back in onCreate, so a fragment recreated by
 * the system keeps them.
 */
package com.lanvero.bfqsh.widget.commondialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.lanvero.bfqsh.R;

/**
 * Dialog fragment built from a layout: dim amount, bottom placement (full width) and window
 * animation are set through the chain, then show(FragmentManager).
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Bundle keys; the values written under them in onSaveInstanceState are read back under the
     * same keys in onCreate.
     */
    private static final String DIM = "dim_amount";
    private static final String BOTTOM = "show_bottom";
    private static final String ANIM = "anim_style";
    private static final String LAYOUT = "layout_id";

    private float dimAmount = 0.5f;
    private boolean showBottom;
    private int animStyle;
    protected int layoutId;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run in onCreate, before the dialog is created, for the no-title style to take
        // effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.widget_BaseDialog);
        if (savedInstanceState != null) {
            dimAmount = savedInstanceState.getFloat(DIM);
            showBottom = savedInstanceState.getBoolean(BOTTOM);
            animStyle = savedInstanceState.getInt(ANIM);
            layoutId = savedInstanceState.getInt(LAYOUT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The id is stored in the field so that onSaveInstanceState can save it.
        layoutId = intLayoutId();
        View view = inflater.inflate(layoutId, container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window exists only once the dialog does, which is why the attributes are set here
        // rather than at creation. A fragment without a dialog keeps its defaults.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        // Bottom placement spans the full width; otherwise the window wraps its content in both
        // directions.
        if (showBottom) {
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A value of 0 leaves the theme's window animation in place.
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle);
        }
        window.setAttributes(params);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat(DIM, dimAmount);
        outState.putBoolean(BOTTOM, showBottom);
        outState.putInt(ANIM, animStyle);
        outState.putInt(LAYOUT, layoutId);
    }

    public BaseDialog setDimAmout(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialog show(FragmentManager manager) {
        // A time-based tag lets several dialogs be added without their tags clashing.
        // commitAllowingStateLoss lets show run even after the host has saved its state, though
        // such an addition is not restored with that state.
        manager.beginTransaction().add(this, String.valueOf(System.currentTimeMillis())).commitAllowingStateLoss();
        return this;
    }
}
