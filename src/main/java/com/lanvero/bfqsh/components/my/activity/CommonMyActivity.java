/*
 * Shows the signed-in user's profile page and keeps it current. initData sets up the toolbar,
 * subscribes to UpdateInfoEvent on the bus, tracks the app bar's collapse state, attaches the work
 * and education lists, and then renders the cached user from AccountManager through init. Each
 * UpdateInfoEvent asks the presenter for fresh data tagged -18. That result comes back through
 * showData, which saves the user and re-renders on code 200, logs out and asks for a new sign-in
 * on 10004, and otherwise shows the returned message. isFirs records which of the two header
 * panels, llFirst or llSecond, is currently visible.
 */
package com.lanvero.bfqsh.components.my.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.app.AccountManager;
import com.lanvero.bfqsh.components.improve.user.activity.UserInfoActivity;
import com.lanvero.bfqsh.components.login.activity.LoginActivity;
import com.lanvero.bfqsh.components.login.event.UpdateInfoEvent;
import com.lanvero.bfqsh.components.login.model.Info;
import com.lanvero.bfqsh.components.login.model.UserInfo;
import com.lanvero.bfqsh.components.my.adapter.EduAdapter;
import com.lanvero.bfqsh.components.my.adapter.WorkAdapter;
import com.lanvero.bfqsh.components.my.event.ExitEvent;
import com.lanvero.bfqsh.components.my.present.IntfMyV;
import com.lanvero.bfqsh.components.my.present.PMy;
import com.lanvero.bfqsh.utils.AnimationUtil;
import com.lanvero.bfqsh.utils.QMUtil;
import com.lanvero.bfqsh.widget.AppBarStateChangeListener;
import com.lanvero.bfqsh.widget.oschina.media.ImageGalleryActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CommonMyActivity extends XActivity<PMy> implements IntfMyV{


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_logo_nick)
    TextView tvLogoNick;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_msg_des)
    TextView tvMsgDes;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.recycler_work)
    RecyclerView recyclerWork;
    @BindView(R.id.recycler_edu)
    RecyclerView recyclerEdu;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_no_work)
    TextView tvNoWork;
    @BindView(R.id.tv_no_edu)
    TextView tvNoEdu;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.iv_sex)
    ImageView ivSex;

    /**
     * Created lazily by getWorkAdapter and getEduAdapter. init uses them without a null check, so
     * initAdapter must run before the first init call.
     */
    WorkAdapter workAdapter;
    EduAdapter eduAdapter;
    /**
     * Holds the UpdateInfoEvent subscription so onDestroy can dispose it. Without that, the bus
     * would keep calling getP() on a finished activity.
     */
    private Disposable busDisposable;

    /**
     * One handler for seven views. iv_menu, ll_info and ll_msg all open UserInfoActivity. ll_work
     * and ll_edu both open ExperienceActivity.
     */
    @OnClick({R.id.iv_back, R.id.ll_info, R.id.ll_work, R.id.ll_edu, R.id.ll_msg, R.id.iv_menu, R.id.rl_more})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_menu:
            case R.id.ll_info:
            case R.id.ll_msg:
                //基本信息
                UserInfoActivity.launch(context);
                break;
            case R.id.ll_work:
            case R.id.ll_edu:
                //教育经历  工作经历
                ExperienceActivity.launch(context);
                break;
            // Toggles the header panels using isFirs. Starting from true, the first tap hides
            // llFirst, slides in llSecond and turns the arrow left. The next tap reverses this and
            // sets isFirs back to true.
            case R.id.rl_more:
                if(isFirs){
                    isFirs = false;
                    llFirst.setVisibility(View.GONE);
                    llSecond.setVisibility(View.VISIBLE);
                    llSecond.setAnimation(AnimationUtil.makeOutAnimation());
                    ivMore.setImageResource(R.mipmap.icon_left);
                }else{
                    isFirs = true;
                    llFirst.setVisibility(View.VISIBLE);
                    llSecond.setVisibility(View.GONE);
                    llFirst.setAnimation(AnimationUtil.makeInAnimation());
                    ivMore.setImageResource(R.mipmap.icon_right);
                }
                break;
        }
    }

    /**
     * Starts this screen from any activity through the XDroid Router; no extras are passed.
     */
    public static void launch(Activity context) {
        Router.newIntent(context).to(CommonMyActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        setSupportActionBar(toolbar);
        // The title is blanked so the toolbar shows only its own views, such as the tvLogoNick
        // nickname.
        getSupportActionBar().setTitle("");

        // Every UpdateInfoEvent triggers a refetch with tag -18. showData only handles that same
        // tag, so the two values must change together.
        busDisposable = BusProvider.getBus().toFlowable(UpdateInfoEvent.class)
                .subscribe(new Consumer<UpdateInfoEvent>() {
                    @Override
                    public void accept(UpdateInfoEvent event) throws Exception {
                        getP().myInfo(-18);
                    }
                });

        // The expanded and intermediate states both use the white back icon, bianji1 and a
        // transparent nickname. Only the fully collapsed bar switches to black icons and a black
        // nickname, so the name appears in the toolbar only once the header is scrolled away.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    ivMenu.setImageResource(R.drawable.bianji1);
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ivMenu.setImageResource(R.drawable.bianji2);
                    ivBack.setImageResource(R.drawable.icon_back_black);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_pure_black));

                } else {
                    //中间状态
                    ivMenu.setImageResource(R.drawable.bianji1);
                    tvLogoNick.setTextColor(ContextCompat.getColor(context, R.color.transparent));
                    ivBack.setImageResource(R.drawable.icon_back_wite);
                }
            }
        });

        // The adapters must be attached before init, because init pushes lists straight into
        // workAdapter and eduAdapter.
        initAdapter();

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        init(userInfo);

    }

    @Override
    protected void onDestroy() {
        // The subscription is disposed before super.onDestroy, so no late event reaches a view
        // that is being torn down.
        if (busDisposable != null) {
            busDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * 初始化数据
     * @param userInfo
     */
    public void init(UserInfo userInfo) {
        // init also runs from showData after a network reply, when the activity may already be
        // gone. On API 17 and above, isDestroyed stops the view updates in that case. Older
        // versions have no such check and carry on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            boolean isDestroy = isDestroyed();
            if(isDestroy){
                return;
            }
        }

        // userInfo must be non-null, and getUserIdentity is dereferenced below, so it must be
        // non-null too.
        tvLogoNick.setText(userInfo.getName());
        tvName.setText(userInfo.getName());
        // The company line appears only when the work list is non-empty. For example, company "A"
        // and position "B" give "A . B", and a position "B" alone gives " . B".
        if(userInfo.getWorkList()==null){
            tvCompany.setVisibility(View.GONE);
        }else{
            if(userInfo.getWorkList().size()>0){
                tvCompany.setVisibility(View.VISIBLE);
                StringBuffer sb = new StringBuffer();
                if(!TextUtils.isEmpty(userInfo.getCompany())){
                    sb.append(userInfo.getCompany());
                }
                if(!TextUtils.isEmpty(userInfo.getPosition())){
                    sb.append(" . "+userInfo.getPosition());
                }
                tvCompany.setText(sb.toString());
            }else{
                tvCompany.setVisibility(View.GONE);
            }
        }
        // Only sex 1 gets the boy icon. Every other value, including 0, gets the girl icon.
        if(userInfo.getSex()==1){ //1男
            ivSex.setImageResource(R.mipmap.icon_boy);
        }else{
            ivSex.setImageResource(R.mipmap.icon_girl);
        }
        tvLabel.setVisibility(View.GONE);
        tvLabel.setText(userInfo.getUserIdentity().getIdentityName());
        // An age of -1 means the age is omitted. For example, age 25, province "Hubei" and id 7
        // give "25岁 | Hubei | ID:7", and with neither age nor province the line is just "ID:7".
        StringBuffer sb = new StringBuffer();
        if(userInfo.getAge()!=-1){
            sb.append(userInfo.getAge()+"岁 | ");
        }
        if(!TextUtils.isEmpty(userInfo.getProvinceName())){
            sb.append(userInfo.getProvinceName()+" | ");
        }
        sb.append("ID:"+userInfo.getId());
        tvMsgDes.setText(sb.toString());

        // INVISIBLE rather than GONE keeps the about line's space in the layout when the text is
        // empty. Non-empty text is wrapped in double quotes.
        if(TextUtils.isEmpty(userInfo.getAboutme())){
            tvAbout.setVisibility(View.INVISIBLE);
        }else{
            tvAbout.setVisibility(View.VISIBLE);
            tvAbout.setText("\""+userInfo.getAboutme()+"\"");
        }

        // The avatar loads at high priority with dontAnimate, so it appears without a fade. The
        // overriding target only calls super.
        Glide.with(context).load(userInfo.getAvatar())
                .priority(Priority.HIGH)
                .dontAnimate()
                .into(new GlideDrawableImageViewTarget(ivHead) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        // The listener captures this call's userInfo. A later init replaces the listener, so the
        // gallery always opens the latest avatar URL.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageGalleryActivity.show(context,userInfo.getAvatar(),false);
            }
        });

        // When the list is empty the adapter is cleared and the "none" hint is shown.
        if(userInfo.getWorkList()!=null&&userInfo.getWorkList().size()>0){
            tvNoWork.setVisibility(View.GONE);
            workAdapter.setData(userInfo.getWorkList());
        }else{
            tvNoWork.setVisibility(View.VISIBLE);
            // Clearing matters on a re-render after UpdateInfoEvent. Otherwise work entries from
            // the previous data would stay listed under the "none" hint.
            workAdapter.clearData();
        }


        if(userInfo.getEducationList()!=null&&userInfo.getEducationList().size()>0){
            tvNoEdu.setVisibility(View.GONE);
            eduAdapter.setData(userInfo.getEducationList());
        }else{
            tvNoEdu.setVisibility(View.VISIBLE);
            // Same as for work: stale education entries are dropped when the refreshed list is
            // null or empty.
            eduAdapter.clearData();
        }


        // TextUtils.isEmpty treats both null and "" as empty, so either shows the 未填写 placeholder.
        // The same rule applies to WeChat, QQ and email below.
        if(TextUtils.isEmpty(userInfo.getPhoneNumber())){
            tvPhone.setText("未填写");
        }else{
            tvPhone.setText(userInfo.getPhoneNumber());
        }

        if(TextUtils.isEmpty(userInfo.getWeixinNumber())){
            tvWeixin.setText("未填写");
        }else{
            tvWeixin.setText(userInfo.getWeixinNumber());
        }

        if(TextUtils.isEmpty(userInfo.getQqNumber())){
            tvQq.setText("未填写");
        }else{
            tvQq.setText(userInfo.getQqNumber());
        }

        if(TextUtils.isEmpty(userInfo.getEmail())){
            tvEmail.setText("未填写");
        }else{
            tvEmail.setText(userInfo.getEmail());
        }


    }


    /**
     * Each RecyclerView gets its own LinearLayoutManager, because one layout manager can be
     * attached to only one RecyclerView at a time.
     */
    private void initAdapter(){

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerWork.setLayoutManager(manager);
        recyclerWork.setAdapter(getWorkAdapter());

        LinearLayoutManager managerEdu = new LinearLayoutManager(context);
        managerEdu.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerEdu.setLayoutManager(managerEdu);
        recyclerEdu.setAdapter(getEduAdapter());

    }


    /**
     * Builds the adapter once and returns the same instance afterwards. setType(1) is applied only
     * at creation.
     */
    public SimpleRecAdapter getWorkAdapter(){
        if(workAdapter==null){
            workAdapter = new WorkAdapter(context);
            workAdapter.setType(1);
        }
        return workAdapter;
    }

    /**
     * Same lazy pattern as getWorkAdapter, for the education list.
     */
    public SimpleRecAdapter getEduAdapter(){
        if(eduAdapter==null){
            eduAdapter = new EduAdapter(context);
            eduAdapter.setType(1);
        }
        return eduAdapter;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_my;
    }

    @Override
    public PMy newP() {
        return new PMy(context);
    }

    /**
     * errorType is ignored, and a null error shows nothing.
     */
    @Override
    public void showError(int errorType, NetError error) {
        if (error != null) {
            QMUtil.showMsg(context,error.getMessage(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
        }
    }

    @Override
    public void showData(int whichApi, Object result) {
        // Results with any other whichApi are ignored. The cast to Info assumes that tag -18
        // always carries an Info.
        if(whichApi==-18){
            Info info = (Info) result;
            if (info.getCode() == 200) {
                AccountManager.getInstance().saveUser(info.getResult());
                init(info.getResult());
            }else if(info.getCode()==10004){
                // Code 10004 clears the stored login, and ExitEvent tells other bus listeners
                // about the logout before the dialog opens.
                AccountManager.getInstance().loginOut();
                BusProvider.getBus().post(new ExitEvent());
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(context);
                builder.setTitle("登录失效");
                builder.setMessage("请重新登录！");
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        LoginActivity.launch(context);
                    }
                });
                QMUIDialog dialog = builder.create(R.style.QMUI_Dialog);
                dialog.setCanceledOnTouchOutside(false);//手机点击dialog边缘，dialog不消失
                // Outside touches don't close the dialog, but the back key still cancels it. In
                // that case LoginActivity is not launched.
                dialog.setCancelable(true);
                dialog.show();

            }else{
                QMUtil.showMsg(context,info.getMsg(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Starts true, matching the initial layout in which llFirst is shown and llSecond is hidden.
     */
    boolean isFirs = true;

}
