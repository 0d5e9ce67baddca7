/*
 * Loads the user's invite summary through the presenter and fills the header from it. The first
 * answer also fixes the invite level the detail tabs are built for. The invite button fetches
 * share content straight from the API, then opens a share sheet with it or shows the error
 * message.
 */
package com.talvotia.trip.modev2.me.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.basebean.BaseResponse;
import com.talvotia.trip.base.basebean.ShareBean;
import com.talvotia.trip.base.dialog.ShareBottomDialog;
import com.talvotia.trip.entity.InviteNewInfoBean;
import com.talvotia.trip.entity.InviteUrlBean;
import com.talvotia.trip.modev2.me.contract.MyInvitationContract;
import com.talvotia.trip.modev2.me.presenter.MyInvitationPresenter;
import com.talvotia.trip.modev2.me.ui.adapter.MyInvitationDetailedTabsAdapter;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.ApiNetLisner;
import com.talvotia.trip.util.GlideUtil;
import com.talvotia.trip.util.NumUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的邀请: invite and income totals (all, today, yesterday), the income / invitation detail tabs
 * for the user's invite level, and an invite button that shares the invite link.
 */
public class MyInvitationActivity extends BaseMVPActivity implements MyInvitationContract.MyInvitationView {

    private MyInvitationPresenter mPresenter;
    private ViewPager mViewPager;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        // The toolbar's navigation icon simply closes this screen.
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_myinvitation;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mToolbar.setTitle("我的邀请");
        mViewPager = findViewById(R.id.view_pager);
        findViewById(R.id.invite_btn).setOnClickListener(v -> shareInvite());
        mPresenter = new MyInvitationPresenter(this);
        mPresenter.onStart();
        // The answer arrives in getInviteNewInfo.
        mPresenter.showInviteNewInfo();
    }

    @Override
    public void getInviteNewInfo(InviteNewInfoBean info) {
        // A null answer leaves the header as laid out and builds no tabs.
        if (info == null) return;
        GlideUtil.setHeadImageUrl(info.headimgUrl, (ImageView) findViewById(R.id.head_img));
        setText(R.id.invite, String.valueOf(info.invite));
        setText(R.id.today_invite, "今日 " + info.todayInvite);
        setText(R.id.yesterday_invite, "昨日 " + info.yesterdayInvite);
        // Counts show as plain numbers; incomes go through NumUtil.customFormat00 before display.
        setText(R.id.income, NumUtil.customFormat00(info.income));
        setText(R.id.today_income, "今日 " + NumUtil.customFormat00(info.todayIncome));
        setText(R.id.yesterday_income, "昨日 " + NumUtil.customFormat00(info.yesterdayIncome));
        // The adapter is set only once, so a later answer updates the numbers but keeps the tabs
        // built for the first inviteLevel.
        if (mViewPager.getAdapter() == null) {
            mViewPager.setAdapter(new MyInvitationDetailedTabsAdapter(getSupportFragmentManager(), info.inviteLevel));
            ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(mViewPager);
        }
    }

    /**
     * Expects the id to name a TextView in this layout.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void shareInvite() {
        ApiClientNew.getApiAdapter().showInviteUrl().enqueue(new ApiNetLisner<BaseResponse<InviteUrlBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<InviteUrlBean>> call, Response<BaseResponse<InviteUrlBean>> response) {
                // Stops when there is no result or when isDetach() reports true, so no dialog
                // opens for a screen that has gone.
                InviteUrlBean result = response.body().getResult();
                if (result == null || isDetach()) return;
                // Copies the four share fields into a ShareBean for the bottom dialog.
                ShareBean bean = new ShareBean();
                bean.setTitle(result.getTitle());
                bean.setText(result.getText());
                bean.setImgUrl(result.getImgUrl());
                bean.setShareUrl(result.getShareUrl());
                new XPopup.Builder(mActivity).asCustom(new ShareBottomDialog(mActivity, bean)).show();
            }

            @Override
            public void onError(int code, String msg) {
                // Failure of the invite-link request is shown through the base showError.
                showError(msg);
            }
        });
    }
}
