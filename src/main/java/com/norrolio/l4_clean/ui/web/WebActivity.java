/*
 * Fetches a Web bean of page entries from the API and picks the entry chosen by the int "web"
 * extra of the launching intent. It loads that entry's link URL in a WebView and shows the entry's
 * title in the toolbar. onCreate starts the request, reads the extra and configures the WebView.
 * When data arrives, onNext stores the bean in mWeb and calls from(), which selects the entry. The
 * request's Subscription is kept in mSubscription so that onDestroy can cancel it.
 */
package com.norrolio.l4_clean.ui.web;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.Arad;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.base.RxHelper;
import com.norrolio.l4_clean.model.api.APIFactory;
import com.norrolio.l4_clean.model.bean.Web;
import com.norrolio.l4_clean.util.Constants;

import rx.Subscriber;
import rx.Subscription;

public class WebActivity extends ToolBarActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_web_version)
    TextView tvWebVersion;

    private int mFrom;
    private String mTitle;
    private String mContent;
    private Web mWeb;
    private Subscription mSubscription;

    @Override
    public String setupToolBarTitle() {
        // This is a placeholder only until from() overwrites mTitle and writes the real title
        // straight into the toolbar title view.
        if (TextUtils.isEmpty(mTitle)) {
            mTitle = "加载中";
        }
        return mTitle;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        httpGetWeb();
        // The intent must carry extras, or getExtras() returns null. A missing "web" key reads as
        // 0, which matches no case in from().
        mFrom = getIntent().getExtras().getInt("web");
        // Pages need JavaScript, while zoom stays off. SINGLE_COLUMN with a 14pt default font fits
        // the text to the screen width.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);// 设置是否支持变焦
        webView.getSettings().setBuiltInZoomControls(false);// 设置是否使用内置的缩放机制
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultFontSize(14);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The clicked link is loaded in this same WebView rather than handed to another
                // app; true tells the WebView that the load is already under way.
                view.loadUrl(url);
                return true;
            }
        });
        getVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the subscriber's callbacks from touching this activity's views and
        // progress dialog after it is destroyed.
        if (mSubscription != null) mSubscription.unsubscribe();
    }

    /**
     * Reads the app's version name, which is used only for the label in the GYWM case.
     */
    private String getVersion() {
        return Arad.app.deviceInfo.getVersionName();
    }

    private void from() {
        // mFrom must equal one of Constants YHXY to GYWM (1 to 11). For example, a value of 3
        // matches CZXY, so the title and link come from mWeb.getCzxy(). mWeb is always non-null
        // here because onNext sets it just before calling this method.
        switch (mFrom) {
            case Constants.YHXY:
                mTitle = mWeb.getYhxy().getTitle();
                mContent = mWeb.getYhxy().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.YJSM:
                mTitle = mWeb.getYjsm().getTitle();
                mContent = mWeb.getYjsm().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.CZXY:
                mTitle = mWeb.getCzxy().getTitle();
                mContent = mWeb.getCzxy().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.FWTK:
                mTitle = mWeb.getFwtk().getTitle();
                mContent = mWeb.getFwtk().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.SYBZ:
                mTitle = mWeb.getSybz().getTitle();
                mContent = mWeb.getSybz().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.TKSM:
                mTitle = mWeb.getTksm().getTitle();
                mContent = mWeb.getTksm().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.YHQSYSM:
                mTitle = mWeb.getYhq_sysm().getTitle();
                mContent = mWeb.getYhq_sysm().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.XYGZJX:
                mTitle = mWeb.getXy_gzjx().getTitle();
                mContent = mWeb.getXy_gzjx().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.ZBDC:
                mTitle = mWeb.getZbdc().getTitle();
                mContent = mWeb.getZbdc().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.CZSM:
                mTitle = mWeb.getCzsm().getTitle();
                mContent = mWeb.getCzsm().getLinkurl();
                webView.loadUrl(mContent);
                break;
            case Constants.GYWM:
                mTitle = mWeb.getGywm().getTitle();
                mContent = mWeb.getGywm().getLinkurl();
                webView.loadUrl(mContent);
                // If the version name is "1.2", the label reads "当前版本：v1.2". Only this case makes
                // the label visible.
                tvWebVersion.setText("当前版本：v" + getVersion());
                tvWebVersion.setVisibility(View.VISIBLE);
                break;
        }
        // If no case matched, the toolbar shows whatever mTitle held before.
        getmTitle().setText(mTitle);
    }

    private void httpGetWeb() {
        // The progress indicator shown here is hidden in both onCompleted and onError, so a failed
        // request does not leave it spinning.
        showProgress();
        mSubscription = APIFactory.getApiInstance().web()
                .compose(RxHelper.<Web>handleResult())
                .subscribe(new Subscriber<Web>() {
                    @Override
                    public void onCompleted() {
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        // On failure the page stays blank and the reason is shown as a short
                        // toast.
                        MessageUtils.showShortToast(WebActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(Web web) {
                        mWeb = web;
                        from();
                    }
                });
    }
}
