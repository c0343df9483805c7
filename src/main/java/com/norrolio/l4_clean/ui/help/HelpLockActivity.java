/*
 * Lets the user report a lock that will not open. The user scans a code, types a description of up
 * to 150 characters, and submits both to the reportError API. Scanning starts ScanUnlockActivity
 * with request code 3, and onActivityResult stores the returned code in mImei and shows it. The
 * text watcher keeps the remaining-character label in step with the edit box. Submitting sends
 * mImei, type 1 and the typed text, with a progress indicator shown until the call ends; a
 * successful reply closes the screen.
 */
package com.norrolio.l4_clean.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.ui.unlock.ScanUnlockActivity;
import com.norrolio.l4_clean.util.Constants;

import rx.Subscriber;

public class HelpLockActivity extends ToolBarActivity {

    @BindView(R.id.tv_help_title)
    TextView tvHelpTitle;
    @BindView(R.id.ll_help_scan_QR)
    LinearLayout llHelpScanQR;
    @BindView(R.id.et_help_add_question)
    EditText etHelpAddQuestion;
    @BindView(R.id.btn_help)
    Button btnHelp;
    @BindView(R.id.tv_help_limit)
    TextView tvHelpLimit;
    @BindView(R.id.tv_help_imei_code)
    TextView tvHelpImeiCode;
    /**
     * Set only from a scan result. It stays null until a scan returns and is sent as it stands on
     * submit.
     */
    private String mImei;
    /**
     * Length of the description as of the last text change.
     */
    private int mSize = 0;
    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_lock);
        ButterKnife.bind(this);

        disableSlideBack();
        initData();
    }

    private void initData() {
        // Fills the title view inside the layout. The toolbar title comes separately from
        // setupToolBarTitle.
        tvHelpTitle.setText("开不了锁");
        etHelpAddQuestion.addTextChangedListener(etWatcher);
    }

    private TextWatcher etWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the length from the edit box rather than from s. For example, 40 characters
            // gives 150 - 40 = 110 left. Above 150 neither branch runs, so the label keeps its
            // last text.
            mSize = etHelpAddQuestion.getText().length();
            if (mSize > 0 && mSize <= 150) {
                tvHelpLimit.setText("还可以输入" + (150 - mSize) + "个字");
            } else if (mSize == 0) {
                tvHelpLimit.setText("最多可输入150字");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * onClick passes null for fid and checkbox_val, so only imei, type and content come from this
     * screen.
     */
    private void httpReport(String imei, int type, String fid, String checkbox_val, String content) {
        showProgress();

        APIFactory.getApiInstance()
                .reportError(imei, type, fid, checkbox_val, content)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                        MessageUtils.showShortToast(HelpLockActivity.this, "提交成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(HelpLockActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // onNext closes the screen on a successful reply. onCompleted follows,
                        // hiding the progress indicator and showing the success toast.
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the one used to start the scan in onClick. Result codes 33 and 34
        // both carry the value under "code". Any other result code leaves mImei as it was. A null
        // or empty value shows the retry prompt instead of a code.
        if (requestCode == 3) {
            if (resultCode == Constants.SCAN_LOCK) {
                mImei = data.getStringExtra("code");
            } else if (resultCode == Constants.MANUAL_LOCK) {
                mImei = data.getStringExtra("code");
            }
            if (TextUtils.isEmpty(mImei)) {
                tvHelpImeiCode.setText("重试一次 ");
            } else {
                tvHelpImeiCode.setText(mImei);
            }
        }
    }

    @OnClick({R.id.ll_help_scan_QR, R.id.btn_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_help_scan_QR:
                Bundle bundle = new Bundle();
                // The same value 3 is passed under "key" for ScanUnlockActivity to read.
                bundle.putInt("key", Constants.HELP);
                startActivityForResult(ScanUnlockActivity.class, bundle, 3);
                break;
            case R.id.btn_help:
                // The text is read at click time, and an empty box is still submitted.
                mContent = etHelpAddQuestion.getText().toString();
                httpReport(mImei, 1, null, null, mContent);
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "客服帮助";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
