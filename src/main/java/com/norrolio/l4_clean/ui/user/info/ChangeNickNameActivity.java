/*
 * Pre-fills the field from the intent. A tap reads the field's text at that moment and starts
 * userNickname while a progress indicator shows. The User in the reply is stored in AppHolder
 * before ChangeUserInfoEvent is posted, so receivers that read AppHolder on the event see the new
 * nickname.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.util.AppHolder;

import rx.Subscriber;

/**
 * 修改昵称: the nickname from the "nickname" extra, edited and sent to user/edit; the answered user
 * replaces the stored one and ChangeUserInfoEvent tells the other screens.
 */
public class ChangeNickNameActivity extends ToolBarActivity {

    private EditText etNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_nick_name);
        etNickName = (EditText) findViewById(R.id.et_change_nick_name);
        // A missing extra gives null, which leaves the field empty.
        etNickName.setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.btn_change_nick_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed; no check is made for an empty or unchanged nickname.
                httpNickname(etNickName.getText().toString());
            }
        });
    }

    private void httpNickname(String nickname) {
        // Hidden again by onCompleted after a success, or by onError.
        showProgress();
        APIFactory.getApiInstance().userNickname(nickname)
                .compose(RxHelper.<User>handleResult())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the screen stays open with the typed text, so the user can try
                        // again.
                        hideProgress();
                        MessageUtils.showShortToast(ChangeNickNameActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(User user) {
                        // Store first, then post. The event is created with no arguments, so
                        // receivers must find the new user already in AppHolder.
                        AppHolder.getInstance().setUser(user);
                        Arad.bus.post(new EventModel.ChangeUserInfoEvent());
                        MessageUtils.showShortToast(ChangeNickNameActivity.this, "修改成功");
                        finish();
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "修改昵称";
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
