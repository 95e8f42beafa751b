// Stand-in for XRecyclerView (not served by any reachable registry): list adapter base, written from its callers.
package cn.droidlover.xrecyclerview;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter over a list of T with the list operations the screens use; each one refreshes the list. The row
 * callback is only stored here: subclasses call getRecItemClick() from their own click listeners.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected List<T> data = new ArrayList<>();
    private RecyclerItemCallback<T, VH> recItemClick;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addElement(T element) {
        data.add(element);
        notifyDataSetChanged();
    }

    public void addElement(int position, T element) {
        data.add(position, element);
        notifyDataSetChanged();
    }

    public void updateElement(T element, int position) {
        data.set(position, element);
        notifyItemChanged(position);
    }

    public void removeElement(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setRecItemClick(RecyclerItemCallback<T, VH> recItemClick) {
        this.recItemClick = recItemClick;
    }

    public RecyclerItemCallback<T, VH> getRecItemClick() {
        return recItemClick;
    }
}
