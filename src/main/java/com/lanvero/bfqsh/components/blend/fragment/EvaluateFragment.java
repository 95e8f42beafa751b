/*
 * Fills a profile screen from one UserIdentity and a display name that are passed through the
 * arguments bundle. initData reads both back, builds the horizontal album list, shows the
 * introduction and four grade scores, and uses the identity id to choose the article label and
 * which link rows stay visible. click then uses the same info, name and adapter to open the
 * answer, article, photo-zoom or skill-comment screens, so it relies on initData having run first.
 * A photo tapped in the album, or the photo row itself, opens a zoom viewer over the full list of
 * album image URLs.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.idlestar.ratingstar.RatingStarView;
import com.liji.imagezoom.util.ImageZoom;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.activity.DoctorDynamicActivity;
import com.lanvero.bfqsh.components.blend.activity.DoctorReplayActivity;
import com.lanvero.bfqsh.components.blend.activity.LawyerDynamicActivity;
import com.lanvero.bfqsh.components.blend.activity.LawyerReplayActivity;
import com.lanvero.bfqsh.components.blend.adapter.PhotoAdapter;
import com.lanvero.bfqsh.components.login.model.UserIdentity;
import com.lanvero.bfqsh.components.my.activity.SkillCommentActivity;
import com.lanvero.bfqsh.components.my.model.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one user's profile: album, introduction, four grade scores and links to their answers,
 * articles and skill comments. The identity comes in through the constructor and is kept in the
 * arguments bundle.
 */
public class EvaluateFragment extends XFragment {

    @BindView(R.id.recycler_album)
    XRecyclerView recyclerAlbum;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.rating_all)
    RatingStarView ratingAll;
    @BindView(R.id.rating_1)
    RatingStarView rating1;
    @BindView(R.id.rating_2)
    RatingStarView rating2;
    @BindView(R.id.rating_3)
    RatingStarView rating3;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_answer)
    LinearLayout llAsk;
    @BindView(R.id.ll_chang)
    LinearLayout llCang;
    @BindView(R.id.tv_article)
    TextView tvArticle;
    /**
     * Created lazily by getAdapter. Both click and the item callback read its data source.
     */
    PhotoAdapter adapter = null;

    /**
     * Set in initData from the arguments. click and every step of initData after the read
     * dereference it, so it must be non-null.
     */
    UserIdentity info;

    String name;

    /**
     * Lets the framework re-create the fragment. The re-created fragment then depends on the
     * arguments already saved in its bundle.
     */
    public EvaluateFragment() {
    }

    /**
     * The identity and name are kept in the arguments, so a fragment that the system re-creates
     * reads them back in initData.
     */
    public EvaluateFragment(UserIdentity identity,String name) {
        Bundle args = new Bundle();
        args.putSerializable("info", identity);
        args.putString("name", name);
        setArguments(args);
    }

    /**
     * Identity ids 3 and 6 choose between the lawyer and doctor screens. For any other id, the
     * answer and article rows open nothing. The two ifs are separate, but an id cannot equal both,
     * so at most one screen opens.
     */
    @OnClick({R.id.ll_answer, R.id.ll_chang, R.id.ll_photo,R.id.ll_skill})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_answer:
                if(info.getIdentityId()==3) {
                    // The user id is turned into a string by joining it to an empty string. The
                    // title is the name plus a fixed suffix.
                    LawyerReplayActivity.launch(context, "" + info.getUserId(),name+"的解答");
                }
                if(info.getIdentityId()==6) {
                    DoctorReplayActivity.launch(context, "" + info.getUserId(),name+"的解答");
                }
                break;
            case R.id.ll_chang:
                if(info.getIdentityId()==3) {
                    LawyerDynamicActivity.launch(context, "" + info.getUserId(),name+"的说法");
                }
                if(info.getIdentityId()==6) {
                    DoctorDynamicActivity.launch(context, "" + info.getUserId(),name+"的文章");
                }
                break;
            case R.id.ll_photo:
                // With an empty album nothing opens. Otherwise the viewer starts at the first
                // image and gets all URLs as its gallery.
                if (adapter.getDataSource().size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (Photo photo : adapter.getDataSource()) {
                        list.add(photo.getImgUrl());
                    }
                    ImageZoom.show(context, list.get(0), list);
                }
                break;
            case R.id.ll_skill:
                // Passes info.getId(), not the user id that the answer and article rows use.
                SkillCommentActivity.launch(context,""+info.getId());
                break;
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads back the values stored by the two-argument constructor.
        info = (UserIdentity) getArguments().getSerializable("info");
        name = getArguments().getString("name");
        // The adapter must exist before setData is called; initAdapter also attaches it to the
        // list.
        initAdapter();
        adapter.setData(info.getAlbums());
        tvIntroduce.setText(info.getIntroduce());
        UserIdentity.GradeBean gradeBean = info.getGrade();
        // A score of -1 shows as "-" with zero stars. Any other score shows as the number with a
        // fixed unit suffix and as the star rating. For example, a score of 4 gives the text "4分"
        // and a rating of 4.0.
        if (-1 == gradeBean.getComprehensiveEvaluation()) {
            tvAll.setText("-");
            ratingAll.setRating(0.0f);
        } else {
            tvAll.setText(gradeBean.getComprehensiveEvaluation() + "分");
            ratingAll.setRating((float) gradeBean.getComprehensiveEvaluation());
        }
        // The same -1 rule applies to each of the three sub-scores, each with its own text and
        // star view.
        if (-1 == gradeBean.getAccuracyAvg()) {
            tv1.setText("-");
            rating1.setRating(0f);
        } else {
            rating1.setRating((float) gradeBean.getAccuracyAvg());
            tv1.setText(gradeBean.getAccuracyAvg() + "分");
        }
        if (-1 == gradeBean.getSkillAvg()) {
            tv2.setText("-");
            rating2.setRating(0f);
        } else {
            tv2.setText(gradeBean.getSkillAvg() + "分");
            rating2.setRating((float) gradeBean.getSkillAvg());

        }
        if (-1 == gradeBean.getAttitudeAvg()) {
            tv3.setText("-");
            rating3.setRating(0f);
        } else {
            tv3.setText(gradeBean.getAttitudeAvg() + "分");
            rating3.setRating((float) gradeBean.getAttitudeAvg());
        }

        // Ids 3 and 6 relabel the article row. Other ids keep the label from the layout.
        if(info.getIdentityId()==3) {
            tvArticle.setText("TA的说法");
        }
        if(info.getIdentityId()==6) {
            tvArticle.setText("TA的文章");
        }


        // Ids 1, 2 and 5 hide both the answer and article rows. Other ids leave those rows as the
        // layout set them.
        if(info.getIdentityId()==1){
            llAsk.setVisibility(View.GONE);
            llCang.setVisibility(View.GONE);
        }
        if(info.getIdentityId()==2){
            llAsk.setVisibility(View.GONE);
            llCang.setVisibility(View.GONE);
        }
        if(info.getIdentityId()==5){
            llAsk.setVisibility(View.GONE);
            llCang.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public Object newP() {
        return null;
    }


    /**
     * Lays the photos out horizontally with a transparent dp3 divider. Pull-to-refresh is off
     * because the album is set once from info.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerAlbum.setLayoutManager(layoutManager);
        recyclerAlbum.verticalDivider(android.R.color.transparent, R.dimen.dp3);
        recyclerAlbum.setAdapter(getAdapter());
        recyclerAlbum.setRefreshEnabled(false);
    }

    /**
     * Creates the adapter once and reuses it after that. On each tap the item callback rebuilds
     * the URL list and opens the viewer at the tapped position, so position must index the same
     * order as the data source.
     */
    public SimpleRecAdapter getAdapter() {
        if (adapter == null) {
            adapter = new PhotoAdapter(context);
            adapter.setRecItemClick(new RecyclerItemCallback<Photo, PhotoAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, Photo model, int tag, PhotoAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    List<String> list = new ArrayList<>();
                    for (Photo photo : adapter.getDataSource()) {
                        list.add(photo.getImgUrl());
                    }
                    ImageZoom.show(context, list.get(position), list);
                }
            });
        }
        return adapter;
    }
}
