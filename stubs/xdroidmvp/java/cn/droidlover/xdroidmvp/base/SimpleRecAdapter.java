// Stand-in for XDroidMvp (not served by any reachable registry): one-layout list adapter, written from its callers.
package cn.droidlover.xdroidmvp.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

/**
 * Every row inflates getLayoutId() and is held by newViewHolder(row); subclasses bind the rows themselves.
 */
public abstract class SimpleRecAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerAdapter<T, VH> {

    public SimpleRecAdapter(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract VH newViewHolder(View itemView);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }
}
