/*
 * Shows one user's partner preferences. initData sends the user id from the fragment arguments to
 * the presenter. When a SomeoneLove response reaches showData, initInfo writes each preference
 * into its bound TextView. Every field uses "-1" (or the int -1 for sex) as the marker for an
 * unset value and shows "--" in its place. The fourteen TextView fields are assigned by
 * SomeoneLoveFragment_ViewBinding.
 */
package com.lanvero.bfqsh.components.blend.fragment;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.net.NetError;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.blend.model.SomeoneLove;
import com.lanvero.bfqsh.components.blend.present.IntfBlendV;
import com.lanvero.bfqsh.components.blend.present.PBlend;

import java.util.HashMap;
import java.util.Map;

public class SomeoneLoveFragment extends XFragment<PBlend> implements IntfBlendV {
    /**
     * Read from the arguments in initData and sent as the only request parameter, "userId".
     */
    String userId;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_start_age)
    TextView tvStartAge;
    @BindView(R.id.tv_end_age)
    TextView tvEndAge;
    @BindView(R.id.tv_start_high)
    TextView tvStartHigh;
    @BindView(R.id.tv_end_high)
    TextView tvEndHigh;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_activity)
    TextView tvActivity;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_sports)
    TextView tvSports;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.tv_dog)
    TextView tvDog;
    @BindView(R.id.tv_movie)
    TextView tvMovie;


    public SomeoneLoveFragment() {
    }

    /**
     * The id is kept in the arguments bundle, so a fragment rebuilt by the system through the
     * no-argument constructor reads it back in initData.
     */
    public SomeoneLoveFragment(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        setArguments(args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_someone_love;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires arguments that carry a "userId" entry; a fragment built with the one-argument
        // constructor always has them.
        userId = getArguments().getString("userId");
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // showData never reads its type argument and renders any SomeoneLove result, so the 1
        // passed here selects nothing in this class.
        getP().someoneLove(map, 1);
    }

    @Override
    public PBlend newP() {
        return new PBlend(context);
    }

    @Override
    public void showError(int errorCode, NetError error) {

    }

    @Override
    public void showData(int type, Object data) {
        // Responses of any other class are ignored, and the views keep whatever text the layout
        // gave them.
        if (data instanceof SomeoneLove) {
            initInfo(((SomeoneLove) data).getResult());
        }
    }

    private void initInfo(SomeoneLove.ResultBean data) {
        // Sex is an int: -1 shows "--", 0 shows 女, and every other value, such as 1 or 2, shows 男.
        if (-1 == data.getSex()) {
            tvSex.setText("--");
        } else if (data.getSex() == 0) {
            tvSex.setText("女");
        } else {
            tvSex.setText("男");
        }

        // Only the province is checked for the "-1" marker; otherwise province and city are joined
        // by one space, so "A" and "B" show as "A B".
        if ("-1".equals(data.getProvinceName())) {
            tvArea.setText("--");
        } else {
            tvArea.setText(data.getProvinceName() + " " + data.getCityName());
        }
        // The literal is on the left of equals, so a null value goes to the else branch and is
        // passed to setText instead of throwing here.
        if ("-1".equals(data.getAgeStart())) {
            tvStartAge.setText("--");
        } else {
            tvStartAge.setText(data.getAgeStart());
        }

        if ("-1".equals(data.getAgeEnd())) {
            tvEndAge.setText("--");
        } else {
            tvEndAge.setText(data.getAgeEnd());
        }

        // Age and height bounds are shown as the strings the server sent; no units are added and
        // start and end are not compared.
        if ("-1".equals(data.getHeightStart())) {
            tvStartHigh.setText("--");
        } else {
            tvStartHigh.setText(data.getHeightStart());
        }


        if ("-1".equals(data.getHeightEnd())) {
            tvEndHigh.setText("--");
        } else {
            tvEndHigh.setText(data.getHeightEnd());
        }

        // The remaining fields follow the same rule: "-1" becomes "--", and anything else is shown
        // unchanged.
        if ("-1".equals(data.getDescription())) {
            tvDetail.setText("--");
        } else {
            tvDetail.setText(data.getDescription());
        }

        if ("-1".equals(data.getActivity())) {
            tvActivity.setText("--");
        } else {
            tvActivity.setText(data.getActivity());
        }

        if ("-1".equals(data.getFood())) {
            tvFood.setText("--");
        } else {
            tvFood.setText(data.getFood());
        }

        if ("-1".equals(data.getSports())) {
            tvSports.setText("--");
        } else {
            tvSports.setText(data.getSports());
        }

        if ("-1".equals(data.getPlace())) {
            tvPlace.setText("--");
        } else {
            tvPlace.setText(data.getPlace());
        }

        if ("-1".equals(data.getMusic())) {
            tvMusic.setText("--");
        } else {
            tvMusic.setText(data.getMusic());
        }
        // The pet value is shown in the view bound to R.id.tv_dog.
        if ("-1".equals(data.getPet())) {
            tvDog.setText("--");
        } else {
            tvDog.setText(data.getPet());
        }

        // The video value is shown in tvMovie, the last field filled.
        if ("-1".equals(data.getVideo())) {
            tvMovie.setText("--");
        } else {
            tvMovie.setText(data.getVideo());
        }
    }
}
