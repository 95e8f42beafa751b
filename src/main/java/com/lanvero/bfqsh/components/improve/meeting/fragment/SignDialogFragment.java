/*
 * Shows a dialog with the seat and table numbers of a meeting sign-in record. newInstance stores
 * the record as a Serializable argument. Android then calls onCreateView to inflate the layout and
 * onViewCreated to find the views, and onActivityCreated reads the record and fills them. onStart
 * makes the dialog centred and stops outside touches and the back key from closing it. The close
 * icon dismisses the dialog and the OK button opens the ticket screen for the same record. show
 * does nothing when the FragmentManager is destroyed, and any exception from the super call is
 * caught without further action.
 */
package com.lanvero.bfqsh.components.improve.meeting.fragment;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.improve.meeting.activity.MeetingTicketActivity;
import com.lanvero.bfqsh.components.improve.meeting.model.MeetingRecords;
import com.lanvero.bfqsh.utils.ObjectUtil;

public class SignDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView tvOk;
    private TextView tvEatNum, tvSeatNum;
    private LinearLayout llEat;

    /**
     * Null until initData reads it from the arguments; onClick passes this instance to the ticket
     * activity.
     */
    private MeetingRecords meetingRecords;
private QMUITipDialog tipDialog;
    /**
     * Use this factory so that initData finds the record under the "data" argument key.
     */
    public static SignDialogFragment newInstance(MeetingRecords meetingRecords) {

        SignDialogFragment dialogFragment = new SignDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", meetingRecords);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.XUpdate_Fragment_Dialog); //设置样式
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once getDialog() exists, so the window and listeners can be configured.
        initDialog();
    }

    //初始化Dialog, 设置点击外部及返回键不关闭, 并居中显示
    private void initDialog() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps the dialog open; all other keys return false and
                // are handled as usual.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        Window window = getDialog().getWindow();
        if (window != null) {
            // Centres the dialog window on screen.
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            window.setAttributes(params);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sign_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Finds the views and routes both the close icon and OK to onClick.
     */
    private void initView(View view) {
        tvEatNum = (TextView) view.findViewById(R.id.tv_eat_num);
        tvSeatNum = (TextView) view.findViewById(R.id.tv_seat_num);
        llEat = (LinearLayout) view.findViewById(R.id.ll_eat);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        view.findViewById(R.id.iv_x).setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views that initData fills already exist.
        initData();
    }

    private void initData() {
        meetingRecords = (MeetingRecords) getArguments().getSerializable("data");
        // An empty seat number shows "--" while the seat row stays visible.
        if (ObjectUtil.isEmpty(meetingRecords.getSeatNumber())) {
            tvSeatNum.setText("--");
        } else {
            tvSeatNum.setText(meetingRecords.getSeatNumber());

        }
        // An empty table number also shows "--", but its whole row is hidden; for example, a
        // record with a seat but no table shows only the seat row.
        if (ObjectUtil.isEmpty(meetingRecords.getTableNumber())) {
            tvEatNum.setText("--");
            llEat.setVisibility(View.GONE);

        } else {
            tvEatNum.setText(meetingRecords.getTableNumber());
            llEat.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onClick(View view) {
        // Close dismisses; OK opens the ticket activity and leaves this dialog open behind it.
        switch (view.getId()) {
            case R.id.iv_x:
                dismiss();
                break;
            case R.id.tv_ok:
                MeetingTicketActivity.launch(getActivity(), meetingRecords);

                break;
        }

    }

    /**
     * Shows with the fixed tag "sign_dialog".
     */
    public void show(FragmentManager manager) {
        show(manager, "sign_dialog");
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // The destroyed-state check is made only on API levels above 16; on older levels the call
        // goes straight to super.show.
        if (Build.VERSION.SDK_INT > 16) {
            boolean isDestroyed = manager.isDestroyed();
            if (isDestroyed) {
                return;
            }
        }

        try {
            super.show(manager, tag);
        } catch (Exception e) {
        }
    }


}
