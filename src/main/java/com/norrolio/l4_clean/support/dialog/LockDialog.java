/*
 * Shows the confirm-return dialog at the end of a ride and acts on the user's choice. The
 * constructor stores the context, the fence and parking flags and a callback. onCreateView picks
 * the message and which button looks primary from the parking flag, and onStart sizes the window.
 * Confirming opens the ride result screen with the flags as extras. The temporary-park button
 * instead sends a stop request for the saved trip and, on success, calls the callback's UserStop.
 */
package com.norrolio.l4_clean.support.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.ui.cycling.CyclingResultActivity;
import com.norrolio.l4_clean.ui.main.MainActivity;
import com.norrolio.l4_clean.util.InterFaceUtil;

import rx.Subscriber;

/*
 * 还车确认对话框，根据是否在停车区显示不同提示
 */

public class LockDialog extends DialogFragment {
    /**
     * Used to start activities and, in onClick, cast to MainActivity, so the dialog must be
     * created with a MainActivity as its context.
     */
    private Context mContext;
    /**
     * Sent as the wall extra unless the activity's wall list is empty.
     */
    private boolean misInFance;
    private boolean misInParking;
    private InterFaceUtil mInterFaceUtil;
    private boolean isUseBike;

    @BindView(R.id.tv_dialog_parking_message)
    TextView tvDialogParkMsg;
    @BindView(R.id.btn_dialog_parking_suc)
    Button btnDialogParkSuc;                    //确认离开
    @BindView(R.id.btn_dialog_parking_temp)
    Button btnDialogParkTemp;                   //临时停放

    /**
     * The system rebuilds a shown dialog through this when its screen is re-created; the
     * arguments lived only in fields, so onCreate closes such a dialog.
     */
    public LockDialog() {
    }

    public LockDialog(Context context, boolean isInFance, boolean isInParking,
                      InterFaceUtil interFaceUtil) {
        this.mContext = context;
        this.misInFance=isInFance;
        this.misInParking=isInParking;
        this.mInterFaceUtil=interFaceUtil;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The title feature has to be requested before the dialog's content is set, which is why
        // this runs first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background lets the layout's own shapes show without the default
        // dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_lock
                , container, false);
        ButterKnife.bind(this, view);

        // Outside a parking area the temporary-park button gets the filled style and the confirm
        // button the outlined one; inside, the styles swap so confirm stands out.
        if (!misInParking) {
            //不在停车区
            tvDialogParkMsg.setText("您好！该区域未在指定停车区无法正常还车，在该区域还车系统扣除车辆调度费，建议您骑行至指定停车点进行还车。您也可以选择临时停放。");
            btnDialogParkSuc.setBackgroundResource(R.drawable.orange_btn_border_shape);
            btnDialogParkSuc.setTextColor(getResources().getColor(R.color.orange));
            btnDialogParkTemp.setBackgroundResource(R.drawable.orange_btn_shape_on);
            btnDialogParkTemp.setTextColor(getResources().getColor(R.color.white));
        } else {
            //在停车区 显示可以还车
            tvDialogParkMsg.setText("当前在指定停车范围内，可以停车");
            btnDialogParkSuc.setBackgroundResource(R.drawable.orange_btn_shape_on);
            btnDialogParkSuc.setTextColor(getResources().getColor(R.color.white));
            btnDialogParkTemp.setBackgroundResource(R.drawable.orange_btn_border_shape);
            btnDialogParkTemp.setTextColor(getResources().getColor(R.color.orange));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // With centre gravity, a y of 40 shifts the window 40 pixels down; the change is applied
        // by the setLayout call that follows.
        getDialog().getWindow().getAttributes().y = 40;
        // The width is 90% of the screen, truncated: on a 1080-pixel-wide screen it is 1080 * 0.9
        // = 972 pixels, and the height wraps the content.
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.btn_dialog_parking_suc, R.id.btn_dialog_parking_temp})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_dialog_parking_suc:
                String tripId = Arad.preferences.getString("tripId");
                intent = new Intent(mContext, CyclingResultActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", Arad.preferences.getString("trip_id"));
                // An empty wall list sends an empty string instead of a flag. A null or non-empty
                // list sends 1 or 0 from the fence flag, so two walls with the bike outside the
                // fence give "0".
                if (((MainActivity) mContext).getWalls() != null
                        && ((MainActivity) mContext).getWalls().size() == 0) {
                    intent.putExtra("wall", "");
                } else {
                    intent.putExtra("wall", misInFance ? "1" : "0");
                }
                // Stakes follow the same rule with the parking flag: an empty list gives "",
                // otherwise "1" when in parking and "0" when not.
                if (((MainActivity) mContext).getStakes() != null
                        && ((MainActivity) mContext).getStakes().size() == 0) {
                    intent.putExtra("stake", "");
                } else {
                    intent.putExtra("stake", misInParking ? "1" : "0");
                }
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.btn_dialog_parking_temp:
                // The dialog closes before the request is sent, so the outcome shows only as a
                // toast or through the callback.
                dismiss();
                httpBikeStop(Arad.preferences.getString("trip_id"));                  //停车
                break;
        }
    }

    //用户关锁，结束用车
    private void httpBikeStop(String trip_id) {
        // The response passes through RxHelper.handleResult before subscribing. Each emitted item
        // triggers the callback, and an error shows its message.
        APIFactory.getApiInstance().bikekStop(trip_id)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // This uses the stored context because the dialog has already been
                        // dismissed by the time the response arrives.
                        MessageUtils.showShortToast(mContext, e.getMessage());

                    }

                    @Override
                    public void onNext(Object o) {
                        //临时停放成功--停止计时
                        mInterFaceUtil.UserStop();
                    }
                });
    }

}
