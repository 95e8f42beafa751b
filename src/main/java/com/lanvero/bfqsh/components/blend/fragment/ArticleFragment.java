/*
 * Shows a vertical list of Article items below a banner header, and asks the PBlend presenter for
 * the first page of 20 when the fragment initializes. initData builds the adapter and header
 * before it sends the request, so showData has a list to fill. Tapping the banner opens
 * ArticleListActivity. Tapping a row opens ArticleDetailActivity with the item's id and the fixed
 * int argument 1004.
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
import com.lanvero.bfqsh.components.blend.activity.ArticleDetailActivity;
import com.lanvero.bfqsh.components.blend.activity.ArticleListActivity;
import com.lanvero.bfqsh.components.blend.adapter.ArticleBlendAdapter;
import com.lanvero.bfqsh.components.blend.model.Article;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class ArticleFragment extends XFragment<PBlend> implements IntfBlendV {
    @BindView(R.id.recycler_blend)
    XRecyclerView recyclerView;
    /**
     * Created lazily by getAdapter, so the row-click callback is attached only once and every
     * caller shares this instance.
     */
    ArticleBlendAdapter adapter = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // First-page request with pageNum 1 and pageSize 20. The trailing 1 is the taskType for
        // which showData replaces the list.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "20");
        map.put("pageNum", "1");
        getP().getArticleList(map, 1);

    }

    private void initAdapter() {
        // The banner is inflated without a parent and then attached as the recycler view's header
        // row.
        View view = LayoutInflater.from(context).inflate(R.layout.view_blend_banner, null, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_adv);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleListActivity.launch(context);
            }
        });
        setLayoutManager(recyclerView);
        recyclerView.setAdapter(getAdapter());
        // Refresh is disabled and no load-more listener is registered, so only the initial request
        // fills the list.
        recyclerView.setRefreshEnabled(false);
        recyclerView.horizontalDivider(R.color.background, R.dimen.dp3);
        recyclerView.addHeaderView(view);


    }

    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ArticleBlendAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Article.ResultBean.ListBean, ArticleBlendAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Article.ResultBean.ListBean model, int tag, ArticleBlendAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // The id is converted to a String by concatenation before it is passed to the
                    // detail screen.
                    ArticleDetailActivity.launch(context, model.getId() + "",1004);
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
    public void showData(int taskType, Object data) {
        if (data instanceof Article) {
            Article article = (Article) data;
            // A taskType of 1 replaces the rows, and any other value appends them after the
            // existing ones. Results that are not an Article are ignored.
            if (taskType == 1) {
                getAdapter().setData(article.getResult().getList());
            } else {
                getAdapter().addData(article.getResult().getList());
            }

        }
    }

    /**
     * Failed loads are not reported, so the list keeps whatever it showed before.
     */
    @Override
    public void showError(int errorType, NetError error) {

    }


}
