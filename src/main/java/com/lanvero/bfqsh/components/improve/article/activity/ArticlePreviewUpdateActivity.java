/*
 * Previews an edited article and submits the update. The launch bundle supplies title, content and
 * id. initData copies them into a shared request map and renders the content as HTML in the web
 * view. The menu button starts the update request under tag -2. showData closes the loading
 * dialog, and on code 200 it finishes the screen and posts an update event on the bus. A
 * block-picker bottom sheet and an image-insertion branch under tag -1 reuse the same map and
 * loading dialog.
 */
package com.lanvero.bfqsh.components.improve.article.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.article.event.ArticleEvent;
import com.lanvero.bfqsh.components.improve.article.adapter.BlockSelectAdapter;
import com.lanvero.bfqsh.components.improve.circle.model.Block;
import com.lanvero.bfqsh.components.improve.model.FileImages;
import com.lanvero.bfqsh.components.improve.model.Image;
import com.lanvero.bfqsh.components.improve.present.IntfImproveV;
import com.lanvero.bfqsh.components.improve.present.PImprove;
import com.lanvero.bfqsh.net.BaseModel;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticlePreviewUpdateActivity extends XActivity<PImprove> implements IntfImproveV {

    @BindView(R.id.webview)
    BridgeWebView webView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Request parameters for the update and publish calls. initData sets title, content and id;
     * picking a non-first block also adds blockId, which then stays in the map.
     */
    Map<String, String> map = new HashMap<>();

    BlockSelectAdapter adapter;

    private String title;

    private String content;

    private String circleId;

    private boolean outsideCircleFlag;

    private BottomSheetDialog blockDialog;

    private List<Block> blockList;

    /**
     * Loading dialog for the request in flight. It is replaced on each new request, and showData
     * and showError dismiss the current one.
     */
    private QMUITipDialog tipDialog;

    @OnClick({R.id.rl_close, R.id.rl_menu})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.rl_menu:
                tipDialog = QMUtil.showLoading(context, "发布中...");
                // The tag -2 is what showData checks to handle this request's result as the update
                // response.
                getP().articleUpdate(-2, map);
                break;
        }
    }


    /**
     * The bundle travels under the extra key "bundle" and must carry the title, content and id
     * strings that initData reads back.
     */
    public static void launch(Activity context, Bundle bundle) {
        Router.newIntent(context).to(ArticlePreviewUpdateActivity.class).putBundle("bundle", bundle).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is only non-null when the activity was started through launch; without it, the next
        // line throws.
        Bundle intent = getIntent().getBundleExtra("bundle");
        title = intent.getString("title");
        content = intent.getString("content");
        String id = intent.getString("id");
        tvTitle.setText(title);
        map.put("title", title);
        map.put("content", content);
        map.put("id", id);
        // The content is wrapped in a minimal page that links the editor stylesheet. Loading it
        // with the asset editor folder as the base URL lets relative references in the content
        // resolve against the assets.
        String link = "<link rel=\"stylesheet\" href=\"file:///android_asset/editor/article.css\" type=\"text/css\">";
        String head = "<head>" + link + "</head>";
        String html = "<html>" + head + "<body>" + content + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/editor/", html, "text/html", "UTF-8", null);
    }

    /**
     * The adapter is created once. A row tap chooses the call by position: position 0 publishes
     * without a block, and any other position adds that block's id and publishes into it. Both
     * calls use tag -2, so showData's update branch handles their results too.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new BlockSelectAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Block, BlockSelectAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Block model, int tag, BlockSelectAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    if (position == 0) {
                        tipDialog = QMUtil.showLoading(context, "发布中...");
                        getP().pubArticleIn(-2, map);
                    } else {
                        tipDialog = QMUtil.showLoading(context, "发布中...");
                        map.put("blockId", model.getId());
                        getP().pubArticleInBlock(-2, map);
                    }
                    // The sheet closes right after the request starts; the loading dialog then
                    // stands in for it until the response arrives.
                    blockDialog.dismiss();
                }
            });
        }
        return adapter;
    }

    /**
     * A placeholder Block with only a name is inserted at index 0, which makes adapter position 0
     * mean publishing without a block. blockList must be non-null before this runs.
     */
    private void showBlockDialog() {
        // The first entry publishes outside any block
        Block block = new Block();
        block.setBlockName("文章");
        blockList.add(0, block);
        // The sheet, its list and its data are built only on the first call; later calls just show
        // the same dialog.
        if (blockDialog == null) {
            blockDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.popup_circle_pub_article_block, null);
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> blockDialog.dismiss());
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(getAdapter());
            getAdapter().setData(blockList);
            blockDialog.setContentView(view);
        }
        blockDialog.show();
    }

    @Override
    public PImprove newP() {
        return new PImprove(context);
    }


    @Override
    public void showError(int page, NetError error) {
        // The loading dialog is dismissed before the error message so no spinner stays on screen;
        // a null error only dismisses it.
        if (tipDialog != null)
            tipDialog.dismiss();
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);

        }
    }


    @Override
    public void showData(int page, Object o) {
        if (tipDialog != null)
            tipDialog.dismiss();
        // Tag -1 carries uploaded-image results. Each returned image is inserted into the page
        // through a ZSSEditor JavaScript call, with the image width passed in both of the last two
        // arguments.
        if (page == -1) {
            FileImages fileImages = (FileImages) o;
            if (fileImages.getCode() == 200) {
                for (Image image : fileImages.getResult()) {
                    webView.loadUrl("javascript:ZSSEditor.insertImage('" + image.getSource() + "','图片发自示例应用',false,true,'" + image.getWidth() + "','" + image.getWidth() + "')");
                }
            } else {
                QMUtil.showMsg(context, fileImages.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }

        }
        if (page == -2) {
            BaseModel model = (BaseModel) o;
            if (model.getCode() == 200) {
                ToastUtils.showShort("修改成功");
                // The screen finishes first, and then the event is posted so bus subscribers learn
                // that the article changed.
                finish();
                BusProvider.getBus().post(new ArticleEvent(ArticleEvent.UPDATE));

            } else {
                QMUtil.showMsg(context, model.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_article;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
