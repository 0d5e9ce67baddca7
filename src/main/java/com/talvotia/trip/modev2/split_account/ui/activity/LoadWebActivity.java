/*
 * Loads the URL from the WEBURL extra in a WebView with JavaScript and DOM storage turned on,
 * keeping navigation inside it. A title passed as TITLE stays fixed; without one, each title the
 * page reports replaces the toolbar title. Back, from the toolbar or the device, first steps back
 * through web history before leaving the screen.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.basebean.ShareBean;
import com.talvotia.trip.base.core.Contacts;
import com.talvotia.trip.base.dialog.ShareBottomDialog;

/**
 * Shows the H5 page of the "weburl" extra (title from "title" or from the page). When a
 * "shareBean" comes along, a share button opens the share sheet for it.
 */
public class LoadWebActivity extends BaseMVPActivity {

    private WebView mWebView;
    private String mTitle;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        // Toolbar back goes through onBackPressed, so it also walks web history.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_loadweb;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle = getIntent().getStringExtra(Contacts.LoadH5.TITLE);
        if (mTitle != null) mToolbar.setTitle(mTitle);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link clicks inside this WebView instead of passing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Used only when no title extra was given; mTitle never changes after initView.
                if (mTitle == null) mToolbar.setTitle(title);
            }
        });
        ShareBean shareBean = (ShareBean) getIntent().getSerializableExtra("shareBean");
        View shareBtn = findViewById(R.id.share_btn);
        // The listener is set even when the button is hidden, but a GONE view cannot be clicked,
        // so it only fires when a bean exists.
        shareBtn.setVisibility(shareBean == null ? View.GONE : View.VISIBLE);
        shareBtn.setOnClickListener(v -> new XPopup.Builder(mActivity).asCustom(new ShareBottomDialog(mActivity, shareBean)).show());
        mWebView.loadUrl(getIntent().getStringExtra(Contacts.LoadH5.WEBURL));
    }

    @Override
    public void onBackPressed() {
        // Pages opened inside the WebView are stepped back one by one before the activity closes.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources when the screen closes.
        mWebView.destroy();
        super.onDestroy();
    }
}
