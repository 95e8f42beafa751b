/*
 * The Builder collects layout, size, touch, animation, dimming level and data; create inflates the
 * layout into a new popup, applies the settings and hands the view to the ViewInterface. The popup
 * keeps the dimming level, applies it to the activity window's alpha and dim flag when shown
 * through the two overridden show methods, and restores full opacity on dismiss. Dimming only
 * takes effect when the context is an Activity.
 */
package com.lanvero.bfqsh.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout. The builder's ViewInterface gets the inflated view (with the
 * layout id and the data given to setData) to fill and wire it. While shown, the activity behind is
 * dimmed to the background level.
 */
public class CommonPopupWindow extends PopupWindow {

    private final Context context;
    /**
     * Alpha for the activity window while shown; 1.0 means no dimming.
     */
    private float backGroundLevel = 1.0f;

    private CommonPopupWindow(Context context) {
        this.context = context;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Dimming follows the show, using the level fixed at create time.
        applyBackGroundLevel(backGroundLevel);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        applyBackGroundLevel(backGroundLevel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Any close through dismiss returns the activity window to full opacity and clears the dim
        // flag.
        applyBackGroundLevel(1.0f);
    }

    private void applyBackGroundLevel(float level) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Window alpha fades the whole activity window, e.g. level 0.5 makes it half transparent;
        // FLAG_DIM_BEHIND is added only below 1.0.
        params.alpha = level;
        if (level < 1.0f) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The changed attributes take effect only once set back on the window.
        window.setAttributes(params);
    }

    public interface ViewInterface {
        /**
         * Called once from create with the inflated root view, to find children and attach
         * listeners.
         */
        void getChildView(View view, int layoutResId, Object data);
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewInterface viewInterface;
        private boolean outsideTouchable = true;
        private float backGroundLevel = 1.0f;
        /**
         * -1 means no animation style was chosen, keeping the popup's default.
         */
        private int animationStyle = -1;
        private Object data;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface viewInterface) {
            this.viewInterface = viewInterface;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setData(Object data) {
            this.data = data;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(context);
            // Inflated with no parent, so the root's own layout_ size attributes are not applied;
            // the size comes from setWidthAndHeight instead.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            popupWindow.setContentView(view);
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            // Fully transparent, so only the layout's own background is visible.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            popupWindow.setOutsideTouchable(outsideTouchable);
            // Focusable lets views inside the popup, such as text fields, take key input.
            popupWindow.setFocusable(true);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // Stored for the show overrides; nothing is dimmed until the popup is shown.
            popupWindow.backGroundLevel = backGroundLevel;
            if (viewInterface != null) {
                // Runs before create returns, so listeners are in place before the popup is shown;
                // data is null when setData was never called.
                viewInterface.getChildView(view, layoutResId, data);
            }
            return popupWindow;
        }
    }
}
