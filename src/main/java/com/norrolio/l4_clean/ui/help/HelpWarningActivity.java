/*
 * Collects a report made of a code from ScanUnlockActivity, at most one photo from GalleryPick and
 * free text. It sends the report through reportError with type 3 and no checkbox value. The flow
 * matches HelpToolActivity without the checkboxes: onCreate binds the views, attaches the length
 * watcher and builds the gallery callback. Separate events fill the code and photo fields, and the
 * submit button reads them.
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

import java.util.List;

import rx.Subscriber;

public class HelpWarningActivity extends ToolBarActivity {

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

    /**
     * Length of the description text, measured again on each change.
     */
    private int mSize = 0;
    /**
     * Code from the scan screen; null until a request-code-3 result arrives, and sent as-is even
     * when null.
     */
    private String mImei;
    private String mContent;

    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    /**
     * Compressed-photo data URI; kept between submits unless a new photo path replaces it.
     */
    private String mPic64;
    /**
     * Path of the first picked photo, shown in the preview and compressed at submit.
     */
    private String mPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_warning);
        // Views must be bound before initData touches the title and the edit field.
        ButterKnife.bind(this);
        disableSlideBack();
        initData();
        // The callback must exist before clickPic puts it into the gallery config.
        initGallery();
    }

    private void initData() {
        tvHelpTitle.setText("举报违停，加信用分");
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
                // An empty photo list leaves any earlier photo and preview unchanged.
                if (photoList.size() > 0) {
                    mPic = photoList.get(0);
                    if (!TextUtils.isEmpty(mPic)) {
                        Glide.with(HelpWarningActivity.this)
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
        // Built anew on each tap of the upload image, with camera capture enabled alongside the
        // gallery.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.tuoyan.bicycle.fileProvider")   // provider(必填)
                .isShowCamera(true)              // 是否显示相机按钮（选填）
                .filePath("/Gallery/Pictures")  // 图片存放路径（选填）
                .build();
        GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(HelpWarningActivity.this);
    }

    //请求网络，上报违停
    private void httpReport(String imei, int type,String pic,String checkbox_val, String content) {
        // The progress indicator is raised before image compression so it covers that work too.
        showProgress();  //显示进度

        // Without a photo path the previous mPic64, or null, is sent.
        if (!TextUtils.isEmpty(pic)){
            mPic64 = "data:image/png;base64," + ImageUtil.compressImage(pic);
        }

        // A result closes the screen through onNext, and completion then hides progress and shows
        // the success toast. An error hides progress and shows the message, leaving the form open
        // for another try.
        APIFactory.getApiInstance()
                .reportError(imei, type, mPic64, checkbox_val, content)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                        MessageUtils.showShortToast(HelpWarningActivity.this, "提交成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();

                        MessageUtils.showShortToast(HelpWarningActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object obj) {
                        HelpWarningActivity.this.finish();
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
        // Matches the request code 3 used when opening the scan screen.
        if (requestCode == 3){
            // Scan and manual entry both return the code under "code"; any other result code
            // leaves mImei unchanged.
            if (resultCode == Constants.SCAN_LOCK) {
                mImei = data.getStringExtra("code");
            } else if(resultCode == Constants.MANUAL_LOCK){
                mImei = data.getStringExtra("code");
            }
            // An empty code shows a retry prompt instead of the code.
            if (TextUtils.isEmpty(mImei)){
                tvHelpImeiCode.setText("重试一次 ");
            }else {
                tvHelpImeiCode.setText(mImei);
            }

        }
    }

    /**
     * 监听文本输入框的变化事件
     */
    private TextWatcher etWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }


        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // This field initializer runs when the activity is constructed, before onCreate
            // attaches it, so placing it below the methods changes nothing. Example: 40 characters
            // shows 110 left. Past 150 the label is not updated.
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

    @OnClick({R.id.iv_help_upload, R.id.btn_help, R.id.ll_help_scan_QR})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_help_upload:
                clickPic(); //选择图片按钮
                break;
            case R.id.btn_help:
                mContent = etHelpAddQuestion.getText().toString();
                // This screen has no checkboxes, so null is passed for the checkbox value.
                httpReport(mImei, 3, mPic, null, mContent);
                break;
            case R.id.ll_help_scan_QR:
                //请求扫码，返回码号
                Bundle bundle = new Bundle();
                // Constants.HELP under "key" marks the scan request as coming from a help screen,
                // and 3 is the request code checked in onActivityResult.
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
        // The toolbar back arrow does the same as the system back key.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        return true;
    }
}
