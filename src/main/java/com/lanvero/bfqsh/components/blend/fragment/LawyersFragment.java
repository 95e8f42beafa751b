/*
 * Shows a paged list of lawyer profiles with three filters: category, city and sex, each chosen
 * from a bottom picker. Tapping a filter tab highlights it and either asks the presenter for
 * picker data (category, region) or opens the local sex picker. showData then handles results by
 * request id, opening the matching picker or filling the list. Every picker choice rewrites the
 * shared query map, resets to page one and blanks the other two filters before reloading. Follow
 * and unfollow replies update the like state of the item held in itemTag.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.adapter.PersonListAdapter;
import com.lanvero.bfqsh.components.blend.model.Person;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;
import com.lanvero.bfqsh.components.my.model.Area;
import com.lanvero.bfqsh.components.my.model.Region;
import com.lanvero.bfqsh.components.my.model.Sex;
import com.lanvero.bfqsh.components.my.model.SkillCategory;
import com.lanvero.bfqsh.utils.QMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LawyersFragment extends XFragment<PBlend> implements IntfBlendV {


    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_place)
    TextView tvArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;

    OptionsPickerView pvCategory, pvSex, pvArea;

    PersonListAdapter adapter;
    /**
     * Query parameters shared by the first load, refresh, load-more and all three pickers. Cleared
     * filters are set to an empty string rather than removed. pageSize is set once in initData and
     * kept for every later request.
     */
    Map<String,String> map=new HashMap<>();
    private List<Sex> sexList;
    /**
     * Second picker column for the area picker. Entry i holds the cities of region i, so its order
     * must match region.getResult().
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();

    private int poTag = 0;

    /**
     * Shown when a picker choice triggers a reload and dismissed in showData or showError. The
     * first load and pull-to-refresh never show it, so it may still be null there.
     */
    private QMUITipDialog tipDialog;

    //关注点赞需要
    private Person.ResultBean.ListBean itemTag = null;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lawyers;
    }

    /**
     * Highlights the tapped tab and greys the other two. Category and place only request data
     * here: showData opens the category picker for request id -1 and the area picker for -2, the
     * ids passed below. Sex needs no request because its options are built locally.
     */
    @OnClick({R.id.rl_category, R.id.rl_place,R.id.rl_sex})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.rl_category:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                getP().getLawyerCatagory(-1);
                break;
            case R.id.rl_place:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                getP().getRegion(-2);
                break;
            case R.id.rl_sex:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                initSex();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The adapter is attached before the first request so showData has a list to fill. Request
        // id 1 makes that first page replace rather than append, and initOptionData runs here so
        // sexList exists before any sex tap.
        initAdapter();
        map.put("pageNum","1");
        map.put("pageSize","10");
        getP().getLawyerList(map,1);
        tvCategory.setText("专业");
        initOptionData();
    }

    public void initOptionData() {
        sexList = new ArrayList<>();
        Sex sex = new Sex();
        sex.setType(1);
        sex.setName("男");
        Sex sex2 = new Sex();
        sex2.setType(0);
        sex2.setName("女");
        // 女 is added first so that picker index 0 means 女, which is the case initSex's listener
        // tests for.
        sexList.add(sex2);
        sexList.add(sex);
    }

    /**
     * Builds a fresh single-column picker over the category results and shows it at once. A choice
     * stores the category id, blanks sex and area, sets pageNum back to 1 and reloads with request
     * id 1, so the list is replaced.
     */
    public void initCategory(SkillCategory skillCategory) {

        pvCategory = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                tvCategory.setText(skillCategory.getResult().get(options1).getPickerViewText());
                map.put("identityCategoryId",""+skillCategory.getResult().get(options1).getId());

                tipDialog=QMUtil.showLoading(context,"请稍后");
                map.put("pageNum","1");
                map.put("sex","");
                map.put("provinceId","");
                map.put("cityId","");
                getP().getLawyerList(map,1);
            }
        }).setTitleText("专业选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)//设置外部遮罩颜色
                .build();
        pvCategory.setPicker(skillCategory.getResult());
        pvCategory.show();
    }

    public void initSex() {

        pvSex = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // Index 0 is 女 because of the order in initOptionData; any other index is taken as
                // 男. For example, picking index 1 sends sex=1 and clears the category and area
                // filters.
                if(options1==0){
                    tvSex.setText("女");
                    map.put("sex","0");
                }else{
                    tvSex.setText("男");
                    map.put("sex","1");
                }

                tipDialog=QMUtil.showLoading(context,"请稍后");
                map.put("pageNum","1");
                map.put("provinceId","");
                map.put("cityId","");
                map.put("identityCategoryId","");
                getP().getLawyerList(map,1);
            }
        }).setTitleText("性别选择")
                .setContentTextSize(20)
                .setSelectOptions(0)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)//设置外部遮罩颜色
                .build();
        pvSex.setPicker(sexList);
        pvSex.show();
    }

    /**
     * Builds a two-column province/city picker from the region reply, with the city column taken
     * from options2Items, which is rebuilt below. A choice stores both province and city ids,
     * shows only the city name, clears sex and category, and reloads page 1.
     */
    public void initArea(Region region) {

        pvArea = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            //返回的分别是三个级别的选中位置
            @Override
            public void onOptionsSelect(int options1, int options2, int option3, View v) {
                String tx = region.getResult().get(options1).getPickerViewText() +
                        region.getResult().get(options1).getCityList().get(options2).getPickerViewText();

                tvArea.setText(region.getResult().get(options1).getCityList().get(options2).getPickerViewText());

                // Both ids come from the same options1/options2 pair. For instance, options1=2 and
                // options2=0 send the third province and its first city.
                map.put("provinceId",""+region.getResult().get(options1).getId());
                map.put("cityId",""+region.getResult().get(options1).getCityList().get(options2).getId());

                tipDialog=QMUtil.showLoading(context,"请稍后");
                map.put("pageNum","1");
                map.put("sex","");
                map.put("identityCategoryId","");
                getP().getLawyerList(map,1);

            }
        }).setTitleText("城市选择")
                .setContentTextSize(20)
                .setSelectOptions(0, 1)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();

        options2Items.clear();
        for (int i = 0; i < region.getResult().size(); i++) {
            ArrayList<Area.CityListBean> cities_aa = new ArrayList<>();
            Area area = region.getResult().get(i);

            for (int c = 0; c < area.getCityList().size(); c++) {
                cities_aa.add(area.getCityList().get(c));

            }
            // The list field is cleared before this loop, so it holds only the current regions.
            options2Items.add(cities_aa);
        }

        pvArea.setPicker(region.getResult(), options2Items);//二级选择器
        pvArea.show();

        Dialog mDialog = pvArea.getDialog();
        // The container is stretched to full width with no side margins and pinned to the bottom.
        // The window also gets the slide animation, but only when a dialog and its window exist.
        if (mDialog != null) {//设置弹出框的长宽高
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvArea.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * Sets up a vertical list with a 1dp divider and the default load-more footer. Refresh puts
     * pageNum back to 1 with request id 1 so the list is replaced. Load-more writes the page into
     * the map and also passes it as the request id, so page 3 sends pageNum=3 and showData
     * appends.
     */
    private void initAdapter() {

        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getLawyerList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
                map.put("pageNum",""+page);
                getP().getLawyerList(map,page);
            }
        });
    }

    /**
     * Created once and reused, so setData and addData in showData act on the adapter attached in
     * initAdapter.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PersonListAdapter(context);

        }
        return adapter;
    }

    public void setLayoutManager(XRecyclerView recyclerView) {
        recyclerView.verticalLayoutManager(context);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorId, NetError error) {
        if (tipDialog != null) tipDialog.dismiss();

        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    /**
     * Request id 1 replaces the list and any other id carrying Person data appends a page.
     * Negative ids carry picker data or follow results. setPage receives the request id as the
     * current page along with the server's total page count.
     */
    @Override
    public void showData(int requestId, Object data) {

        if (tipDialog != null) tipDialog.dismiss();

        if (data instanceof Person) {
            Person model = (Person) data;
            if (requestId == 1)
                getAdapter().setData(model.getResult().getList());
            else
                getAdapter().addData(model.getResult().getList());

            contentLayout.getRecyclerView().setPage(requestId, model.getResult().getPagination().getTotalPage());

        }

        if (requestId == -1) {
            initCategory((SkillCategory) data);
        }

        if (requestId == -2) {
            initArea((Region) data);
        }

        // On a follow success, 0 becomes 2 and 3 becomes 4. The two checks run in sequence but
        // cannot chain, since neither new value matches the other condition.
        if (requestId == -4) {//关注

            QMUtil.showMsg(context,"关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

            if(itemTag.getLikeType()==0){
                itemTag.setLikeType(2);
            }

            if(itemTag.getLikeType()==3){
                itemTag.setLikeType(4);
            }

        }

        // An unfollow reverses the follow mapping: 2 goes back to 0 and 4 back to 3, and again the
        // second check cannot match the first one's result.
        if (requestId == -5) {//取消关注
            QMUtil.showMsg(context,"取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);

            if(itemTag.getLikeType()==2){
                itemTag.setLikeType(0);
            }

            if(itemTag.getLikeType()==4){
                itemTag.setLikeType(3);
            }

        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
