/*
 * Collects a fault report: a code from ScanUnlockActivity, at most one photo from GalleryPick, any
 * of eight fault checkboxes and free text whose remaining-character label counts down from 150.
 * onCreate binds the views, attaches the length watcher and builds the gallery callback, which
 * must exist before clickPic hands it to GalleryConfig. The code, photo path and checkbox string
 * are kept in fields filled by separate events and read only when the submit button is pressed. On
 * submit, getCheckState joins the checked labels, and httpReport compresses the photo into a
 * base64 data URI and calls reportError with type 2.
 */
package com.norrolio.l4_clean.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.ImageUtil;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.ui.unlock.ScanUnlockActivity;
import com.norrolio.l4_clean.util.Constants;
import com.bumptech.glide.Glide;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.loader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class HelpToolActivity extends ToolBarActivity {
    @BindView(R.id.tv_help_title)
    TextView tvHelpTitle;
    @BindView(R.id.iv_help_upload)
    ImageView ivHelpUpload;
    @BindView(R.id.et_help_add_question)
    EditText etHelpAddQuestion;
    @BindView(R.id.btn_help)
    Button btnHelp;
    @BindView(R.id.ll_help_scan_QR)
    LinearLayout llHelpScanQR;
    @BindView(R.id.tv_help_limit)
    TextView tvHelpLimit;
    @BindView(R.id.tv_help_imei_code)
    TextView tvHelpImeiCode;
    @BindView(R.id.cb_help_tool_1)
    CheckBox cbHelpTool1;
    @BindView(R.id.cb_help_tool_2)
    CheckBox cbHelpTool2;
    @BindView(R.id.cb_help_tool_3)
    CheckBox cbHelpTool3;
    @BindView(R.id.cb_help_tool_4)
    CheckBox cbHelpTool4;
    @BindView(R.id.cb_help_tool_5)
    CheckBox cbHelpTool5;
    @BindView(R.id.cb_help_tool_6)
    CheckBox cbHelpTool6;
    @BindView(R.id.cb_help_tool_7)
    CheckBox cbHelpTool7;
    @BindView(R.id.cb_help_tool_8)
    CheckBox cbHelpTool8;

    /**
     * Length of the question text, measured again on every change by etWatcher.
     */
    private int mSize = 0;
    /**
     * Code returned by the scan screen; stays null until a result with request code 3 arrives, and
     * is sent as-is even when null.
     */
    private String mImei;
    private String mContent;

    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Data URI of the compressed photo; only overwritten when a photo path exists, so a later
     * submit without a new photo sends the earlier value.
     */
    private String mPic64;
    /**
     * Local path of the first photo returned by the picker.
     */
    private String mPic;
    /**
     * Comma-joined labels of the checked boxes, or null when none is checked; rebuilt by
     * getCheckState on every submit.
     */
    private String mCheckbox_val;

    /**
     * 监听文本输入框的变化事件
     */
    private TextWatcher etWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads the length from the field itself, not from charSequence. For example, 40
            // characters gives 150 - 40 = 110 remaining. Above 150, neither branch matches, so the
            // label keeps its last text, the count of zero set at length 150.
            mSize = etHelpAddQuestion.getText().length();
            if (mSize > 0 && mSize <= 150){
                tvHelpLimit.setText("还可以输入" + (150- mSize) + "个字");
            }else if(mSize == 0){
                tvHelpLimit.setText("最多可输入150字");
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_tool);
        // Must run before initData, which uses tvHelpTitle and etHelpAddQuestion.
        ButterKnife.bind(this);
        disableSlideBack();
        initData();
        // Builds iHandlerCallBack up front so it is not null when the first tap on the upload
        // image reaches clickPic.
        initGallery();
    }

    private void initData() {
        tvHelpTitle.setText("发现车辆故障");
        etHelpAddQuestion.addTextChangedListener(etWatcher);
    }

    //进入初始化相册
    private void initGallery(){
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                Log.i("initGallery", "onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                Log.i("initGallery", "onSuccess: 返回数据");
                // Only the first path is used; an empty list leaves the earlier photo and preview
                // in place.
                if (photoList.size() > 0) {
                    mPic = photoList.get(0);
                    if (!TextUtils.isEmpty(mPic)) {
                        // The preview is drawn into the same ImageView that opens the picker, so
                        // the chosen photo replaces the upload icon.
                        Glide.with(HelpToolActivity.this)
                                .load(mPic).into(ivHelpUpload);
                    }
                }
            }

            @Override
            public void onCancel() {
                Log.i("initGallery", "onCancel: 取消");
            }

            @Override
            public void onFinish() {
                Log.i("initGallery", "onFinish: 结束");
            }

            @Override
            public void onError() {
                Log.i("initGallery", "onError: 出错");
            }
        };
    }

    //点击相册图标事件
    private void clickPic(){
        // A fresh config is built on every tap, carrying the callback made in initGallery;
        // isShowCamera lets the user take a new photo as well as pick one.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.tuoyan.bicycle.fileProvider")   // provider(必填)
                .isShowCamera(true)              // 是否显示相机按钮（选填）
                .filePath("/Gallery/Pictures")  // 图片存放路径（选填）
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(HelpToolActivity.this);
    }

    //获取复选框的值
    private void getCheckState(){
        // Labels are gathered in box order 1 to 8, using each CheckBox's displayed text as the
        // value sent.
        List<String> checkbox_val = new ArrayList<>();
        if (cbHelpTool1.isChecked()){
            checkbox_val.add(cbHelpTool1.getText().toString());
        }
        if (cbHelpTool2.isChecked()){
            checkbox_val.add(cbHelpTool2.getText().toString());
        }
        if (cbHelpTool3.isChecked()){
            checkbox_val.add(cbHelpTool3.getText().toString());
        }
        if (cbHelpTool4.isChecked()){
            checkbox_val.add(cbHelpTool4.getText().toString());
        }
        if (cbHelpTool5.isChecked()){
            checkbox_val.add(cbHelpTool5.getText().toString());
        }
        if (cbHelpTool6.isChecked()){
            checkbox_val.add(cbHelpTool6.getText().toString());
        }
        if (cbHelpTool7.isChecked()){
            checkbox_val.add(cbHelpTool7.getText().toString());
        }
        if (cbHelpTool8.isChecked()){
            checkbox_val.add(cbHelpTool8.getText().toString());
        }

        // Starts from "" only when something is checked, so the string concatenation never
        // produces the text "null". Example: boxes 2 and 5 checked gives "label2,label5"; nothing
        // checked leaves null.
        mCheckbox_val = checkbox_val.isEmpty() ? null : "";
        for (int i = 0; i< checkbox_val.size(); i++){
            if(i == checkbox_val.size() - 1){
                mCheckbox_val = mCheckbox_val + checkbox_val.get(i);
            }else{
                mCheckbox_val = mCheckbox_val + checkbox_val.get(i) + ",";
            }
        }
    }

    //请求网络，上报故障
    private void httpReport(String imei, int type, String pic, String checkbox_val, String content) {
        // Shown before compression so the progress indicator also covers the image work.
        showProgress();  //显示进度

        // With no photo path, mPic64 is left as it was, which is null if no photo was ever chosen.
        if (!TextUtils.isEmpty(pic)){
            mPic64 = "data:image/png;base64," + ImageUtil.compressImage(pic);
        }

        // onNext closes the screen when a result arrives; onCompleted then hides progress and
        // shows the success toast. onError hides progress and shows the exception message, leaving
        // the form open so it can be sent again.
        APIFactory.getApiInstance()
                .reportError(imei, type , mPic64, checkbox_val, content)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                        MessageUtils.showShortToast(HelpToolActivity.this, "提交成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();

                        MessageUtils.showShortToast(HelpToolActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object obj) {
                        HelpToolActivity.this.finish();
                    }
                });
    }

    /**
     * 重写onActivityResult方法
     * @param requestCode   requestCode=3 时显示扫码返回的码号，码号为空则提示重试
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3 is the request code passed in the scan branch of onClick.
        if (requestCode == 3){
            // Both the scanned and the manually typed result carry the code under the "code"
            // extra. With any other result code, mImei keeps its earlier value.
            if (resultCode == Constants.SCAN_LOCK) {
                mImei = data.getStringExtra("code");
            } else if(resultCode == Constants.MANUAL_LOCK){
                mImei = data.getStringExtra("code");
            }
            // An empty or missing code shows a retry prompt in place of the code.
            if (TextUtils.isEmpty(mImei)){
                tvHelpImeiCode.setText("重试一次 ");
            }else {
                tvHelpImeiCode.setText(mImei);
            }

        }
    }

    /*控件点击事件合集*/
    @OnClick({R.id.iv_help_upload, R.id.btn_help, R.id.ll_help_scan_QR})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_help_upload:
                clickPic(); //选择图片按钮
                break;
            case R.id.btn_help:
                mContent = etHelpAddQuestion.getText().toString();
                // Must run before httpReport, because it fills mCheckbox_val, which is read on the
                // next line.
                getCheckState();
                httpReport(mImei, 2,mPic, mCheckbox_val, mContent);
                break;
            case R.id.ll_help_scan_QR:
                //请求扫码，返回码号
                Bundle bundle = new Bundle();
                // Constants.HELP under "key" tells ScanUnlockActivity it was opened from this help
                // screen.
                bundle.putInt("key", Constants.HELP);
                startActivityForResult(ScanUnlockActivity.class, bundle, 3);
                break;
            default: break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "客服帮助";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        // The toolbar back arrow follows the same path as the system back key.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        return true;
    }
}
