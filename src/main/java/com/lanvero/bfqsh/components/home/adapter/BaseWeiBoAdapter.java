package com.lanvero.bfqsh.components.home.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a fixed list of items; subclasses build the item views in getView.
 */
public abstract class BaseWeiBoAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private List<T> mDatas;

    public BaseWeiBoAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
