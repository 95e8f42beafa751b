/*
 * Shows a paged, filterable list of people in a pull-to-refresh recycler and drives it through the
 * PBlend presenter. One shared query map carries the page number, page size and filter values into
 * every list request. Picking a category, area or sex from a bottom picker writes that filter,
 * blanks the other filters and reloads page 1, so only one filter applies at a time. The presenter
 * answers through showData with a load type. Positive values are list pages, -1 and -2 carry
 * category and region data that open their pickers, and -4 and -5 report follow changes.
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

public class DoctorsFragment extends XFragment<PBlend>implements IntfBlendV {
    @BindView(R.id.content_layout)
    XRecyclerContentLayout contentLayout;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_place)
    TextView tvArea;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    PersonListAdapter adapter;
    /**
     * Query parameters sent with every list request. The filter pickers and the refresh and
     * load-more listener all change this same map, so a refresh keeps whichever filter was chosen
     * last.
     */
    Map<String,String> map = new HashMap<>();
    OptionsPickerView pvCategory;
    OptionsPickerView pvArea;
    OptionsPickerView pvSex;
    private List<Sex> sexList;
    /**
     * Set only when a picker selection starts a reload; showData and showError dismiss whatever
     * dialog this last held.
     */
    private QMUITipDialog tipDialog;//loading框

    /**
     * Cleared and refilled in initArea on every opening of the area picker.
     */
    private ArrayList<ArrayList<Area.CityListBean>> options2Items = new ArrayList<>();
    private int poTag = 0;

    private Person.ResultBean.ListBean itemTag = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        // The first request has no filter keys at all and asks for page 1 with 10 rows; load type
        // 1 makes showData replace the adapter contents.
        map.put("pageNum","1");
        map.put("pageSize","10");
        getP().getDoctorList(map,1);
        // Builds the sex options here so that sexList exists before the sex row can be clicked.
        initOptionData();
    }

    @OnClick({R.id.rl_category, R.id.rl_place, R.id.rl_sex})
    public void click(View view) {
        // Each row highlights its own label and greys the other two. Category and area fetch their
        // options first and open their picker from showData, while sex uses the fixed local list
        // and opens at once.
        switch (view.getId()) {
            case R.id.rl_category:
                tvCategory.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvArea.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                tvSex.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                // -1 is the load type showData checks before treating the reply as a SkillCategory
                // and opening the category picker; likewise -2 below leads to the region picker.
                getP().getDoctorCatagory(-1);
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
        }

    }

    public void initOptionData() {
        sexList = new ArrayList<>();
        Sex man = new Sex();
        man.setType(1);
        man.setName("男");
        Sex woman = new Sex();
        woman.setType(0);
        woman.setName("女");
        // Woman is added first so she sits at picker index 0. initSex relies on this order,
        // mapping index 0 to sex "0" and any other index to sex "1", which matches the types set
        // above.
        sexList.add(woman);

        sexList.add(man);
    }

    public void initCategory(final SkillCategory skillCategory) {
        // A new picker is built on every opening from the categories just fetched, so options1 in
        // the listener indexes that same list.
        pvCategory = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvCategory.setText(skillCategory.getResult().get(options1).getPickerViewText());
                // Stores the chosen category's id as a string, then blanks sex and area so the
                // reload filters by category alone and starts again at page 1.
                map.put("identityCategoryId",""+skillCategory.getResult().get(options1).getId());
                //这里请求列表接口
                tipDialog = QMUtil.showLoading(context,"请稍后");
                map.put("pageNum","1");
                map.put("sex","");
                map.put("provinceId","");
                map.put("cityId","");
                getP().getDoctorList(map,1);
            }
        })
                .setTitleText("科室选择")
                .setContentTextSize(20)
                .setSelectOptions(0)//默认选中项
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0x00000000)
                .build();
        pvCategory.setPicker(skillCategory.getResult());
        pvCategory.show();
    }

    public void initSex() {
        //条件选择器初始化
        pvSex = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 == 0) {
                    tvSex.setText("女");
                    map.put("sex","0");
                }else {
                    tvSex.setText("男");
                    map.put("sex","1");
                }
                //这里请求
                tipDialog = QMUtil.showLoading(context,"请稍后");
                map.put("pageNum","1");
                map.put("provinceId","");
                map.put("cityId","");
                map.put("identityCategoryId","");
                getP().getDoctorList(map,1);
            }
        }).setTitleText("性别选择").setContentTextSize(20).setSelectOptions(0).isRestoreItem(true).isCenterLabel(false).setBackgroundId(0x00000000).build();
        pvSex.setPicker(sexList);      //添加数据
        pvSex.show();
    }


    public void initArea(final Region region) {
            pvArea = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
             @Override
             public void onOptionsSelect(int options1, int option2, int options3, View v) {
                 //返回的分别是三个级别的选中位置
                  String tx = region.getResult().get(options1).getPickerViewText() + "";
                  String tx1 = region.getResult().get(options1).getCityList().get(option2).getPickerViewText() + "";
                 tvArea.setText(region.getResult().get(options1).getCityList().get(option2).getPickerViewText());
                 // Both the province id and the city id are sent, but the label shows only the
                 // city. For example, options1 = 2 and option2 = 0 send the id of the third
                 // province and of its first city.
                 map.put("provinceId",""+region.getResult().get(options1).getId());
                 map.put("cityId",""+region.getResult().get(options1).getCityList().get(option2).getId());
                 //这里请求接口
                 tipDialog = QMUtil.showLoading(context,"请稍后");
                 map.put("pageNum","1");
                 map.put("sex","");
                 map.put("identityCategoryId","");
                 getP().getDoctorList(map,1);
             }
         })
                    .setTitleText("城市选择")
                    .setContentTextSize(20)
                    .setSelectOptions(0,1)//默认选中项
                    .isRestoreItem(true)
                    .isCenterLabel(false)
                    .setBackgroundId(0x00000000)
                    .build();

        // 每个省份对应的城市列表
        options2Items.clear();
        // Copies each province's city list into options2Items so that entry i holds the cities of
        // province i, the two-level shape that setPicker takes.
        for (int i=0;i<region.getResult().size();i++){
            ArrayList<Area.CityListBean> options2 = new ArrayList<>();
            Area bean = region.getResult().get(i);
            for (int j=0;j<bean.getCityList().size();j++){
                options2.add(bean.getCityList().get(j));
            }
            options2Items.add(options2);
        }
        // The second list must line up with region.getResult() by index; it is rebuilt from
        // this region on every opening.
        pvArea.setPicker(region.getResult(), options2Items);
        pvArea.show();
        // After show, the dialog's content container is stretched to full width with zero side
        // margins, and its window is pinned to the bottom with a slide animation. Each null check
        // skips this restyling when there is no dialog or window.
        Dialog bottomDialog = pvArea.getDialog();
        if (bottomDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvArea.getDialogContainerLayout().setLayoutParams(params);
            Window window = bottomDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
    private void initAdapter() {
        // Wires the recycler to the lazily created adapter and to list reloads: refresh resets to
        // page 1, and load more asks for the page number the recycler passes in.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().horizontalDivider(R.color.background, R.dimen.dp1);
        contentLayout.getRecyclerView().useDefLoadMoreView();
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                map.put("pageNum","1");
                getP().getDoctorList(map,1);
            }

            @Override
            public void onLoadMore(int page) {
               // Load more keeps every current filter and changes only pageNum; a page other than
               // 1 makes showData append instead of replace.
               map.put("pageNum",""+page);
               getP().getDoctorList(map,page);
            }
        });
    }

    public SimpleRecAdapter getAdapter() {
        // Created on first use and reused afterwards, so initAdapter and showData work on one
        // adapter.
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
    public void showError(int loadType, NetError error) {
        // Dismisses the loading dialog even on failure, then shows the error message if an error
        // was given.
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        if (error != null) {
            QMUtil.showMsg(context, error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }


    @Override
    public void showData(int loadType, Object data) {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
        // Only list replies are Person. For them, load type 1 replaces the rows and any other type
        // appends, and setPage gets the load type as the current page along with the total page
        // count.
        if (data instanceof Person){
            Person lawyers = (Person) data;
            if (loadType == 1) {
                getAdapter().setData(lawyers.getResult().getList());
            } else {
                getAdapter().addData(lawyers.getResult().getList());
            }
            contentLayout.getRecyclerView().setPage(loadType, lawyers.getResult().getPagination().getTotalPage());
        }
        if (loadType == -1){
            //获取科室
            SkillCategory skillCategory = (SkillCategory) data;
            initCategory(skillCategory);

        }

        if (loadType == -2){
            //获取区域
            Region region = (Region) data;
            initArea(region);
        }

        // A follow succeeded: like type 0 becomes 2 and 3 becomes 4. The two checks run in order,
        // but a value set by the first never matches the second.
        if (loadType == -4){
            QMUtil.showMsg(context, "关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getLikeType()==0){
                itemTag.setLikeType(2);
            }
            if (itemTag.getLikeType()==3){
                itemTag.setLikeType(4);
            }
        }

        // An unfollow undoes the follow mapping: 2 becomes 0 and 4 becomes 3.
        if (loadType == -5){
            QMUtil.showMsg(context, "取消关注成功", QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
            if (itemTag.getLikeType()==2){
                itemTag.setLikeType(0);
            }
            if (itemTag.getLikeType()==4){
                itemTag.setLikeType(3);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lawyers;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
