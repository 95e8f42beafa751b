/*
 * Binds MyVote records into item_vote_my rows, reading the poster and title from the record's
 * nested activity and the vote count from the record itself. A row tap goes to the item callback
 * set by the owning screen. The tvGo button opens the registration-modify screen directly with the
 * record.
 */
package com.lanvero.bfqsh.components.improve.vote.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.vote.activity.ModifyVoteRegistrationActivity;
import com.lanvero.bfqsh.components.improve.vote.model.MyVote;
import com.lanvero.bfqsh.widget.RatioImageView;

public class VoteMyAdapter extends SimpleRecAdapter<MyVote, VoteMyAdapter.ViewHolder> {
    private int[] temps = {R.drawable.temp_001, R.drawable.temp_002,
            R.drawable.temp_003, R.drawable.temp_004,
            R.drawable.temp_005, R.drawable.temp_006};
    private int placeholderIndex = 0;


    public VoteMyAdapter(Context context) {
        super(context);
    }

    @Override
    public VoteMyAdapter.ViewHolder newViewHolder(View view) {
        return new VoteMyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyVote voteList = data.get(position);
        // Same six-way placeholder cycle as the other vote adapters: row 13 gives 13 % 6 = 1, so
        // temp_002.
        placeholderIndex = position % 6;
        Glide.with(context)
                .load(voteList.getActivity().getPosterImgInfo().getSource())
                .dontAnimate()
                .skipMemoryCache(false)
                .placeholder(temps[placeholderIndex])
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.ivPic);
        holder.tvTitle.setText(voteList.getActivity().getTitle());
        // Concatenating with "" turns the count into text, so setText is not handed an int that it
        // would treat as a string resource id.
        holder.tvNum.setText(voteList.getVotingCount() + "");
        holder.itemView.setOnClickListener((View v) -> {
            getRecItemClick().onItemClick(position, voteList, 0, holder);
        });
        holder.tvGo.setOnClickListener((View v) -> {
            // The whole MyVote goes into the bundle under "info" through putSerializable. Because
            // context is cast to Activity, the adapter must be created with an Activity context or
            // this click throws ClassCastException.
            Bundle bundle=new Bundle();
            bundle.putSerializable("info",voteList);
            ModifyVoteRegistrationActivity.launch((Activity) context,bundle);
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_vote_my;
    }


    /**
     * Views of one item_vote_my row, filled by KnifeKit.bind in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_pic)
        RatioImageView ivPic;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_go)
        TextView tvGo;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
