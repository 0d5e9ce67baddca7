/*
 * Displays a web page in an AgentWeb view placed inside a pull-to-refresh layout, and actionStart
 * is the entry point that packs the URL and title into the intent. init styles the toolbar, reads
 * those extras and loads the page, then attaches the refresh listener. Pulling to refresh reloads
 * the starting URL. The WebViewClient ends the refresh when a page finishes, marking success
 * according to network availability. Pause, resume and destroy are forwarded to AgentWeb, and Back
 * steps through web history before closing the screen.
 */
package com.talvotia.trip.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AgentWeb;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.util.LogUtils;
import com.talvotia.trip.util.NetworkUtils;
import com.talvotia.trip.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * H5加载页面
 */
public class H5Activity extends BaseActivity {
    private static final String TAG = "H5Activity";

    @BindView(R.id.fl_h5_container)
    FrameLayout mFlH5Container;
    @BindView(R.id.srl_h5)
    SmartRefreshLayout mSrlH5;
    @BindView(R.id.iv_toolbar_left)
    ImageView mIvToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.rl_common_toolbar)
    RelativeLayout rlCommonToolbar;

    /**
     * Built in initData; the lifecycle and back overrides dereference it, so they depend on init
     * having run.
     */
    private AgentWeb mAgentWeb;
    /**
     * The URL first loaded, kept so every pull-to-refresh reloads this page.
     */
    private String mUrl;

    /**
     * Either argument may be null: a null URL is loaded as "", and a null title leaves the
     * layout's toolbar text.
     */
    public static void actionStart(Context context, String url, String title) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_h5;
    }

    /**
     * initData builds mAgentWeb before initListener enables refresh, so the refresh callback never
     * sees a null mAgentWeb.
     */
    @Override
    protected void init() {
        setBar();
        initView();
        initData();
        initListener();
    }

    /**
     * Uses the app color as the toolbar background with a white title and icon, and passes false
     * to setLightStatusBar.
     */
    private void setBar() {
        StatusBarUtil.setLightStatusBar(mActivity, false);
        rlCommonToolbar.setBackgroundColor(getResources().getColor(R.color.appcolor));
        mIvToolbarLeft.setImageResource(R.mipmap.tool_bar_left);
        mTvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
    }


    private void initView() {

    }

    private void initData() {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        // TextUtils.isEmpty covers null, so mUrl is never null after this point.
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = "";
        }

        if (!TextUtils.isEmpty(title)) {
            mTvToolbarTitle.setText(title);
        }

        LogUtils.d(TAG, "mUrl = " + mUrl);

        // mWebViewClient is a field initialized when the activity is constructed, so it is already
        // set when this builder runs. The -1 width and height make the web view fill the
        // container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mFlH5Container, new FrameLayout.LayoutParams(-1, -1)) //参数1是要加入到哪个父容器,参数2是父容器的布局参数, 对应ViewGroup.LayoutParams
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .setMainFrameErrorView(R.layout.layout_h5_error_page, -1) // 参数1是错误显示的布局，参数2是点击刷新的控件ID
                .createAgentWeb()
                .ready()
                .go(mUrl);  // 加载页面
    }

    private void initListener() {
        mSrlH5.setOnRefreshListener(mOnRefreshListener);
    }

    @OnClick({R.id.iv_toolbar_left})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each activity lifecycle callback forwards to AgentWeb, so the embedded web view pauses,
     * resumes and is destroyed together with the screen.
     */
    @Override
    protected void onPause() {
        mAgentWeb.getWebLifeCycle().onPause(); // 生命周期的管理跟随
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // back() returns false when there is no web history left, and only then does the activity
        // close.
        if (!mAgentWeb.back()) super.onBackPressed();  // AgentWeb回退
    }

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Reloads mUrl, not the page currently shown. After following links, a refresh returns
            // to the starting page.
            mAgentWeb.getUrlLoader().loadUrl(mUrl);
        }
    };

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            LogUtils.d(TAG, "onPageFinished()");

            // onPageFinished runs for every load, including link navigation, so the state check
            // limits finishing to a refresh the user started.
            if (mSrlH5.getState() == RefreshState.Refreshing) {
                // The result flag reflects connectivity when the page ends. When the device is
                // offline, the refresh header ends in its failed state even though a page
                // finished.
                if (NetworkUtils.isNetworkAvailable(H5Activity.this)) {
                    mSrlH5.finishRefresh(true);
                } else {
                    mSrlH5.finishRefresh(false);
                }
            }
        }
    };
}
