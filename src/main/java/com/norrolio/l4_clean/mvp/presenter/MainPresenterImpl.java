/*
 * Drives the main screen. onStart fetches the money config for the view and, if a login already
 * exists, registers the push alias. Login resumes JPush if it is stopped and sets the alias to the
 * current user's id; logout stops JPush and sets an empty alias. Nearby-bike lookups always clear
 * the view's bikes first, then show either the list or the no-bike state. Subscriptions go into
 * the inherited mRxManage.
 */
package com.norrolio.l4_clean.mvp.presenter;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norrolio.arad.support.log.KLog;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.model.bean.Bike;
import com.norrolio.l4_clean.model.bean.ConfigInfo;
import com.norrolio.l4_clean.model.bean.User;
import com.norrolio.l4_clean.mvp.contract.MainContract;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.LoginUtil;

import java.util.List;
import java.util.Set;

import rx.Subscriber;

public class MainPresenterImpl extends MainContract.Presenter {

    /**
     * Receives the outcome of every setAliasAndTags call; each branch only logs, so a failed alias
     * leaves presenter state unchanged.
     */
    private TagAliasCallback mTagAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    String logs = "Set tag and alias success";
                    KLog.d(logs);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    KLog.d(logs);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    KLog.e("qcxy", logs);
            }
        }
    };

    @Override
    public void onStart() {

        mRxManage.add(mModel.getMoneyConfig().subscribe(new Subscriber<ConfigInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure setConfig is not called, and the exception message is shown as a
                // short toast.
                MessageUtils.showShortToast(mContext, e.getMessage());
            }

            @Override
            public void onNext(ConfigInfo configInfo) {
                mView.setConfig(configInfo);
            }
        }));

        // Restores push registration for a login that already exists when the screen starts.
        if (LoginUtil.isLogin()) {
            loginSuccess();
        }
    }

    @Override
    public void loginSuccess() {
        if (JPushInterface.isPushStopped(mContext)) {
            JPushInterface.resumePush(mContext);
        }
        // Requires AppHolder's user to be set before this runs, since its id becomes the alias.
        User user = AppHolder.getInstance().user;
        setAlias(user.getUser_id());
    }

    @Override
    public void loginOut() {
        if (!JPushInterface.isPushStopped(mContext)) {
            JPushInterface.stopPush(mContext);
        }
        setAlias("");
    }

    @Override
    public void getAroundBike(String lng, String lat) {
        // The search distance is fixed at "4000" here, whatever the caller passes.
        mRxManage.add(mModel.aroundBikeList(lng, lat, "4000").subscribe(new Subscriber<List<Bike>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An error ends in the same view state as an empty result.
                mView.clearAroundBike();
                mView.showNoAroundBike();
            }

            @Override
            public void onNext(List<Bike> data) {
                // Clearing first removes bikes left from an earlier call. Three bikes give clear,
                // then show three; null or an empty list gives clear, then the no-bike state.
                if (data != null && data.size() > 0) {
                    mView.clearAroundBike();
                    mView.showAroundBike(data);

                } else {
                    mView.clearAroundBike();
                    mView.showNoAroundBike();
                }
            }
        }));
    }

    private void setAlias(String alias) {
        JPushInterface.setAliasAndTags(mContext, alias, null, mTagAliasCallback);
    }

}
