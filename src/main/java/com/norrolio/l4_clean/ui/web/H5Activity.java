/*
 * Loads the URL from the launching intent's URL_H5 extra into a WebView with JavaScript on, and
 * keeps every link the page follows inside that same WebView. The ToolBarActivity hooks take the
 * title from the TITLE_H5 extra and turn the left toolbar button into a back arrow that acts like
 * the system back key.
 */
package com.norrolio.l4_clean.ui.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.l4_clean.R;
import com.norrolio.l4_clean.constant.IntentConst;

/**
 * Shows the page at the URL_H5 extra under the TITLE_H5 extra, as the main screen's operations tip
 * opens it.
 */
public class H5Activity extends ToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        WebView webView = (WebView) findViewById(R.id.wv_h5);
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning true after calling loadUrl on the same view keeps link navigation in this
        // WebView, so links are not handed to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra(IntentConst.URL_H5));
    }

    @Override
    public String setupToolBarTitle() {
        return getIntent().getStringExtra(IntentConst.TITLE_H5);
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
