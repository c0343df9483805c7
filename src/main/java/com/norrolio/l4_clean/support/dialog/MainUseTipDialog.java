/*
 * Shows a general-purpose tip dialog whose image, title, message and up to two buttons are all
 * supplied to the constructor. onCreateView hides each part whose value is absent, fills in the
 * rest, and attaches the caller's click listeners to the buttons. onStart then centres the window
 * at 90% of the screen width. The dialog never dismisses itself on a button press, so closing it
 * after a click is left to the supplied listeners or to a touch outside.
 */
package com.norrolio.l4_clean.support.dialog;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.util.InterFaceUtil;

public class MainUseTipDialog extends DialogFragment {
    private Context mContext;

    /**
     * Drawable resource id for the title image; 0 means no image.
     */
    private int mIvTitleId;
    /**
     * For the title, the message and both button texts, null hides the matching view while an
     * empty string still shows it.
     */
    private String mTvTitle;
    private String mTvMessage;
    private String mBtnLeftText;
    private String mBtnRightText;

    private View.OnClickListener mLeftClick;
    private View.OnClickListener mRightClick;
    private boolean misInFance;
    private boolean misInParking;
    private InterFaceUtil mInterFaceUtil;

    @BindView(R.id.dialog_main_usetip_ll)
    LinearLayout useTipLl;
    @BindView(R.id.dialog_main_usetip_ivTitle)
    ImageView useTipIvTitle;
    @BindView(R.id.dialog_main_usetip_tvTitle)
    TextView useTipTvTitle;
    @BindView(R.id.dialog_main_usetip_tvMessage)
    TextView useTipTvMessage;
    @BindView(R.id.dialog_main_usetip_btnLeft)
    Button useTipBtnLeft;
    @BindView(R.id.dialog_main_usetip_btnRight)
    Button useTipBtnRight;


    /**
     * As with LockDialog, the system rebuilds a shown dialog through this when its screen is
     * re-created; the arguments lived only in fields, so onCreate closes such a dialog.
     */
    public MainUseTipDialog() {
    }

    public MainUseTipDialog(Context context,int ivTitleid,String tvTitle,String tvMessage,String btnLeftText,String btnRightText ,
                            View.OnClickListener leftClick,View.OnClickListener rightClick) {
        this.mContext = context;
        this.mIvTitleId=ivTitleid;
        this.mTvTitle=tvTitle;
        this.mTvMessage=tvMessage;
        this.mBtnLeftText=btnLeftText;
        this.mBtnRightText=btnRightText;
        this.mLeftClick=leftClick;
        this.mRightClick=rightClick;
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

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_main_usetip
                , container, false);
        ButterKnife.bind(this, view);
        // Resource id 0 is never a valid resource, so it serves as the no-image value and removes
        // the image view from the layout.
        if (mIvTitleId==0){
            useTipIvTitle.setVisibility(View.GONE);
        }else {
            useTipIvTitle.setVisibility(View.VISIBLE);
            // The drawable is set as the view's background, so it stretches to the view's bounds
            // rather than being scaled as image content.
            useTipIvTitle.setBackgroundResource(mIvTitleId);}
        if (mTvTitle==null){
            useTipTvTitle.setVisibility(View.GONE);
        }else {
            useTipTvTitle.setVisibility(View.VISIBLE);
            useTipTvTitle.setText(mTvTitle);
        }
        if (mTvMessage==null){
            useTipTvMessage.setVisibility(View.GONE);
        }else {
            useTipTvMessage.setVisibility(View.VISIBLE);
            useTipTvMessage.setText(mTvMessage);
        }

        // With both texts null the whole button row is hidden and no listeners are attached. With
        // one text null only that button is hidden, so a null left text and a set right text leave
        // a single right button.
        if (mBtnLeftText==null && mBtnRightText==null){
            useTipLl.setVisibility(View.GONE);
        }else {
            useTipLl.setVisibility(View.VISIBLE);
            if (mBtnLeftText==null){useTipBtnLeft.setVisibility(View.GONE);}
            else {
                useTipBtnLeft.setVisibility(View.VISIBLE);
                useTipBtnLeft.setText(mBtnLeftText);
            }
            if (mBtnRightText==null){useTipBtnRight.setVisibility(View.GONE);}
            else {
                useTipBtnRight.setVisibility(View.VISIBLE);
                useTipBtnRight.setText(mBtnRightText);
            }
            // A null listener leaves the button with no click handler, so pressing it does nothing
            // and the dialog stays open.
            if (mLeftClick!=null){
                useTipBtnLeft.setOnClickListener(mLeftClick);
            }
            if (mRightClick!=null){
                useTipBtnRight.setOnClickListener(mRightClick);
            }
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
        // Same placement as the lock dialog: centred, 40 pixels down, and 90% of the screen width,
        // for example 648 pixels on a 720-pixel screen.
        getDialog().getWindow().getAttributes().y = 40;
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
