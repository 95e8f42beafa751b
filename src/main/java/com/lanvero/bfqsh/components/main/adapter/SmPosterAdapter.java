/*
 * Shows a list of SmPosterImg entries as cards inflated from layout_sm_create_photo2, loading each
 * poster image with Picasso. When a user token is stored, each card also shows the signed-in
 * user's avatar and nickname; when the token is empty, that user row and the name are hidden. The
 * adapter is itself the click listener for every item view. It stores the row position as the
 * view's tag at bind time and reads it back in onClick to notify the registered
 * OnItemClickListener.
 */
package com.lanvero.bfqsh.components.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.main.modle.SmPosterImg;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SmPosterAdapter extends RecyclerView.Adapter<SmPosterAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Kept by reference from the constructor, so getItemCount and binding always read the caller's
     * current list.
     */
    private List<SmPosterImg> trPosters;

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;


    public SmPosterAdapter(List<SmPosterImg> smPosters) {
        this.trPosters = smPosters;
    }

    @Override
    public SmPosterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sm_create_photo2, parent, false);
        // One listener instance serves every row, so rows are told apart only by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SmPosterAdapter.ViewHolder holder, int position) {
        // Visibility is set in both branches because holders are recycled, and a row hidden in one
        // bind must be shown again in a later one.
        if (TextUtils.isEmpty(AccountManager.getInstance().getUserToken())) {
            holder.rlUser.setVisibility(View.GONE);
            holder.tvUserName.setVisibility(View.GONE);
        } else {
            holder.rlUser.setVisibility(View.VISIBLE);
            holder.tvUserName.setVisibility(View.VISIBLE);
            // Runs only when a token exists, and then expects getUserInfo() to be non-null; a null
            // would throw NullPointerException.
            Picasso.get().load(AccountManager.getInstance().getUserInfo().getAvatar()).into(holder.userPic);
            holder.tvUserName.setText(AccountManager.getInstance().getUserInfo().getNickname());

        }
        Picasso.get().load(trPosters.get(position).getImageInfo().getSource()).into(holder.smPic);

        // Reset on every bind so a recycled view reports its new position; onClick unboxes this
        // tag as an int.
        holder.itemView.setTag(position);
    }


    @Override
    public int getItemCount() {
        return trPosters.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before setmOnItemClickListener is called are dropped.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUserName;
        public ImageView smPic;
        public QMUIRadiusImageView userPic;
        public RelativeLayout rlUser;
        public CardView cardView;

        public ViewHolder(View view) {
            super(view);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            cardView = view.findViewById(R.id.card);
            rlUser = view.findViewById(R.id.rl_user);
            userPic = view.findViewById(R.id.iv_user_pic);
            smPic = view.findViewById(R.id.iv_sm_pic);
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
