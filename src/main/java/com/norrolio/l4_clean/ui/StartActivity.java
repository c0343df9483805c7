/*
 * Splash screen that fades in a logo while checking whether the cached token and secret still
 * return a user, with both tasks running at once. One flag is set when the two-second fade ends
 * and another when the user request completes or fails. Both gate gotoNextPage, so whichever
 * finishes second opens the next screen and the earlier call does nothing. A user returned by the
 * request is stored in AppHolder before navigation, and the subscription is released in onDestroy.
 */
package com.norrolio.l4_clean.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.norrolio.arad.Arad;
import com.norrolio.arad.utils.AnimUtil;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.ui.main.MainActivity;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.Constants;

import rx.Subscriber;
import rx.Subscription;

public class StartActivity extends AppCompatActivity {

    private View mContentView;
    /**
     * Set by the fade's end listener. Together with loginEnd, it must be true before gotoNextPage
     * navigates.
     */
    private boolean animitorEnd;
    /**
     * Set on both success and failure of the user request, so an invalid or failed login still
     * lets the splash move on.
     */
    private boolean loginEnd;
    private Subscription mSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_start);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        mContentView = findViewById(R.id.fullscreen_content);

        playLogoAnim();
        tryLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the user callbacks from running on this finished activity if the request is still
        // pending.
        if (mSubscription != null) mSubscription.unsubscribe();
    }

    /**
     * 播放logo动画
     */
    private void playLogoAnim() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(mContentView, "alpha", 0f, 1f);
        anim.setDuration(2000);
        anim.start();

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束
                animitorEnd = true;
                gotoNextPage();
            }
        });
    }

    private void gotoNextPage() {
        // Called from both the animation end and the request end, and only the later caller passes
        // this check. For example, if the request fails after 0.5 s, loginEnd is true and
        // animitorEnd is false, so nothing happens; at 2 s the fade ends and navigation runs.
        if (animitorEnd && loginEnd) {
            // A missing preference counts as a first launch, so the guide is shown until false is
            // stored under this key.
            boolean isFirst = Arad.preferences.getBoolean(Constants.P_ISFIRSTLOAD, true);
            if (!isFirst) {
                Intent intent = new Intent(StartActivity.this, MainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(StartActivity.this, GuideActivity.class);
                startActivity(intent);
            }
            AnimUtil.intentSlidIn(StartActivity.this);
            StartActivity.this.finish();
        }
    }

    /**
     * 尝试使用已缓存的token登录，并判断是否成功
     */
    private void tryLogin() {
        // 从缓存中获取令牌
        String mToken = Arad.preferences.getString(Constants.USER_TOKEN);
        String mSecret = Arad.preferences.getString(Constants.USER_SECRET);
        // 请求接口,确定是否有效
        mSubscription = APIFactory.getApiInstance()
                .userInfo(mToken, mSecret)
                .compose(RxHelper.<User>handleResult())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        loginEnd = true;
                        gotoNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loginEnd = true;
                        gotoNextPage();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(User user) {
                        // onNext runs before onCompleted, so the user is stored before
                        // gotoNextPage can open the next screen.
                        if (user != null) {
                            AppHolder.getInstance().setUser(user);
                        }
                    }
                });
    }

}
