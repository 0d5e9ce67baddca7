/*
 * Shows the message centre summary. A presenter fetches the counts, getMessagesNums fills three
 * rows through setRow, and taps either open a category list or ask the presenter to mark
 * everything read, which answers through success. Counts are reloaded on each onResume and after a
 * clear succeeds.
 */
package com.talvotia.trip.modev2.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.rxbus.RxBus;
import com.talvotia.trip.base.rxbus.RxbusEventBaen;
import com.talvotia.trip.entity.MessagesNumsBean;
import com.talvotia.trip.modev2.home.contract.MyMessageV2Contact;
import com.talvotia.trip.modev2.home.presenter.MyMessageV2Presenter;
import com.talvotia.trip.util.StringUtils;

/**
 * 消息中心: the three message categories (platform notices 11, trade 9, personal 10) with their
 * latest message and unread count; a row opens NoticeListActivity for that type. Every reload
 * tells the home tab (RxBus -11113) to refresh its badge.
 */
public class MyMessageV2Activity extends BaseMVPActivity implements MyMessageV2Contact.MyMessageV2View {

    /**
     * Assigned in initView; the click handlers, onResume and success all call it, so it must be
     * set before the first onResume.
     */
    private MyMessageV2Presenter mPresenter;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_mymessagev2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setTitle("消息中心");
        mPresenter = new MyMessageV2Presenter(this);
        mPresenter.onStart();
        findViewById(R.id.platform_btn).setOnClickListener(v -> openList(11));
        findViewById(R.id.trading_btn).setOnClickListener(v -> openList(9));
        findViewById(R.id.user_btn).setOnClickListener(v -> openList(10));
        // The clear button only asks the presenter; the rows refresh once success reports code 1.
        findViewById(R.id.clear_btn).setOnClickListener(v -> mPresenter.showClearMessageRead());
    }

    /**
     * Counts load here rather than in initView, so they are fetched again each time the screen
     * returns to the front, for instance after NoticeListActivity marks a message read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.showMessagesNums();
    }

    /**
     * The int goes out as the "type" extra, which NoticeListActivity reads with 11 as its
     * fallback.
     */
    private void openList(int type) {
        startActivity(new Intent(mActivity, NoticeListActivity.class).putExtra("type", type));
    }

    @Override
    public void getMessagesNums(MessagesNumsBean result) {
        // A null result leaves the rows as they were and posts no refresh event.
        if (result == null) return;
        setRow(R.id.platform_content, R.id.platform_time, R.id.platform_num, result.getPlatformNotifyContent(), result.getPlatformNotifyTime(), result.getPlatformNotifyTotal());
        setRow(R.id.trading_content, R.id.trading_time, R.id.trading_num, result.getTradingNotifyContent(), result.getTradingNotifyTime(), result.getTradingNotifyTotal());
        setRow(R.id.user_content, R.id.user_time, R.id.user_num, result.getUserInformationContent(), result.getUserInformationTime(), result.getUserInformationTotal());
        RxBus.getDefault().post(new RxbusEventBaen(-11113, "RefreshMessageStr"));
    }

    /**
     * StringUtils.isEmptys decides the fallbacks: empty content shows the "暂无消息" placeholder and
     * empty time shows a blank.
     */
    private void setRow(int contentId, int timeId, int numId, String content, String time, int unread) {
        ((TextView) findViewById(contentId)).setText(StringUtils.isEmptys(content) ? "暂无消息" : content);
        ((TextView) findViewById(timeId)).setText(StringUtils.isEmptys(time) ? "" : time);
        TextView num = findViewById(numId);
        // The badge shows only for a positive count, and counts above 99 are capped: 150 reads
        // "99+", 7 reads "7", and 0 hides the badge although its text is still set to "0".
        num.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        num.setText(unread > 99 ? "99+" : String.valueOf(unread));
    }

    /** 1: all marked read, reload the counts. */
    @Override
    public void success(int code) {
        // Any other code is ignored.
        if (code == 1) mPresenter.showMessagesNums();
    }
}
