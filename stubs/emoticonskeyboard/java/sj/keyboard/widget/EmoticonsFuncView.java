// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, not served by any reachable registry): the
// ViewPager of emoticon pages. It tells its listener the set and the page inside the set: a new
// set (emoticonSetChanged + playTo) or a move inside one set (playBy).
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.data.PageSetEntity;

public class EmoticonsFuncView extends ViewPager {
    private OnEmoticonsPageViewListener listener;
    private PageSetAdapter pageSetAdapter;
    private int current = -1;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                moved(position);
            }
        });
    }

    public void setOnIndicatorListener(OnEmoticonsPageViewListener listener) {
        this.listener = listener;
    }

    public void setAdapter(PageSetAdapter adapter) {
        pageSetAdapter = adapter;
        current = -1;
        super.setAdapter(adapter);
        if (adapter.getCount() > 0) {
            moved(getCurrentItem());
        }
    }

    private void moved(int position) {
        PageSetEntity set = pageSetAdapter.getPageSet(position);
        int page = pageSetAdapter.getPageInSet(position);
        PageSetEntity old = current < 0 ? null : pageSetAdapter.getPageSet(current);
        if (listener != null) {
            if (old != set) {
                listener.emoticonSetChanged(set);
                listener.playTo(page, set);
            } else {
                listener.playBy(pageSetAdapter.getPageInSet(current), page, set);
            }
        }
        current = position;
    }

    public interface OnEmoticonsPageViewListener {
        void emoticonSetChanged(PageSetEntity pageSetEntity);

        void playTo(int position, PageSetEntity pageSetEntity);

        void playBy(int oldPosition, int newPosition, PageSetEntity pageSetEntity);
    }
}
