/*
 * Shows the user's credit screen: a circular gauge, the month of the record and last month's
 * score, all filled from one server request. onCreate binds the views, sets the gauge maximum,
 * installs a painter that draws the current progress number at the centre, and then starts the
 * request. When the data arrives, onNext fills the texts and starts a ProgressThread. That thread
 * counts from 0 up to the user's score and sends each value to the handler, so every gauge update
 * runs on the main thread. Clicks open the history, the rules page or the negative-record list.
 */
package com.norrolio.l4_clean.ui.user.credit;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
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
import com.norrolio.l4_clean.model.bean.UserCredit;
import com.norrolio.l4_clean.ui.web.WebActivity;
import com.norrolio.l4_clean.util.AppHolder;
import com.norrolio.l4_clean.util.FormatUtil;
import com.norrolio.l4_clean.util.Constants;
import com.czp.library.ArcProgress;

import rx.Subscriber;
import rx.Subscription;

public class UserCreditActivity extends ToolBarActivity {
    @BindView(R.id.tv_user_credit_time)
    TextView tvUserCreditTime;
    @BindView(R.id.tv_user_credit_content)
    TextView tvUserCreditContent;
    @BindView(R.id.ap_user_credit)
    ArcProgress ap_user_credit;
    @BindView(R.id.tv_user_credit_histroy)
    TextView tvUserCreditHistroy;
    @BindView(R.id.ll_user_credit_rule)
    LinearLayout llUserCreditRule;
    @BindView(R.id.ll_user_credit_record)
    LinearLayout llUserCreditRecord;

    Integer score = Integer.parseInt(AppHolder.getInstance().user.getScore());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_credit);
        ButterKnife.bind(this);

        // The gauge maximum is the larger of the user's score and 100. With a score of 80 the
        // maximum is 100 and the arc ends up 80% full; with a score of 150 the maximum is 150 and
        // the arc ends up full. A score string that is not an integer throws NumberFormatException
        // here.
        ap_user_credit.setMax(Integer.parseInt(AppHolder.getInstance().user.getScore())>100?
                Integer.parseInt(AppHolder.getInstance().user.getScore()):100);
        //圆心进度文字
        ap_user_credit.setOnCenterDraw(new ArcProgress.OnRoundDraw() {
            @Override
            public void draw(Canvas canvas, RectF rectF, float x, float y, float storkeWidth, int progress) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeWidth(35);
                paint.setColor(getResources().getColor(R.color.white));
                paint.setTextSize(66);
                String text = String.valueOf(progress);
                // Subtracting half the measured text width centres the number horizontally on x.
                float tempX = x - paint.measureText(text) / 2;
                // ascent is negative and descent is positive, so subtracting half their sum moves
                // the baseline down until the glyphs are vertically centred on y. For example,
                // ascent -60 and descent 16 give -44, which puts the baseline 22 px below y.
                float tempY = y - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(text, tempX, tempY, paint);
            }
        });

        initData();
    }

    Subscription mSubscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) mSubscription.unsubscribe();
    }

    private void initData() {
        httpGetCredit();
    }

    private void httpGetCredit() {
        mSubscription = APIFactory.getApiInstance()
                .userCredit(null)
                .compose(RxHelper.handleResult())
                .subscribe(new Subscriber<UserCredit>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any request or result-handling failure is shown as a long toast with the
                        // exception message.
                        MessageUtils.showLongToast(UserCreditActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(UserCredit userCredit) {
                        tvUserCreditTime.setText(FormatUtil.formatDate2YM(userCredit.getDateline()));
                        tvUserCreditContent.setText(userCredit.getLast_month_score());
                        // The animation target is read again from the cached user in AppHolder,
                        // not from the fetched UserCredit, so the gauge counts up to the locally
                        // stored score.
                        Thread thread = new Thread(new ProgressThread(ap_user_credit, Integer.parseInt(AppHolder.getInstance().user.getScore())));
                        thread.start();
                    }
                });
    }

    /**
     * One click handler serves all three bound views and picks the action by view id.
     */
    @OnClick({R.id.tv_user_credit_histroy, R.id.ll_user_credit_rule, R.id.ll_user_credit_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_credit_histroy:
                startActivity(UserCreditHistoryActivity.class);
                break;
            case R.id.ll_user_credit_rule:
                Bundle bundle = new Bundle();
                bundle.putInt("web", Constants.XYGZJX);
                startActivity(WebActivity.class, bundle);
                break;
            case R.id.ll_user_credit_record:
                startActivity(UserCreditFuActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public String setupToolBarTitle() {
        return "我的信用";
    }

    @Override
    public boolean setupToolBarLeftButton(View leftButton) {
        ((ImageView) leftButton).setImageResource(R.drawable.icon_back);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        return true;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on the UI thread even though ProgressThread sends from a background
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message carries the gauge in obj and the progress value in what; see
            // ProgressThread.run.
            ArcProgress progressBar = (ArcProgress) msg.obj;
            progressBar.setProgress(msg.what);         //把接收的值，赋给Progress，即播放进度
        }

    };

    class ProgressThread implements Runnable {
        private ArcProgress progressBar;
        int i = 0;
        private int MAX;

        public ProgressThread(ArcProgress progressBar, int MAX) {
            this.progressBar = progressBar;
            this.MAX = MAX;
        }

        @Override
        public void run() {

            // The bound is inclusive, so a score of 80 sends 81 messages, 0 through 80. At 50 ms
            // each, the count-up takes about 4 seconds.
            for (int i = 0; i <= MAX; i++) {
                // Checking isFinishing on every step stops the count-up once the activity is
                // closing, so no further updates are queued for a screen that is going away.
                if (isFinishing()) {
                    return;
                }
                Message msg = new Message();          //定义Message对像
                msg.what = i;                         //当前的播放进度
                Log.e("DEMO", "i == " + i);
                msg.obj = progressBar;              //把Progress传给Hadnler
                // The sleep comes before each send, so even value 0 appears only after the first
                // 50 ms delay.
                SystemClock.sleep(50);                                              //延迟，让人看清楚播放进度
                handler.sendMessage(msg);         //向Handler发送消息，通知改变进度
            }
        }
    }
}
