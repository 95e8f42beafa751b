/*
 * Lets the user rate and review each item of one order, attach photos to each item, and submit
 * every review in one request. The order arrives as an intent extra, and its item list fills the
 * adapter. Tapping an item's photo grid stores that item's position in po and opens the picture
 * picker with request code 1106. onActivityResult uploads the chosen files through the presenter
 * with flag -1106, and showData adds the returned images to the stored item. The menu button turns
 * the items into a JSON array and sends it with flag -1. Both requests share one loading-dialog
 * field, which whichever callback answers dismisses.
 */
package com.lanvero.bfqsh.components.improve.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.model.ModifyPhoto;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.components.improve.shop.adapter.EvaluateAdapter;
import com.lanvero.bfqsh.components.improve.shop.event.ShopEvent;
import com.lanvero.bfqsh.components.improve.shop.model.EvaluateBean;
import com.lanvero.bfqsh.components.improve.shop.model.Order;
import com.lanvero.bfqsh.components.improve.shop.model.OrderGoodsItem;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsEvaluateActivity extends XActivity<PImprove> implements IntfImproveV{
    @BindView(R.id.toolbar_title)
    TextView titleBar;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    /**
     * Set only in initData from the "order" extra; its sn identifies the submission and its item
     * list is the adapter's data.
     */
    private Order order;
    EvaluateAdapter adapter;
    /**
     * Position of the item whose photo grid was tapped last; read when the -1106 upload result
     * arrives, so images go to whichever item was tapped most recently.
     */
    private int po;
    private EvaluateAdapter.ViewHolder holderEvaluate;
    /**
     * Holds the loading dialog of the latest request; showData and showError dismiss it if it is
     * set.
     */
    private QMUITipDialog tipDialog;

    /**
     * Back closes the screen without submitting; the menu row submits all reviews.
     */
    @OnClick({R.id.rl_back,R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_menu:
                evaluate();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one EvaluateBean per adapter item, in list order, copying content, score, item id and
     * uploaded images. The bean list becomes a single JSON array string. For example, two items
     * give "[{...},{...}]", and an empty item list still sends "[]".
     */
    private void evaluate() {
        List<EvaluateBean> bens=new ArrayList<>();
        List<OrderGoodsItem> orderItemList = adapter.getDataSource();
        for (OrderGoodsItem item : orderItemList) {
            EvaluateBean evaluateBean = new EvaluateBean();
            evaluateBean.setContent(item.getContent());
            evaluateBean.setScore(item.getScore());
            evaluateBean.setOrderItemId(item.getId());
            evaluateBean.setImages(item.getImages());
            bens.add(evaluateBean);
        }
        Gson gson = new Gson();
        String jsonArray = gson.toJson(bens);
        Log.e("jsonArray",jsonArray);
        // Shown before the request so that showData or showError can dismiss it when the answer
        // comes.
        tipDialog = QMUtil.showLoading(context, "提交中...");
        Map<String, String> map = new HashMap<>();
        map.put("sn", order.getSn());
        map.put("jsonArray", jsonArray);
        // Flag -1 routes the response to the submission branch of showData.
        getP().evaluateGoods(-1,map);
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
        // launch() stores the order under this key; initAdapter reads its item list right after.
        order = (Order) getIntent().getSerializableExtra("order");
        titleBar.setText("评价");
        tvMenu.setText("提交");
        initAdapter();
    }

    /**
     * Passes the whole order as a Serializable extra, which initData reads back under the same
     * key.
     */
    public static void launch(Activity activity,Order order) {
        Router.newIntent(activity)
                .to(GoodsEvaluateActivity.class)
                .putSerializable("order",order)
                .launch();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_stander_list;
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }

    /**
     * Dismisses any loading dialog and shows the error text for both requests; the list and its
     * data stay as they were.
     */
    @Override
    public void showError(int flag, NetError t) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (t != null) {
            QMUtil.showMsg(context, t.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Dispatches on the flag: -1 is the review submission and -1106 is the photo upload; other
     * flags are ignored apart from dismissing the dialog.
     */
    @Override
    public void showData(int flag, Object result) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (flag == -1) {
            BaseModel model = (BaseModel) result;
            // On success, the screen closes and posts ShopEvent(108) on the bus for other screens
            // to react to; on any other code it stays open with the server message.
            if (model.getCode() == 200) {
                ToastUtils.showShort("评价成功");
                finish();
                BusProvider.getBus().post(new ShopEvent(108));
            }else{
                QMUtil.showMsg(context,model.getMsg(),QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
        if (flag == -1106) {
            FileImages fileImages = (FileImages) result;
            if (fileImages.getCode() == 200) {
                List<Image> imageList = fileImages.getResult();
                // Each uploaded image becomes a non-local ModifyPhoto inside a one-entry map under
                // "path", appended to the item's datas list, which the photo grid shows.
                for (Image i : imageList) {
                    Map<String, ModifyPhoto> modifyPhotoMap = new HashMap<>();
                    ModifyPhoto modifyPhoto = new ModifyPhoto();
                    modifyPhoto.setLocal(false);
                    modifyPhoto.setImage(i);
                    modifyPhotoMap.put("path" ,modifyPhoto);
                    adapter.getDataSource().get(po).datas.add(modifyPhotoMap);
                }
                // Appends this upload's images to the item's image list, so earlier uploads stay in
                // what evaluate() sends, matching the grid.
                List<Image> mergedImages = new ArrayList<>();
                if (adapter.getDataSource().get(po).getImages() != null) {
                    mergedImages.addAll(adapter.getDataSource().get(po).getImages());
                }
                mergedImages.addAll(imageList);
                adapter.getDataSource().get(po).setImages(mergedImages);
                // Only the tapped item's grid adapter is refreshed; the outer list is not
                // notified.
                adapter.getDataSource().get(po).gridViewAddImagesAdapter.notifyDataSetChanged();
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }



    /**
     * Created lazily once. The grid click listener stores the item position and view holder, then
     * opens the picker for up to 3 images with request code 1106.
     */
    public EvaluateAdapter getAdapter() {
        if (adapter == null) {
            adapter = new EvaluateAdapter(context);
            adapter.setOnGridItemClickListener((p, holder, item) -> {
                po =p;
                holderEvaluate = holder;
                selectPic(3,1106);
            });
        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    /**
     * Needs order set first, since the item list comes from it; refresh is off because all items
     * come from the passed order, not from paging.
     */
    private void initAdapter() {
        contentLayout.setBackgroundResource(R.color.white);
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        adapter.setData(order.getOrderItemList());
        contentLayout.getRecyclerView().setRefreshEnabled(false);
        contentLayout.getRecyclerView().horizontalDivider(R.color.background,R.dimen.dp10);
    }

    /**
     * count caps how many images can be picked; flag is the request code handed back to
     * onActivityResult.
     */
    private void selectPic(int count,int  flag) {
        PictureSelector.create(context)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_QQ_style)// 主题样式
                .maxSelectNum(count)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(false)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .glideOverride(160, 160)// glide 加载宽高
                .previewEggs(true)//预览图片时 是否增强左右滑动图片体验
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(false)// 是否压缩
                .isGif(true)
                .forResult(flag);
    }

    /**
     * Handles only picker results with code 1106 and RESULT_OK. It builds both a File list and a
     * path list from the selection. On Android Q and above it uploads by path, otherwise by File,
     * and both uploads use flag -1106.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1106 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<File> imageFiles = null;
            ArrayList<String> imageFilePaths = null;
            if (selectList != null) {
                imageFiles = new ArrayList<>();
                imageFilePaths = new ArrayList<>();
                for (int i = 0; i < selectList.size(); i++) {
                    imageFiles.add(new File(selectList.get(i).getPath()));
                    imageFilePaths.add(selectList.get(i).getPath());
                }
            }
            tipDialog = QMUtil.showLoading(context, "图片上传中...");
            if (SdkVersionUtils.checkedAndroid_Q()) {
                getP().uploadImageFilesQ(-1106, imageFilePaths);
            } else {
                getP().uploadImageFiles(-1106, imageFiles);
            }
        }
    }
}
