// Stand-in for XhsEmoticonsKeyboard (sj.keyboard, not served by any reachable registry): the pages
// of all added emoticon sets, one after another, for EmoticonsFuncView (a ViewPager). A page is a
// 7 x 3 grid of emoticons (drawable, or text when it has none) ending with the delete key "⌫".
package sj.keyboard.adpater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.data.PageSetEntity;

public class PageSetAdapter extends PagerAdapter {
    private final List<PageSetEntity> sets = new ArrayList<>();

    public void add(PageSetEntity pageSetEntity) {
        sets.add(pageSetEntity);
        notifyDataSetChanged();
    }

    public List<PageSetEntity> getPageSetEntityList() {
        return sets;
    }

    /** The set that pager page {@code position} belongs to. */
    public PageSetEntity getPageSet(int position) {
        for (PageSetEntity set : sets) {
            if (position < set.getPageCount()) {
                return set;
            }
            position -= set.getPageCount();
        }
        return null;
    }

    /** The page's index inside its own set. */
    public int getPageInSet(int position) {
        for (PageSetEntity set : sets) {
            if (position < set.getPageCount()) {
                return position;
            }
            position -= set.getPageCount();
        }
        return -1;
    }

    @Override
    public int getCount() {
        int n = 0;
        for (PageSetEntity set : sets) {
            n += set.getPageCount();
        }
        return n;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PageSetEntity set = getPageSet(position);
        List<?> items = set.getPage(getPageInSet(position));
        Context context = container.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        for (int r = 0; r < PageSetEntity.ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < PageSetEntity.COLUMNS; c++) {
                int i = r * PageSetEntity.COLUMNS + c;
                View cell;
                if (i == PageSetEntity.PER_PAGE) {
                    cell = text(context, "⌫");
                    cell.setOnClickListener(v -> set.getListener().onEmoticonClick(null, set.getActionType(), true));
                } else if (i < items.size()) {
                    Object item = items.get(i);
                    if (item instanceof EmoticonEntity && ((EmoticonEntity) item).getIconRes() != 0) {
                        ImageView image = new ImageView(context);
                        image.setImageResource(((EmoticonEntity) item).getIconRes());
                        image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        cell = image;
                    } else {
                        cell = text(context, item instanceof EmojiBean ? ((EmojiBean) item).emoji
                                : item instanceof EmoticonEntity ? ((EmoticonEntity) item).getContent() : String.valueOf(item));
                    }
                    cell.setOnClickListener(v -> set.getListener().onEmoticonClick(item, set.getActionType(), false));
                } else {
                    cell = new View(context);
                }
                int size = (int) (40 * context.getResources().getDisplayMetrics().density);
                row.addView(cell, new LinearLayout.LayoutParams(0, size, 1));
            }
            page.addView(row);
        }
        container.addView(page);
        return page;
    }

    private static TextView text(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
