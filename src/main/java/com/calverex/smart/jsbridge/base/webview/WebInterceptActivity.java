/*
 * Shows an interstitial page for the URL passed in the INTERCEPT_URL intent extra. It fills the
 * title and tip texts from string resources, displays a shortened form of the URL, and on confirm
 * hands the full URL to the system through an ACTION_VIEW intent. The back icon goes through the
 * activity's normal onBackPressed.
 */
package com.calverex.smart.jsbridge.base.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.media3.transformer.a_2;

import com.calverex.smart.jsbridge.R;
import com.calverex.stencil.base.activity.BaseActivity;

/**
 * 类似于外部链接拦截弹框
 *
 */
public class WebInterceptActivity extends BaseActivity {
    public static final String INTERCEPT_URL = "interceptUrl";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thing_web_intercept);
        // The extra must be present, since url.length() is called below without a null check; the
        // confirm listener captures this same value.
        String url = getIntent().getStringExtra(INTERCEPT_URL);
        findViewById(R.id.thing_web_url_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebInterceptActivity.this.onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.thing_web_url_tv_title_hint)).setText(getString(R.string.thing_web_url_intercept_title));
        ((TextView) findViewById(R.id.thing_web_url_intercept_tip)).setText(getString(R.string.thing_web_url_intercept_tip, getString(R.string.app_name)));
        // URLs longer than 30 characters have their first 30 characters passed with "..." to
        // a_2.h, so a 45-character URL is cut at character 30; URLs of 30 characters or fewer are
        // shown unchanged.
        String shownUrl = url.length() > 30 ? a_2.h(url.substring(0, 30), "...") : url;
        ((TextView) findViewById(R.id.thing_web_url_intercept_tip2)).setText(getString(R.string.thing_web_url_intercept_tip2, shownUrl));
        TextView tvConfirm = ((TextView) findViewById(R.id.thing_web_url_intercept_confirm));
        tvConfirm.setText(getString(R.string.thing_web_url_intercept_continue_visit));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the full URL from the extra rather than the shortened display text, and
                // lets the system choose the handler.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getPageName() {
        return "WebInterceptActivity";
    }
}
