// Stand-in for XRecyclerView (not served by any reachable registry): row click callback, written from its callers.
package cn.droidlover.xrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerItemCallback<T, VH extends RecyclerView.ViewHolder> {

    public void onItemClick(int position, T model, int tag, VH holder) {
    }

    public void onItemLongClick(int position, T model, int tag, VH holder) {
    }
}
