/*
 * Lays two caller-owned lists, my tabs and the rest, out in one position space with a header
 * before each. Binds and clicks turn an adapter position into a list index by subtracting 1 or
 * myItems.size() + 2. A single editMode flag decides whether a tap on one of my tabs goes to the
 * click listener or moves that tab to the other list. A tap on another tab always moves it to
 * mine. A long press starts a drag on the given ItemTouchHelper, and onItemMove reorders myItems.
 * Every change except onItemMove rebinds all cells with notifyDataSetChanged.
 */
package com.lanvero.bfqsh.components.improve.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.circle.helper.OnItemMoveListener;
import com.lanvero.bfqsh.components.improve.circle.model.ChannelEntity;

import java.util.List;

/**
 * Grid of the home tabs: header "我的频道" (with 编辑/完成), my tabs, header "更多频道", the other tabs. View types:
 * 0 my header, 1 my tab, 2 other header, 3 other tab. In edit mode a tap on one of my tabs moves it to the others and
 * a long press starts a drag; a tap on another tab adds it to mine at any time. The two fixed adapter positions
 * (the first tabs) can be neither moved nor removed. The lists handed in are changed in place.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {

    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    protected final Context context;
    private final ItemTouchHelper helper;
    private final List<ChannelEntity> myItems;
    private final List<ChannelEntity> otherItems;
    /**
     * These are adapter positions, not myItems indexes: position 1 is myItems[0]. A tab at either
     * position shows no delete mark, cannot be moved away by a tap and does not start a drag.
     */
    private final int fixedPosition;
    private final int fixedPosition2;
    /**
     * One flag for the whole grid, set by the header button or a long press. Each change is
     * followed by notifyDataSetChanged, so every cell redraws its delete mark.
     */
    protected boolean editMode;
    private OnMyChannelItemClickListener onMyChannelItemClickListener;

    public ChannelAdapter(Context context, ItemTouchHelper helper, List<ChannelEntity> myItems,
                          List<ChannelEntity> otherItems, int fixedPosition, int fixedPosition2) {
        this.context = context;
        this.helper = helper;
        this.myItems = myItems;
        this.otherItems = otherItems;
        this.fixedPosition = fixedPosition;
        this.fixedPosition2 = fixedPosition2;
    }

    public List<ChannelEntity> getMyChannelItems() {
        return myItems;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.onMyChannelItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 of my tabs and 2 others: 0 is a header, 1 to 3 are mine, 4 is the other
        // header and 5 and 6 are others, 7 items in all.
        if (position == 0) {
            return TYPE_MY_HEADER;
        }
        if (position <= myItems.size()) {
            return TYPE_MY;
        }
        if (position == myItems.size() + 1) {
            return TYPE_OTHER_HEADER;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        return myItems.size() + otherItems.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case TYPE_MY_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.item_channel_my_header, parent, false));
            case TYPE_OTHER_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.item_channel_other_header, parent, false));
            default:
                return new ChannelHolder(inflater.inflate(R.layout.item_channel, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_HEADER) {
            HeaderHolder h = (HeaderHolder) holder;
            h.tvEdit.setVisibility(View.VISIBLE);
            h.tvEdit.setText(editMode ? "完成" : "编辑");
            h.tvEdit.setOnClickListener(v -> {
                // onEditFinished is called only when this toggle turns edit mode off.
                editMode = !editMode;
                notifyDataSetChanged();
                if (!editMode) {
                    onEditFinished();
                }
            });
        } else if (type == TYPE_MY) {
            ChannelHolder h = (ChannelHolder) holder;
            ChannelEntity item = myItems.get(position - 1);
            boolean fixed = position == fixedPosition || position == fixedPosition2;
            h.tvName.setText(item.getBlockName());
            h.ivDelete.setVisibility(editMode && !fixed ? View.VISIBLE : View.GONE);
            h.itemView.setOnClickListener(v -> {
                // The position is read at tap time rather than taken from bind, because a drag
                // reorders cells with notifyItemMoved without rebinding them.
                int p = h.getAdapterPosition();
                if (editMode) {
                    // The range check also rejects NO_POSITION (-1) and the header, so a tap
                    // during a layout change does nothing.
                    if (p != fixedPosition && p != fixedPosition2 && p >= 1 && p <= myItems.size()) {
                        // The removed tab goes to the front of the others.
                        otherItems.add(0, myItems.remove(p - 1));
                        notifyDataSetChanged();
                    }
                } else if (onMyChannelItemClickListener != null) {
                    // Outside edit mode the listener gets the index in myItems, so position 2
                    // gives 1.
                    onMyChannelItemClickListener.onItemClick(v, p - 1);
                }
            });
            // A long press enters edit mode if needed and starts a drag for movable tabs.
            // Returning true keeps it from also counting as a tap.
            h.itemView.setOnLongClickListener(v -> {
                if (!editMode) {
                    editMode = true;
                    notifyDataSetChanged();
                }
                int p = h.getAdapterPosition();
                if (p != fixedPosition && p != fixedPosition2) {
                    helper.startDrag(h);
                }
                return true;
            });
        } else if (type == TYPE_OTHER) {
            ChannelHolder h = (ChannelHolder) holder;
            // Other tabs start after both headers: with 3 of my tabs, position 5 is otherItems[0].
            ChannelEntity item = otherItems.get(position - myItems.size() - 2);
            h.tvName.setText("+ " + item.getBlockName());
            h.ivDelete.setVisibility(View.GONE);
            h.itemView.setOnLongClickListener(null);
            h.itemView.setOnClickListener(v -> {
                // Works in and outside edit mode, and appends the tab to the end of mine.
                int p = h.getAdapterPosition() - myItems.size() - 2;
                if (p >= 0 && p < otherItems.size()) {
                    myItems.add(otherItems.remove(p));
                    notifyDataSetChanged();
                }
            });
        } else {
            ((HeaderHolder) holder).tvEdit.setVisibility(View.GONE);
        }
    }

    /** Called when the user leaves edit mode with "完成". */
    protected void onEditFinished() {
    }

    @Override
    public void onItemMove(int from, int to) {
        // A move is applied only when both ends are among my tabs; an end on a header or another
        // tab leaves the lists unchanged.
        if (from < 1 || to < 1 || from > myItems.size() || to > myItems.size()) {
            return;
        }
        // Example: moving from 2 to 4 with tabs A B C D takes B out of index 1 and puts it at
        // index 3, giving A C D B.
        ChannelEntity item = myItems.remove(from - 1);
        myItems.add(to - 1, item);
        notifyItemMoved(from, to);
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvEdit;

        HeaderHolder(View itemView) {
            super(itemView);
            tvEdit = itemView.findViewById(R.id.tv_btn_edit);
        }
    }

    static class ChannelHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivDelete;

        ChannelHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_channel);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
