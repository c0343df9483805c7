/*
 * Collects a name and an ID card number, checks that both are non-empty after trimming, then runs
 * two requests in sequence: realName, and, once it completes, userInfo with the stored token and
 * secret. The progress indicator shown before the first request stays up across both and is hidden
 * by whichever callback ends the chain, error or success. The fetched user is stored in AppHolder,
 * and only after userInfo completes does the screen show a success toast and finish.
 */
package com.norrolio.l4_clean.ui.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.Constants;

import rx.Subscriber;

/**
 * 实名认证：姓名和身份证号提交后重新获取用户信息（register_step 3）
 */
public class Register3Activity extends ToolBarActivity {

    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.et_register_idcard)
    EditText etRegisterIdcard;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_step3);
        ButterKnife.bind(this);
        disableSlideBack();
    }

    private void httpRealName(String name, String idcard) {
        // Hidden only in a terminal callback of this request or of httpUserInfo, so the two calls
        // appear as one operation on screen.
        showProgress();
        APIFactory.getApiInstance().realName(name, idcard)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // userInfo is chained on completion, not in onNext, so it runs only after
                        // realName ends without error, and the progress stays visible.
                        httpUserInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A realName failure ends the chain: userInfo is not requested, and the
                        // error's message is shown.
                        hideProgress();
                        MessageUtils.showShortToast(Register3Activity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    private void httpUserInfo() {
        APIFactory.getApiInstance()
                .userInfo(Arad.preferences.getString(Constants.USER_TOKEN), Arad.preferences.getString(Constants.USER_SECRET))
                .compose(RxHelper.<User>handleResult())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        // Success is reported on completion rather than in onNext, so the user has
                        // already been stored before the activity finishes.
                        hideProgress();
                        MessageUtils.showShortToast(Register3Activity.this, "认证成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        MessageUtils.showShortToast(Register3Activity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(User user) {
                        // Stored before onCompleted runs, so the refreshed user is in place when
                        // the screen closes.
                        AppHolder.getInstance().setUser(user);
                    }
                });
    }

    @OnClick(R.id.btn_register_step3)
    public void onClick(View view) {
        // Trimmed first, so input made only of spaces counts as empty and is rejected below.
        String name = etRegisterName.getText().toString().trim();
        String idcard = etRegisterIdcard.getText().toString().trim();
        // The name is checked before the ID number, so with both blank only the name prompt
        // appears and no request is sent.
        if (TextUtils.isEmpty(name)) {
            MessageUtils.showShortToast(this, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            MessageUtils.showShortToast(this, "请输入身份证号");
            return;
        }
        httpRealName(name, idcard);
    }

    @Override
    public String setupToolBarTitle() {
        return "实名认证";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back icon goes through onBackPressed, so it follows the same path as
                // the system back key.
                onBackPressed();
            }
        });
        return true;
    }
}
