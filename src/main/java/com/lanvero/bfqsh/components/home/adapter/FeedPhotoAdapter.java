/*
 * Supplies one square image cell per FeedPhotoModel for a list or grid backed by BaseWeiBoAdapter.
 * getView reuses a recycled row when one is offered, finds the image through the tag-cached
 * ViewHolder.get lookup, sets its width and height to the column width given to the constructor,
 * and has Glide load the model's thumbnail URL into it.
 */
package com.lanvero.bfqsh.components.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.home.model.FeedPhotoModel;

import java.util.List;

public class FeedPhotoAdapter extends BaseWeiBoAdapter<FeedPhotoModel> {
    private int mColumnWidth;
    private LayoutInflater mInflater;

    public FeedPhotoAdapter(AppCompatActivity activity, List<FeedPhotoModel> datas, int columnWidth) {
        super(activity, datas);
        mColumnWidth = columnWidth;
        mInflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedPhotoModel model = getDatas().get(position);
        View view = null;
        // A row is inflated only when no recycled view is offered; a reused row already holds its
        // cached child lookup in its tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_feed_photo, null);
        } else {
            view = convertView;
        }

        ImageView mImgView = ViewHolder.get(view, R.id.iv_photo);
        ViewGroup.LayoutParams layoutParams = mImgView.getLayoutParams();
        layoutParams.width = mColumnWidth;
        layoutParams.height = mColumnWidth;
        mImgView.setLayoutParams(layoutParams);
        Glide.with(mContext).load(model.getThumbnailUrl()).into(mImgView);

        return view;
    }
}
