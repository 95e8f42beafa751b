/*
 * Shows one user's posts as a vertical list that grows through load-more only, and gives each row
 * a menu to toggle pinning or to delete it. Requests go to the PHome presenter with an integer
 * tag, and results come back through showData or showError. Positive tags are page numbers: tag 1
 * replaces the list and higher tags append to it. Negative tags mark item actions. One shared
 * query map serves the first load, every load-more and every reload, and only its pageNum entry
 * changes between calls. A publish listener is registered in initData and removed in onDestroy; it
 * reloads page one when a publish succeeds.
 */
package com.lanvero.bfqsh.components.my.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.home.activity.DynamicDetailActivity2;
import com.lanvero.bfqsh.components.home.model.Dynamic;
import com.lanvero.bfqsh.components.home.present.IntfHomeV;
import com.lanvero.bfqsh.components.home.present.PHome;
import com.lanvero.bfqsh.components.main.service.DynamicNotificationManager;
import com.lanvero.bfqsh.components.my.adapter.DynamicBeautyMyAdapter;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicBeautyMyFragment extends XFragment<PHome> implements IntfHomeV {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    DynamicBeautyMyAdapter adapter;
    private List<Dynamic.ResultBean.ListBean> list;
    private Map<String, String> map;
    private QMUITipDialog tipDialog;
    /**
     * Position and item of the last tapped row. Results tagged -1, -2 and -3 update this item in
     * place, so they rely on a row having been tapped first.
     */
    private int poTag = 0;
    private Dynamic.ResultBean.ListBean itemTag = null;
    /**
     * Next page for load-more to request. A first-page result resets it to 1 and then increments
     * it, so after the first load it holds 2.
     */
    int page = 1;

    String id;

    public DynamicBeautyMyFragment() {
    }

    /**
     * The id goes into the arguments bundle rather than a field, so the framework can restore it
     * when it recreates the fragment through the no-argument constructor. initData reads it back.
     */
    public DynamicBeautyMyFragment(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        setArguments(args);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_beauty;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments holding "id", which the String constructor provides.
        id = getArguments().getString("id");
        initAdapter();
        // Paired with unBoundNotify in onDestroy.
        DynamicNotificationManager.bindNotify(context, pubNotify);
        // Page size stays 10 and userId stays fixed; later requests reuse this same map object and
        // overwrite only pageNum.
        map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "10");
        map.put("userId", id);
        // Tag 1 makes showData replace the adapter contents instead of appending.
        getP().getSomeoneDynamicList(1, map);
    }

    private void initAdapter() {
        LinearLayoutManager mManager = new LinearLayoutManager(context);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(getAdapter());
        // Pull-to-refresh is off, so new pages arrive only through load-more. showData or
        // showError stops its spinner.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                // page is used as both pageNum and the tag. For example, with page 2 the request
                // is tagged 2, and showData appends the result because the tag is not 1.
                map.put("pageNum", page + "");
                getP().getSomeoneDynamicList(page, map);
            }
        });
    }

    /**
     * Of these callbacks, only publish success has behaviour; the others are empty.
     */
    DynamicNotificationManager.DynamicPubNotify pubNotify = new DynamicNotificationManager.DynamicPubNotify() {
        @Override
        public void onTweetPubContinue() {

        }

        @Override
        public void pnTweetReceiverSearchFailed(String[] searchKeys) {

        }

        @Override
        public void onTweetPubDelete() {

        }

        @Override
        public void onDynamicPubProgress(String title) {

        }

        @Override
        public void onDynamicPubSuccess(int result) {
            // Only result 0 reloads page one; any other result is ignored here.
            if (result == 0) {
                map.put("pageNum", "1");
                getP().getSomeoneDynamicList(1, map);
            }
        }

        @Override
        public void onDynamicPubFailed(int result) {

        }
    };


    /**
     * Creates the adapter once, lazily, and wires the tap and operation callbacks. initAdapter
     * calls it before the first request, which matters because showData uses the adapter field
     * directly.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new DynamicBeautyMyAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Dynamic.ResultBean.ListBean, DynamicBeautyMyAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Dynamic.ResultBean.ListBean model, int type, DynamicBeautyMyAdapter.ViewHolder viewHolder) {
                    super.onItemClick(position, model, type, viewHolder);
                    // Kept so that later tagged results can update this row and item.
                    poTag = position;
                    itemTag = model;
                    DynamicDetailActivity2.launch(context, model, position);

                }
            });
            adapter.setOnOperationListener(new DynamicBeautyMyAdapter.OnOperationListener() {
                @Override
                public void onOperation(Dynamic.ResultBean.ListBean bean, int position) {
                    // Both branches send the same stickDynamic request, tagged -4 and carrying
                    // only the moment id; they differ in the menu label. The displayed state then
                    // comes from the page-one reload that a successful -4 result triggers.
                    if (bean.getStick() == 1) {
                        new QMUIDialog.MenuDialogBuilder(context)
                                .addItem("取消置顶", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // This local map shadows the field, so the shared paging
                                        // parameters stay untouched.
                                        Map<String, String> map = new HashMap<>();
                                        map.put("momentId", bean.getId() + "");
                                        getP().stickDynamic(-4, map);
                                    }
                                })
                                .addItem("删除", (dialog, index) -> {
                                    dialog.dismiss();
                                    // The first menu only opens this confirmation; deletion
                                    // happens only through the confirm action below, tagged -5.
                                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                    builder.setTitle("删除");
                                    builder.setMessage("确认删除吗！");
                                    builder.addAction("取消", new QMUIDialogAction.ActionListener() {

                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            Map<String, String> map = new HashMap<>();
                                            map.put("momentId", bean.getId() + "");
                                            getP().deleteDynamic(map, -5);
                                        }
                                    });
                                    builder.create(R.style.QMUI_Dialog).show();
                                }).show();
                    } else {
                        new QMUIDialog.MenuDialogBuilder(context)
                                .addItem("置顶", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        Map<String, String> map = new HashMap<>();
                                        map.put("momentId", bean.getId() + "");
                                        getP().stickDynamic(-4, map);
                                    }
                                })
                                .addItem("删除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Same confirmation flow as in the pinned branch, and it
                                        // also ends in deleteDynamic tagged -5.
                                        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                                        builder.setTitle("删除");
                                        builder.setMessage("确认删除吗！");
                                        builder.addAction("取消", (dialog1, index) -> dialog1.dismiss());
                                        builder.addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                            @Override
                                            public void onClick(QMUIDialog dialog, int index) {
                                                dialog.dismiss();
                                                Map<String, String> map = new HashMap<>();
                                                map.put("momentId", bean.getId() + "");
                                                getP().deleteDynamic(map, -5);
                                            }
                                        });
                                        builder.create(R.style.QMUI_Dialog).show();
                                    }
                                }).show();
                    }

                }
            });
        }
        return adapter;
    }


    @Override
    public PHome newP() {
        return new PHome(context);
    }

    /**
     * Closes any tip dialog, shows the error message if there is one, and stops a running
     * load-more. Page is not advanced, so the next load-more asks for the same page again.
     */
    @Override
    public void showError(int errorType, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Dispatches on the tag and payload type. The Dynamic check runs regardless of tag, and each
     * negative tag matches exactly one block below.
     */
    @Override
    public void showData(int tag, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        if (data instanceof Dynamic) {

            if (((Dynamic) data).getCode() == 200) {
                if (tag == 1) {
                    // Tag 1 replaces the list; any other tag appends to it.
                    adapter.setData(((Dynamic) data).getResult().getList());
                    // first page reloaded, paging restarts from here
                    page = 1;
                } else {
                    adapter.addData(((Dynamic) data).getResult().getList());

                }
                // The empty label depends on the server's total count, not on the size of the
                // returned page.
                if (((Dynamic) data).getResult().getPagination().getTotalCount() == 0) {
                    tvEmpty.setText("暂无动态");
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                // Trace: the first load sets page to 1 and then makes it 2. The next load-more
                // requests page 2 and afterwards makes it 3.
                page = page + 1;
            } else {
                // On a non-200 code, page is not advanced, so a retry requests the same page.
                QMUtil.showMsg(context, ((Dynamic) data).getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Toggles the like locally. An unliked item with 5 likes becomes liked with 6; a liked one
        // becomes unliked with one fewer. The row at poTag is then redrawn.
        if (tag == -1) {
            if (!itemTag.isLiked()) {
                itemTag.setLiked(true);
                itemTag.setLikeCount(itemTag.getLikeCount() + 1);
                QMUtil.showMsg(context, "点赞成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            } else {
                itemTag.setLiked(false);
                itemTag.setLikeCount(itemTag.getLikeCount() - 1);
                QMUtil.showMsg(context, "取消点赞", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            }
            adapter.getDataSource();
            adapter.updateElement(itemTag, poTag);
        }
        // Maps likeType 0 to 2 and 3 to 4. Neither new value meets the other condition, so the
        // value changes at most once.
        if (tag == -2) {
            QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getUser().getLikeType() == 0) {
                itemTag.getUser().setLikeType(2);
            }
            if (itemTag.getUser().getLikeType() == 3) {
                itemTag.getUser().setLikeType(4);
            }
        }
        // Reverses the follow mapping: 2 back to 0 and 4 back to 3.
        if (tag == -3) {
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getUser().getLikeType() == 2) {
                itemTag.getUser().setLikeType(0);
            }
            if (itemTag.getUser().getLikeType() == 4) {
                itemTag.getUser().setLikeType(3);
            }
        }
        // On success, reloads with tag 1, which replaces the list and resets page, so the pin
        // change shows up in order.
        if (tag == -4) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getSomeoneDynamicList(1, map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        // Deletion is reflected the same way: a page-one reload rather than removing the row
        // locally.
        if (tag == -5) {
            BaseModel baseModel = (BaseModel) data;
            if (baseModel.getCode() == 200) {
                map.put("pageNum", "1");
                getP().getSomeoneDynamicList(1, map);
            } else {
                QMUtil.showMsg(context, baseModel.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown so that a later publish result cannot reach this fragment.
        DynamicNotificationManager.unBoundNotify(pubNotify);
        super.onDestroy();
    }

}
