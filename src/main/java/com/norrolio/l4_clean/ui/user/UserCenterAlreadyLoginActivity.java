/*
 * Shows the signed-in user held by AppHolder and sends each tapped row to its account screen
 * through one onClick switch on the view id. onCreate registers this activity as the listener for
 * every id in ROW_IDS, and onResume redraws the header from the stored user. The sign-out button
 * starts a logout request. On success it clears the stored user and token, posts SignOutEvent on
 * the bus and closes the screen.
 */
package com.norrolio.l4_clean.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.glide.transformations.CropCircleTransformation;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.EventModel;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.ui.user.credit.UserCreditActivity;
import com.norrolio.l4_clean.ui.user.info.UserDiscountActivity;
import com.norrolio.l4_clean.ui.user.info.UserGuideActivity;
import com.norrolio.l4_clean.ui.user.info.UserInfoActivity;
import com.norrolio.l4_clean.ui.user.info.UserMessageActivity;
import com.norrolio.l4_clean.ui.user.info.UserTravelActivity;
import com.norrolio.l4_clean.ui.user.info.UserWalletActivity;
import com.norrolio.l4_clean.ui.user.info.UsuallyAddressActivity;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.Constants;

import rx.Subscriber;

/**
 * 用户中心（已登录）：the signed-in user and the way into the account screens; sign out.
 */
public class UserCenterAlreadyLoginActivity extends ToolBarActivity implements View.OnClickListener {

    /**
     * Every id here needs a matching case in onClick. An id without one still gets the listener
     * but does nothing when tapped.
     */
    private static final int[] ROW_IDS = {R.id.tv_user_center_info, R.id.tv_user_center_wallet,
            R.id.tv_user_center_discount, R.id.tv_user_center_travel, R.id.tv_user_center_message,
            R.id.tv_user_center_credit, R.id.tv_user_center_guide, R.id.tv_user_center_address,
            R.id.btn_user_center_sign_out};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_already_login);
        // This runs after setContentView, because findViewById only searches the layout that has
        // been inflated.
        for (int id : ROW_IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Refilled on every return, so a changed nickname, avatar or balance shows at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored user is used without a null check, so it must be set before this screen
        // resumes.
        User user = AppHolder.getInstance().user;
        // Glide shows icon_mine until the avatar loads and crops the loaded image to a circle.
        Glide.with(this).load(user.getAvatar())
                .placeholder(R.drawable.icon_mine)
                .bitmapTransform(new CropCircleTransformation(this))
                .into((ImageView) findViewById(R.id.iv_user_center_head));
        ((TextView) findViewById(R.id.tv_user_center_name)).setText(!TextUtils.isEmpty(user.getUnickname())
                ? user.getUnickname() : user.getMobile().substring(0, 3) + "****" + user.getMobile().substring(7, 11));
        ((TextView) findViewById(R.id.tv_user_center_money)).setText("余额" + user.getMoney() + "元");
        ((TextView) findViewById(R.id.tv_user_center_score)).setText("信用分" + user.getScore());
    }

    @Override
    public void onClick(View view) {
        // Each case opens one screen through the base class's startActivity(Class). Sign-out stays
        // on this screen until the request answers.
        switch (view.getId()) {
            case R.id.tv_user_center_info:
                startActivity(UserInfoActivity.class);
                break;
            case R.id.tv_user_center_wallet:
                startActivity(UserWalletActivity.class);
                break;
            case R.id.tv_user_center_discount:
                startActivity(UserDiscountActivity.class);
                break;
            case R.id.tv_user_center_travel:
                startActivity(UserTravelActivity.class);
                break;
            case R.id.tv_user_center_message:
                startActivity(UserMessageActivity.class);
                break;
            case R.id.tv_user_center_credit:
                startActivity(UserCreditActivity.class);
                break;
            case R.id.tv_user_center_guide:
                startActivity(UserGuideActivity.class);
                break;
            case R.id.tv_user_center_address:
                startActivity(UsuallyAddressActivity.class);
                break;
            case R.id.btn_user_center_sign_out:
                httpLogout();
                break;
        }
    }

    private void httpLogout() {
        // The progress indicator is hidden in onCompleted or onError, whichever ends the stream.
        showProgress();
        APIFactory.getApiInstance().logout(null)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast with the error message appears; the stored user
                        // and token are left untouched.
                        hideProgress();
                        MessageUtils.showShortToast(UserCenterAlreadyLoginActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        // Sign-out state is cleared in this order: the in-memory user, then the
                        // saved token and secret written as empty strings and flushed, then
                        // SignOutEvent so other screens can react. Last, this screen closes.
                        AppHolder.getInstance().reset();
                        Arad.preferences.putString(Constants.USER_TOKEN, "").putString(Constants.USER_SECRET, "").flush();
                        Arad.bus.post(new EventModel.SignOutEvent());
                        finish();
                    }
                });
    }

    @Override
    public String setupToolBarTitle() {
        return "个人中心";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        // Turns the toolbar's left button into a back arrow that acts like the system back key.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }
}
