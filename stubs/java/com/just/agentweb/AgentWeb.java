// Stand-in for AgentWeb (not served by a Maven registry here).
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A WebView added to the given parent, with an optional top progress line and an error view
 * shown over the page when the main frame fails (a click on it reloads).
 */
public class AgentWeb {
    private final FrameLayout frame;
    private final WebView webView;

    private AgentWeb(AgentBuilder b) {
        frame = new FrameLayout(b.activity);
        webView = new WebView(b.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        frame.addView(webView);
        final ProgressBar progress = b.indicator ? new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal) : null;
        if (progress != null) {
            frame.addView(progress, new FrameLayout.LayoutParams(-1, (int) (3 * b.activity.getResources().getDisplayMetrics().density)));
            webView.setWebChromeClient(new WebChromeClient() {
                @Override public void onProgressChanged(WebView view, int p) {
                    progress.setProgress(p);
                    progress.setVisibility(p < 100 ? View.VISIBLE : View.GONE);
                }
            });
        }
        final View error = b.errorLayout == 0 ? null : LayoutInflater.from(b.activity).inflate(b.errorLayout, frame, false);
        if (error != null) {
            error.setVisibility(View.GONE);
            View reload = b.errorClickId == -1 ? error : error.findViewById(b.errorClickId);
            if (reload != null) reload.setOnClickListener(v -> webView.reload());
            frame.addView(error);
        }
        final WebViewClient client = b.client != null ? b.client : new WebViewClient();
        // Only onPageStarted, onPageFinished, onReceivedError and the WebResourceRequest form of
        // shouldOverrideUrlLoading reach the given client, unlike AgentWeb, which hands every
        // WebViewClient callback on. The String form of shouldOverrideUrlLoading, used by older
        // WebViews, keeps WebViewClient's default here and never calls the client.
        webView.setWebViewClient(new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (error != null) error.setVisibility(View.GONE);
                client.onPageStarted(view, url, favicon);
            }
            @Override public void onPageFinished(WebView view, String url) { client.onPageFinished(view, url); }
            @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client.shouldOverrideUrlLoading(view, request);
            }
            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
                if (error != null && request.isForMainFrame()) error.setVisibility(View.VISIBLE);
                client.onReceivedError(view, request, e);
            }
        });
        b.parent.addView(frame, b.layoutParams);
    }

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    /** Goes back in the page history; false when there is nothing to go back to. */
    public boolean back() {
        if (!webView.canGoBack()) return false;
        webView.goBack();
        return true;
    }

    public IUrlLoader getUrlLoader() { return webView::loadUrl; }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override public void onResume() { webView.onResume(); }
            @Override public void onPause() { webView.onPause(); }
            @Override public void onDestroy() {
                if (frame.getParent() != null) ((ViewGroup) frame.getParent()).removeView(frame);
                webView.destroy();
            }
        };
    }

    /** The whole setup chain (the real SDK splits it over several builder types). */
    public static class AgentBuilder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private WebViewClient client;
        private int errorLayout, errorClickId = -1;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.parent = parent;
            layoutParams = lp;
            return this;
        }

        public AgentBuilder useDefaultIndicator() { indicator = true; return this; }
        public AgentBuilder setWebViewClient(WebViewClient client) { this.client = client; return this; }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder createAgentWeb() { return this; }
        public AgentBuilder ready() { return this; }

        public AgentWeb go(String url) {
            AgentWeb web = new AgentWeb(this);
            web.webView.loadUrl(url);
            return web;
        }
    }
}
