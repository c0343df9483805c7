/*
 * Shows one help entry's content in a WebView under its title, both read from the intent extras
 * that HelpOtherContentActivity sends.
 */
package com.norrolio.l4_clean.ui.help;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.support.log.KLog;
import com.norrolio.l4_clean.R;

public class HelpOtherWebActivity extends ToolBarActivity {

    @BindView(R.id.wv_help)
    WebView wvHelp;
    private String mData;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_other_web);
        ButterKnife.bind(this);

        // JavaScript on, zoom off, a single-column layout and a fixed default font size shape how
        // the content is rendered.
        wvHelp.getSettings().setJavaScriptEnabled(true);
        wvHelp.getSettings().setSupportZoom(false);
        wvHelp.getSettings().setBuiltInZoomControls(false);
        wvHelp.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvHelp.getSettings().setDefaultFontSize(14);

        // The content arrives HTML-escaped, and "&amp;#39;" is first turned into an apostrophe.
        // Html.fromHtml then decodes the remaining entities, and toString drops the styling.
        // Escaped markup such as "&lt;b&gt;" therefore becomes the real tag "<b>", which the
        // WebView renders.
        mData = getIntent().getStringExtra("content").replace("&amp;#39;", "'");
        title = getIntent().getStringExtra("title");
        KLog.d(mData);
        String htmlData = "<html><head></head><body>" + mData + "</body></html>";
        try {
            wvHelp.loadDataWithBaseURL("", Html.fromHtml(htmlData).toString(), "text/html",
                    "utf-8", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    @Override
    public String setupToolBarTitle() {
        return title;
    }
}
