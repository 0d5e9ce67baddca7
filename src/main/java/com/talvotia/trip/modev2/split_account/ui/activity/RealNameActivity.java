/*
 * Shows the real name and ID number loaded by the presenter and submits a certification request.
 * initView creates, starts and queries the presenter, and getUserDetails stores the details in
 * mData and fills both fields. The commit sends the name as edited together with the loaded ID
 * number. When the presenter reports success type 1, the screen moves on to BindingPhoneActivity
 * and closes.
 */
package com.talvotia.trip.modev2.split_account.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.model.ItemUserDetail;
import com.talvotia.trip.modev2.split_account.contract.RealNameContract;
import com.talvotia.trip.modev2.split_account.presenter.RealNamePresenter;

public class RealNameActivity extends BaseMVPActivity implements RealNameContract.RealNameView {

    private RealNamePresenter mPresenter;

    @BindView(R.id.name_et)
    TextView nameEt;
    @BindView(R.id.id_card_et)
    TextView mIdCardEt;

    /**
     * Stays null until getUserDetails runs, and the commit click depends on it.
     */
    private  ItemUserDetail mData;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).titleBar(R.id.app_toolbar).navigationBarColor(R.color.color_FFF).statusBarDarkFont(true).init();
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_realname;
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        mPresenter = new RealNamePresenter(this);
        mPresenter.onStart();
        mPresenter.showUserDetails();
    }


    @OnClick({R.id.commit_btn})
    public void onViewClicked(View view) {
        String name;
        String idCard;
        switch (view.getId()) {
            case R.id.commit_btn:
                // A click before the details arrive does nothing. The name is read from the field
                // and trimmed, while the ID number comes from mData rather than from the field.
                if (mData != null){
                    name = nameEt.getText().toString().trim();
                    idCard = mData.getIdentityNumber();
                    mPresenter.showIdCertify(name, idCard);
                }
                break;
        }
    }


    @Override
    public void getUserDetails(ItemUserDetail bean) {
        mData = bean;
        // Null values show as empty text.
        nameEt.setText(mData.getRealname() == null ? "" : ""+mData.getRealname());
        mIdCardEt.setText(mData.getIdentityNumber() == null ? "" : ""+mData.getIdentityNumber());

    }

    @Override
    public void success(int type) {
        if (type ==1){
            // finish removes this screen, so going back from BindingPhoneActivity skips it.
            startActivity(new Intent(mActivity,BindingPhoneActivity.class));
            finish();
        }
    }
}
