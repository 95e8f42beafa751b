/*
 * Shows a paged list of associations and lets the user narrow it by popularity, industry or
 * paid/free, then open one entry. All list requests go to the PBlend presenter with one shared
 * parameter map. Each filter rewrites that map and starts again from page 1. Results come back
 * through showData, which acts on the type of the object it gets: a SysMsg fills the scrolling
 * notice, an Association fills or extends the list, and a TradeList opens the industry picker.
 * Posting is gated on login, verify status 2 and identity id 4.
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
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.blend.adapter.AssoListAdapter;
import com.lanvero.bfqsh.components.blend.model.Association;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.home.model.SysMsg;
import com.lanvero.bfqsh.components.my.activity.ChooseRoleActivity;
import com.lanvero.bfqsh.components.my.activity.SelectRpActivity;
import com.lanvero.bfqsh.components.my.activity.UserVerifyActivity;
import com.lanvero.bfqsh.components.my.model.Text;
import com.lanvero.bfqsh.components.my.model.TradeList;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.ScrollTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view half of the PBlend presenter pair. getP() sends requests, and the presenter
 * answers through showData or showError from IntfBlendV.
 */
public class AssoListActivity extends XActivity<PBlend> implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;

    @BindView(R.id.tv_trade)
    TextView tvTrade;

    @BindView(R.id.tv_renqi)
    TextView tvHot;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    AssoListAdapter adapter = null;
    /**
     * Holds the shared query parameters for getAssociationList. It stays null until initData
     * creates it, so click handlers, picker callbacks and refresh/load-more all rely on initData
     * having run first. The pageSize entry set there is never removed.
     */
    private Map<String,String> map;
    /**
     * Holds the latest loading dialog. It is reassigned on each filtered request and dismissed by
     * whichever of showData or showError runs next.
     */
    private QMUITipDialog tipDialog;
    @BindView(R.id.scrollTextView1)
    ScrollTextView scrollTextView;

    @OnClick({R.id.rl_back, R.id.rl_menu, R.id.rl_trade, R.id.rl_renqi, R.id.rl_money,
    })
    public void click(View v) {
        // The three filter rows recolour their labels so that only the chosen one uses
        // colorPrimary and the other two use text_secondary.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_trade:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvHot.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                // No loading dialog or map change happens here. When the TradeList answer reaches
                // showData, initTrade builds the picker, and the map is only changed after the
                // user picks a row.
                getP().getTrade(1);
                break;
            case R.id.rl_renqi:
                tipDialog = QMUtil.showLoading(context, "请稍后");
                // Sorting by popularity clears the other two filters. The map becomes order=desc,
                // pageNum=1, isPay="" and tradeId="", while the pageSize entry from initData is
                // kept.
                map.put("order", "desc");
                map.put("pageNum", "1");
                map.put("isPay", "");
                map.put("tradeId","");
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvHot.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                getP().getAssociationList(1, map);
                break;
            case R.id.rl_money:
                tvTrade.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvMoney.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvHot.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                // Only opens the paid/free picker. The request is sent from the picker's select
                // callback.
                initMoney();
                break;
            case R.id.rl_menu:
                // A user who is not logged in gets no response. A logged-in user first goes
                // through isVerify, which returns true once it has shown a dialog. After that, any
                // identity id other than 4 gets the merchant-only notice.
                if(AccountManager.getInstance().isLogin(context)){
                    if(isVerify("此功能仅对商人开放！"))return;
                    if(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()!=4){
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
                }
                break;

        }
    }


    /**
     * Returns true when it has shown a blocking dialog, so the caller should stop, and false when
     * both checks pass. The verify status is checked before the identity type. The tip text is
     * only used in the identity-type message. For example, verifyStatus 2 with identityType -1
     * shows tip followed by the role prompt and returns true.
     */
    public boolean isVerify(String tip) {
        if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage("发布前，请实名认证！\n实名认证只需一步，眨眨眼就可以\n")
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
        }else if(AccountManager.getInstance().getUserInfo().getIdentityType()==-1){
            new QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("提示")
                    .setMessage(tip+"请选择用户身份！")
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

    /**
     * Holds the rows for the paid/free picker. initOptionData fills it and initMoney displays it.
     */
    List<Text> textList = new ArrayList<>();

    /**
     * Free (type 0) is added before paid (type 1), so picker index 0 means free. This matches the
     * options1 == 0 test in initMoney. Each call appends two more rows, and initData calls it
     * once.
     */
    public void initOptionData() {
        Text t1 = new Text();
        t1.setType(1);
        t1.setName("收费");
        Text t2 = new Text();
        t2.setType(0);
        t2.setName("免费");

        textList.add(t2);
        textList.add(t1);
    }

    /**
     * Each open builds a new picker and replaces the previous reference.
     */
    OptionsPickerView pvTrade, pvMoney;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id){
            case android.R.id.home:
                finish();
                return true;
            // Does not call the isVerify helper. An unverified merchant is sent to
            // SelectRpActivity, and that dialog action dismisses the dialog first.
            case R.id.action_post:
                if(AccountManager.getInstance().isLogin(context)) {
                    if(AccountManager.getInstance().getUserInfo().getUserIdentity().getIdentityId()!=4){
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
                    }else {
                        if(AccountManager.getInstance().getUserInfo().getVerifyStatus()!=2){
                            new QMUIDialog.MessageDialogBuilder(context)
                                    .setTitle("提示")
                                    .setMessage("请实名认证")
                                    .addAction(0, "取消", QMUIDialogAction.ACTION_PROP_NEGATIVE, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .addAction(0, "去实名", QMUIDialogAction.ACTION_PROP_NEUTRAL, new QMUIDialogAction.ActionListener() {
                                        @Override
                                        public void onClick(QMUIDialog dialog, int index) {
                                            dialog.dismiss();
                                            SelectRpActivity.launch(context);
                                        }
                                    })
                                    .create(R.style.QMUI_Dialog).show();
                        }
                    }

                }
                // For action_post, the break leads on to super, and its result is returned. Home
                // returns true directly.
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(AssoListActivity.class)
                .launch();
    }

    /**
     * The order of steps matters. The option rows and the adapter must exist before the first
     * results arrive, and the map must exist before the list request and any later click uses it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setText("商会");
        tvMenu.setText("发布");
        initOptionData();
        initAdapter();
        if (null != contentLayout) {
            contentLayout.showLoading();
        }
        map = new HashMap<>();
        // Page size 10 is set only here. Later filters overwrite other keys but keep this one.
        map.put("pageSize", "10");
        map.put("pageNum", "1");
        getP().getAssociationList(1,map);

        // The notice request uses its own map, so the list filters never reach it. showData tells
        // its answer apart by type, not by page.
        Map<String,String> map2 = new HashMap<>();
        map2.put("type","8");
        getP().getSysMsg(map2,-18);
    }

    /**
     * The select callback maps the row index to isPay and clears order and tradeId. For example,
     * choosing row 1 ("收费") sets isPay=1, order="", tradeId="" and pageNum=1, shows a loading
     * dialog and requests page 1.
     */
    public void initMoney() {
        pvMoney = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                if (options1 == 0) {
                    tvMoney.setText("免费");
                    map.put("isPay","0");
                } else {
                    tvMoney.setText("收费");
                    map.put("isPay","1");
                }
                map.put("order", "");
                map.put("pageNum", "1");
                map.put("tradeId","");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getAssociationList(1,map);
            }
        })
                .setTitleText("是否收费")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                    }
                })
                .build();

        pvMoney.setPicker(textList);//滚动展示数据
        pvMoney.show();
    }

    /**
     * The picker rows are the entries of tradeList.getResult(). The selected index reads the label
     * and id from the same list.
     */
    public void initTrade(TradeList tradeList) {
        pvTrade = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                tvTrade.setText(tradeList.getResult().get(options1).getPickerViewText());
                // For example, an entry with id 7 at index 2 sets tradeId="7" and clears order and
                // isPay, so only the industry filter applies.
                map.put("tradeId", tradeList.getResult().get(options1).getId() + "");
                map.put("order", "");
                map.put("pageNum", "1");
                map.put("isPay","");
                tipDialog = QMUtil.showLoading(context, "请稍后");
                getP().getAssociationList(1,map);
            }
        })
                .setTitleText("行业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000) //设置外部遮罩颜色
                .build();

        pvTrade.setPicker(tradeList.getResult());//滚动展示数据
        pvTrade.show();
    }



    /**
     * Refresh and load-more reuse the current map, so whichever filter is active carries across
     * pages. Only pageNum changes.
     */
    private void initAdapter() {
        contentLayout.loadingView(View.inflate(context, R.layout.view_loading, null));
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView()
                .setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum", "1");
                getP().getAssociationList(1,map);
            }

            @Override
            public void onLoadMore(int page) {
                // For example, loading page 3 writes pageNum="3" and passes 3 as the page.
                // showData then appends instead of replacing.
                map.put("pageNum", page + "");
                getP().getAssociationList(page,map);
            }
        });
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView()
                .setRefreshEnabled(true);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
    }

    /**
     * Creates the adapter once and reuses it on later calls. initAdapter and showData therefore
     * work on the same instance.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AssoListAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Association.ResultBean.ListBean, AssoListAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Association.ResultBean.ListBean model, int tag, AssoListAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    // Opens the detail screen with the item's tissueId converted to a string.
                    AssociationActivity.launch(context,model.getTissueId()+"");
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
        return R.layout.activity_asso_list;
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    /**
     * The loading dialog is dismissed for every error. The list is shown and the failure message
     * displayed only when an error object is given.
     */
    @Override
    public void showError(int errorCode, NetError error) {
            if(tipDialog!=null)tipDialog.dismiss();
            if (error != null) {
                if (contentLayout != null) {
                    contentLayout.showContent();
                }
                QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
    }

    /**
     * Content is shown and the loading dialog dismissed before the type checks. This means any
     * successful answer clears the loading state, even one of a type not handled below.
     */
    @Override
    public void showData(int page,Object o) {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if(o instanceof SysMsg) {
            SysMsg sm = (SysMsg) o;
            // Only code 200 is used. The first notice entry is scrolled, an empty result hides the
            // bar, and any other code shows the server message instead.
            if (sm.getCode() == 200) {
                if (sm.getResult().size() > 0) {
                    scrollTextView.setVisibility(View.VISIBLE);
                    scrollTextView.setText(sm.getResult().get(0).getContent());
                    scrollTextView.setTextColor(ContextCompat.getColor(context, R.color.app_color_theme_2));
                    scrollTextView.init(getWindowManager());
                    scrollTextView.startScroll();
                }else {
                    scrollTextView.setVisibility(View.GONE);
                }
            } else {
                QMUtil.showMsg(context, sm.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if(o instanceof Association){
            Association association = (Association) o;
            // Page 1 replaces the list, which covers first load, refresh and every filter change,
            // because all of them send page 1. Later pages are appended. setPage receives the
            // current page and the total page count.
            if (page == 1) {
                getAdapter().setData(association.getResult().getList());
            } else {
                getAdapter().addData(association.getResult().getList());
            }
            this.contentLayout.getRecyclerView()
                    .setPage(page, association.getResult().getPagination().getTotalPage());
        }
        // This answer comes from the getTrade call in the industry click.
        if(o instanceof TradeList){
            initTrade((TradeList) o);
        }
    }

}
