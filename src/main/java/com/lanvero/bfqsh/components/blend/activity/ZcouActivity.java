/*
 * Shows a paged, filterable list of ZcouList entries and runs account checks before the publish
 * button does anything. initData builds the adapter and a shared query map (pageSize 10, pageNum
 * 1), then asks the PBlend presenter for page 1 and for a type 9 system message. Every answer
 * comes back through showData or showError, which branch on the result's class. Each of the three
 * filter tabs opens an OptionsPickerView. A pick writes its own key into the map, blanks the other
 * two filter keys, resets pageNum to 1 and reloads, so only one filter is active at a time.
 */
package com.lanvero.bfqsh.components.blend.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.ZcouAdapter;
import com.lanvero.bfqsh.components.blend.model.Mutix;
import com.lanvero.bfqsh.components.blend.model.ZcouList;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.my.activity.ChooseRoleActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.activity.WorkVerifyActivity;
import com.lanvero.bfqsh.components.my.model.Text;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.ScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IntfBlendV view for the PBlend presenter created in newP. The presenter delivers
 * results to showData and failures to showError.
 */
public class ZcouActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Created lazily by getAdapter, so initAdapter and showData work on the same instance.
     */
    ZcouAdapter adapter = null;



    @BindView(R.id.tv_trade)
    TextView tvTrade;
    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.tv_mutx)
    TextView tvMutx;

    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;

    /**
     * Query parameters shared by every list request. Pickers and the refresh/load-more listener
     * update it in place, so each new request keeps every key that was not overwritten, including
     * the active filter.
     */
    private Map<String, String> map;

    /**
     * One handler for five clickable rows, wired by ZcouActivity_ViewBinding. Each tab case
     * colours the chosen tab's text colorPrimary and the other two text_secondary, then opens that
     * tab's picker.
     */
    @OnClick({R.id.rl_back, R.id.rl_trade, R.id.rl_mutx, R.id.rl_pro, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                // When the user is not logged in, the menu click does nothing. When logged in, the
                // checks run in order, and the first one that fails shows a dialog and returns.
                if (AccountManager.getInstance().isLogin(context)) {
                    // isVerify returns true only after it has shown a dialog, so the click stops
                    // here.
                    if (isVerify("此功能仅对商人开放！")) return;
                    //判断商人
                    if (AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId() != 4) {
                        // Any identity id other than 4 gets a one-button dialog that only closes
                        // itself.
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("此功能仅对商人开放")
                                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                    }
                                })
                                .create(R.style.QMUI_Dialog).show();
                        return;
                    }

                    // Reached only with identity id 4. When the global work verification flag is
                    // off, this dialog's button opens WorkVerifyActivity.
                    if (!AccountManager.getInstance().getUserInfo().isWorkVerifyGlobal()) {
                        new QMUIDialog.MessageDialogBuilder(context)
                                .setTitle("提示")
                                .setMessage("发布前，请职务认证！\n" +
                                        "职务认证只需一步，一张图片就可以")
                                .addAction(0, "职务认证", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                    @Override
                                    public void onClick(QMUIDialog dialog, int index) {
                                        dialog.dismiss();
                                        WorkVerifyActivity.launch(context);

                                    }
                                })
                                .create(R.style.QMUI_Dialog).show();

                        return;
                    }

                }
                break;
            case R.id.rl_mutx:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvPro.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvMutx.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

                initMutix();
                break;
            case R.id.rl_pro:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvPro.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvMutx.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));

                initPro();
                break;
            case R.id.rl_trade:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvPro.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvMutx.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));

                // The trade picker is not built here. The presenter answers with a TradeList
                // through showData, which calls initTrade to build and show the picker.
                getP().getTrade(-1);
                break;
        }
    }

    /**
     * Filled by initOptionData: index 0 holds type 0 and index 1 holds type 1, because text1 is
     * added first.
     */
    List<Text> textList = new ArrayList<>();

    public void initOptionData() {
        Text text = new Text();
        text.setType(1);
        text.setName("收费");
        Text text1 = new Text();
        text1.setType(0);
        text1.setName("免费");
        textList.add(text1);
        textList.add(text);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Returns true when it showed a dialog and the caller should stop, and false when both checks
     * pass. Verify status must equal 2 before the identity type is checked against -1. For
     * example, status 1 shows the first dialog and returns true without checking identity. msg is
     * used only as the prefix of the second dialog's text.
     */
    public boolean isVerify(String msg) {
        if (AccountManager.getInstance().getUserInfo().getVerifyStatus() != 2) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n" +
                            "实名认证只需一步，眨眨眼就可以\n")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "实名认证", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            UserVerifyActivity.launch(context);

                        }
                    })
                    .create(R.style.QMUI_Dialog).show();

            return true;
        }


        if (AccountManager.getInstance().getUserInfo().getIdentityType() == -1) {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage(msg + "请选择用户身份！")
                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, "选择身份", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            ChooseRoleActivity.launch(context);

                        }
                    })
                    .create(R.style.QMUI_Dialog).show();

            return true;
        }
        return false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }


    private QMUITipDialog tipDialog;

    /**
     * Starts this screen through Router without extras.
     */
    public static void launch(Activity from) {
        Router.newIntent(from)
                .to(ZcouActivity.class)
                .launch();
    }





    /**
     * Hold the last sort and status picks. Requests read these values from map, not from these
     * fields.
     */
    String orderType;
    String fundStatus;

    OptionsPickerView pvMutix;
    OptionsPickerView pvTrade;
    OptionsPickerView pvPro;



    /**
     * initAdapter must attach the adapter before showData can fill it. The map gets pageSize 10
     * and pageNum 1 before the first getZcouList(1, map). The second request uses its own map with
     * type 9, and its answer arrives later in showData as a SysMsg.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商筹");
        tvMenu.setText("发布");

        initOptionData();
        initAdapter();
        map = new HashMap<>();
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        if (contentLayout != null)
            contentLayout.showLoading();
        getP().getZcouList(1, map);


        Map<String, String> maps = new HashMap<>();
        maps.put("type", "9");
        getP().getSysMsg(maps, -18);
    }


    /**
     * Builds a one-column picker over tradeList.getResult() each time a TradeList arrives.
     * Choosing row n sets tradeId to that row's id and blanks orderType and fundStatu, so the
     * other tabs' filters stop applying. It then restarts at pageNum 1 and shows a loading dialog,
     * which showData or showError dismisses.
     */
    public void initTrade(TradeList tradeList) {
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                map.put("tradeId", "" + tradeList.getResult().get(options1).getId());
                map.put("pageNum", "1");
                map.put("orderType", "");
                map.put("fundStatu", "");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getZcouList(1, map);

            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        pvTrade.setPicker(tradeList.getResult());
        pvTrade.show();
    }

    /**
     * Wires the recycler to the lazy adapter and to its refresh and load-more callbacks. Both
     * callbacks reuse the shared map, so a filtered list stays filtered. For example, load-more
     * for page 3 puts pageNum "3" and calls getZcouList(3, map), and showData then appends because
     * page is not 1.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());

        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getZcouList(1, map);

            }

            @Override
            public void onLoadMore(int page) {

                map.put("pageNum", page + "");
                getP().getZcouList(page, map);
            }
        });

        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp_5);

        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
    }


    /**
     * Creates the ZcouAdapter on the first call and returns the same one afterwards. Tapping a row
     * opens ZcouDetailActivity with the row's id converted to a string.
     */
    public SimpleRecAdapter getAdapter() {


        if (null == adapter) {
            adapter = new ZcouAdapter(context);

            adapter.setRecItemClick(new RecyclerItemCallback<ZcouList.ResultBean.ListBean, ZcouAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, ZcouList.ResultBean.ListBean model, int tag, ZcouAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);


                    ZcouDetailActivity.launch(context, model.getId() + "");

                }
            });


        }
        return adapter;
    }


    public void setLayoutManager(XRecyclerView recyclerView) {

        recyclerView.verticalLayoutManager(context);
    }


    /**
     * Failure path for every presenter request. It dismisses the picker's loading dialog if one
     * was shown and ends the initial loading state. The error message is shown only when error is
     * not null.
     */
    @Override
    public void showError(int errorCode, NetError error) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (contentLayout != null)
            contentLayout.showContent();

        if (error != null)
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zcou_list;
    }


    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * Central result handler: the class of ob picks the branch. A call can fill the list, open the
     * trade picker, or set the notice line.
     */
    @Override
    public void showData(int page, Object ob) {
        if (contentLayout != null)
            contentLayout.showContent();
        if (tipDialog != null) {
            tipDialog.dismiss();
        }

        if (ob instanceof ZcouList) {
            ZcouList zcouList = (ZcouList) ob;

            // Page 1 (first load, refresh or a new filter) replaces the rows, and any other page
            // appends. setPage then gives the recycler the current page and the server's total
            // page count, for example 2 of 5, so it knows how far paging can go.
            if (page == 1) {
                getAdapter().setData(zcouList.getResult().getList());
            } else {
                getAdapter().addData(zcouList.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(page, zcouList.getResult().getPagination().getTotalPage());
        }

        if (ob instanceof TradeList) {
            initTrade((TradeList) ob);
        }


        if (ob instanceof SysMsg) {
            SysMsg sysMsg = (SysMsg) ob;
            // Code 200 with at least one entry shows only the first entry's content as scrolling
            // text. Code 200 with an empty result hides the view. Any other code shows the
            // server's msg as a failure tip.
            if (sysMsg.getCode() == 200) {
                if (sysMsg.getResult().size()>0){
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sysMsg.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                }else{
                    scrollTextView.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, sysMsg.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }


    /**
     * Builds a fresh two-row sort picker on each tap. A pick writes the row's order type into
     * orderType and blanks fundStatu and tradeId, so sorting replaces any status or trade filter.
     * Page 1 then reloads behind a loading dialog.
     */
    public void initMutix() {

        List<Mutix> list = new ArrayList<>();
        list.add(new Mutix("1", "最新发布"));
        list.add(new Mutix("2", "人气最高"));
        pvMutix = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvMutx.setText(list.get(options1).getPickerViewText());
                orderType = list.get(options1).getOrderType() + "";
                map.put("orderType", orderType);
                map.put("pageNum", "1");
                map.put("fundStatu", "");
                map.put("tradeId", "");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getZcouList(1, map);

            }
        })
                .setTitleText("综合选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        pvMutix.setPicker(list);
        pvMutix.show();
    }

    /**
     * Follows the same flow as initMutix for the status tab. The chosen row's value goes into
     * fundStatu, orderType and tradeId are blanked, and page 1 reloads. This picker is also stored
     * in pvMutix.
     */
    public void initPro() {

        List<Mutix> list = new ArrayList<>();
        list.add(new Mutix("2", "进行中"));
        list.add(new Mutix("3", "结束"));
        pvMutix = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvPro.setText(list.get(options1).getPickerViewText());
                fundStatus = list.get(options1).getOrderType() + "";
                map.put("orderType", "");
                map.put("fundStatu", fundStatus);
                map.put("pageNum", "1");
                map.put("tradeId", "");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getZcouList(1, map);

            }
        })
                .setTitleText("进程选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();
        pvMutix.setPicker(list);
        pvMutix.show();
    }
}
