// Stand-in for BadgeView (q.rorbin.badgeview, not served by any reachable registry): a red rounded
// count ("99+" above 99, hidden at 0) laid over its target. The targets here are ViewGroups
// (RelativeLayouts), so the badge is added as their last child at the badge gravity's corner
// (default top-end), moved by the gravity offset; binding again replaces an earlier badge. It has
// no drag-to-dismiss, so the drag listener is never called.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

public class QBadgeView extends AppCompatTextView implements Badge {
    private int gravity = Gravity.END | Gravity.TOP;
    private int offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        setMinWidth(dp(16));
        setMinHeight(dp(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE84E40);
        bg.setCornerRadius(dp(8));
        setBackground(bg);
        setBadgeNumber(0);
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        setText(badgeNum > 99 ? "99+" : String.valueOf(badgeNum));
        setVisibility(badgeNum > 0 ? VISIBLE : GONE);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        place();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : (int) offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : (int) offsetY;
        place();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        setTextSize(isSpValue ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge bindTarget(View view) {
        ViewGroup target = (ViewGroup) view;
        for (int i = target.getChildCount() - 1; i >= 0; i--) {
            if (target.getChildAt(i) instanceof QBadgeView) {
                target.removeViewAt(i);
            }
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        target.addView(this, params());
        return this;
    }

    private void place() {
        if (getParent() != null) {
            setLayoutParams(params());
        }
    }

    private RelativeLayout.LayoutParams params() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int h = gravity & Gravity.HORIZONTAL_GRAVITY_MASK, v = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (h == Gravity.START || h == Gravity.LEFT) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_START);
            lp.setMarginStart(offsetX);
        } else if (h == Gravity.CENTER_HORIZONTAL) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_END);
            lp.setMarginEnd(offsetX);
        }
        if (v == Gravity.BOTTOM) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.bottomMargin = offsetY;
        } else if (v == Gravity.CENTER_VERTICAL) {
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.topMargin = offsetY;
        }
        return lp;
    }

    /** The badge cannot be dragged off here, so there is no drag state to report. */
    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener listener) {
        return this;
    }
}
