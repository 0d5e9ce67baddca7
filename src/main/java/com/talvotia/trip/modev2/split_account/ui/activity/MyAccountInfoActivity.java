/*
 * Shows a person's real name and phone number from details the presenter delivers, and offers a
 * close button only for one certification result. initView creates the presenter, starts it and
 * asks for the details. The presenter answers through getUserDetails, which fills the two text
 * views. The toolbar back arrow and the commit button both just close the screen.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.split_account.contract.MyAccountInfoContract;
import com.talvotia.trip.modev2.split_account.presenter.MyAccountInfoPresenter;

public class MyAccountInfoActivity extends BaseMVPActivity implements MyAccountInfoContract.MyAccountInfoView {

    private MyAccountInfoPresenter mPresenter;

    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.commit_btn)
    View mCommitBtn;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_myaccountinfo;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Order matters here: the presenter is created with this view, started, and only then
        // asked for details. getUserDetails is the callback that receives the answer.
        mPresenter = new MyAccountInfoPresenter(this);
        mPresenter.onStart();
        mPresenter.showUserDetails();
    }


    @Override
    public void getUserDetails(ItemUserDetail bean) {
        // Only a certification result of 3 shows the button. Any other value, such as 0 or 2,
        // hides it with GONE, so it takes no space.
        if (bean.getCertifyResult() == 3){
            mCommitBtn.setVisibility(View.VISIBLE);
        } else {
            mCommitBtn.setVisibility(View.GONE);
        }
        // A missing real name shows as an empty field. Concatenating with "" turns the phone value
        // into text whatever its type.
        userName.setText(bean.getRealname() == null ? "" : ""+bean.getRealname());
        userPhone.setText(""+bean.getPhoneNumber());
    }


    @OnClick({R.id.commit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                finish();
                break;
        }
    }
}
