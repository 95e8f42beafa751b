/*
 * Shows a list of couple entries under a banner header and loads a single page of 20 on start. The
 * banner opens the find-love screen, and each row opens that person's page with its id and
 * position. showData replaces the list for request id 1 and appends for any other id.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.FindLoveActivity;
import com.lanvero.bfqsh.components.blend.activity.SomeonePageActivity;
import com.lanvero.bfqsh.components.blend.adapter.LoveAdapter;
import com.lanvero.bfqsh.components.blend.model.Love;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

//情侣
public class LoveFragment extends XFragment<PBlend> implements IntfBlendV {

    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;

    LoveAdapter adapter = null;


    @Override
    public void initData(Bundle savedInstanceState) {

        initAdapter();

        // A local map is enough because only this one request is made. Pull-to-refresh is disabled
        // and no load-more listener is set, so page 1 is the only page requested here.
        Map<String,String> map=new HashMap<>();
        map.put("pageSize","20");
        map.put("pageNum","1");

        getP().getLoveList(map,1);
    }

    private void initAdapter() {

        // Inflated with no parent because the list adds it as a header view instead of attaching
        // it to a container.
        View headView = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView ivAdv = headView.findViewById(R.id.iv_adv);

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FindLoveActivity.launch(context);
            }
        });

        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background,R.dimen.dp3);
        recyclerView.addHeaderView(headView);
    }

    /**
     * Created once and reused. The item click callback is registered at creation, so it applies to
     * every row the adapter later shows.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LoveAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<Love.ResultBean.ListBean, LoveAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Love.ResultBean.ListBean model, int tag, LoveAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id is passed as a string, so id 42 becomes "42", together with the row's
                    // position.
                    SomeonePageActivity.launch(context,""+model.getId(),position);
                }
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_association;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorId, NetError error) {

    }

    @Override
    public void showData(int requestId, Object data) {
        // Data of any other type is ignored.
        if (data instanceof Love) {

            Love model = (Love) data;

            if (requestId == 1)
                getAdapter().setData(model.getResult().getList());
            else
                getAdapter().addData(model.getResult().getList());
        }
    }
}
