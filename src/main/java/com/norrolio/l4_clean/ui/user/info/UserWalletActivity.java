/*
 * Shows the user's wallet: a balance, the deposit amount and a deposit action that reads either as
 * recharge or as refund. onResume reloads the user from the API with the stored access token and
 * secret, fills the views and stores the user in AppHolder. The click handler later reads that
 * stored user to decide what the deposit action does. The refund path asks for confirmation, sends
 * the request, reloads the user and then shows a dialog saying the request was sent. The toolbar
 * buttons go back or open the money detail list.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

public class UserWalletActivity extends ToolBarActivity {
    @BindView(R.id.tv_user_wallet_km)
    TextView tvUserWalletKm;
    @BindView(R.id.btn_user_wallet)
    Button btnUserWallet;
    @BindView(R.id.tv_user_wallet_money)
    TextView tvUserWalletMoney;
    @BindView(R.id.tv_user_wallet_recharge)
    TextView tvUserWalletRecharge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate refreshes the figures each time the screen
        // comes back, for example after a recharge screen closes.
        httpUserInfo(Arad.preferences.getString(Constants.USER_TOKEN), Arad.preferences.getString(Constants.USER_SECRET));
    }

    /**
     * Confirmation before a refund; only the positive button calls httpRefund, and the negative
     * one just closes the dialog.
     */
    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定申请退还押金吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                httpRefund();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void dialogSuc() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("退款申请已发送");
        builder.setPositiveButton("完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void httpUserInfo(String token, String secret) {
        showProgress();
        APIFactory.getApiInstance()
                .userInfo(token, secret)
                .compose(RxHelper.<User>handleResult())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load only hides the progress indicator, so the previous texts
                        // and the AppHolder user stay as they were.
                        hideProgress();
                    }

                    @Override
                    public void onNext(User user) {
                        tvUserWalletKm.setText(user.getMoney());
                        tvUserWalletMoney.setText("押金" + user.getDeposit() + "元");
                        // A deposit_pay of 0 labels the action "recharge deposit" and 1 labels it
                        // "refund deposit"; any other value leaves the label unchanged.
                        if (user.getDeposit_pay() == 0) {
                            tvUserWalletRecharge.setText("充押金");
                        } else if (user.getDeposit_pay() == 1) {
                            tvUserWalletRecharge.setText("退押金");
                        }
                        // onClick reads this stored user, so the deposit action follows the most
                        // recent successful load.
                        AppHolder.getInstance().setUser(user);
                    }
                });
    }

    private void httpRefund() {
        // Runs without a progress indicator. onNext reloads the user so the label can change;
        // onCompleted then shows the "refund request sent" dialog; an error shows its message as a
        // toast instead.
        APIFactory.getApiInstance().applyRefund(null).compose(RxHelper.<Object>handleResult())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dialogSuc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageUtils.showShortToast(UserWalletActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        httpUserInfo(Arad.preferences.getString(Constants.USER_TOKEN), Arad.preferences.getString(Constants.USER_SECRET));
                    }
                });
    }

    @OnClick({R.id.btn_user_wallet, R.id.tv_user_wallet_recharge})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_user_wallet:
                startActivity(WalletRechargeActivity.class);
                break;
            case R.id.tv_user_wallet_recharge:
                // Uses the same 0 test as the label: 0 opens MoneyRechargeActivity, and any other
                // value, including 1, opens the refund confirmation. It reads AppHolder's user, so
                // httpUserInfo must have succeeded first.
                if (AppHolder.getInstance().user.getDeposit_pay() == 0) {
                    startActivity(MoneyRechargeActivity.class);
                } else {
                    dialog();
                }
                break;
        }
    }

    /**
     * title
     */
    @Override
    public String setupToolBarTitle() {
        return "我的钱包";
    }

    /**
     * Toolbar左边按钮设置
     */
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

    @Override
    public boolean setupToolBarRightButton(View rightButton) {
        ((ImageView) rightButton).setImageResource(R.drawable.mingxi);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MoneyDetailsActivity.class);
            }
        });
        return true;
    }

}
