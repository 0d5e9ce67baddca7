/*
 * Shows a pending rescue and lets the user cancel it. On start it fetches the rescue and shows the
 * helper's phone in a waiting message. Tapping cancel fetches the rescue again so the decision
 * uses the current status. Status 1 only shows a toast, and status 0 opens a confirmation dialog
 * whose confirm sends the cancel request. A successful cancel posts RescueStateEvent and closes
 * the screen.
 */
package com.talvotia.trip.activity;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.talvotia.trip.R;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.entity.LaunchAidEntity;
import com.talvotia.trip.event.RescueStateEvent;
import com.talvotia.trip.network.ApiClientNew;
import com.talvotia.trip.network.CustomCallback;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.CancleDialog;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @describe 紧急救援第二个页面
 */

public class EmergencyReliefActivity2 extends BaseActivity {

    /**
     * Bound, but this class gives it no click handler.
     */
    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tvCancle)
    TextView tvCancle;
    @BindView(R.id.tvwating)
    TextView tvwating;

    @Override
    protected int setLayout() {
        return R.layout.activity_emergency2;
    }

    @Override
    protected void init() {
        setBar();
        getRescue();
    }

    private void getRescue() {
        // The loading dialog is shown before the request; closing it on this path is left to
        // CustomCallback.
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().getRescue().enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {

                LaunchAidEntity navigateUsingWaitEntity = response.body();
                String rescueUserPhone = navigateUsingWaitEntity.getRescueUserPhone();
                // Builds the waiting message from the returned phone, asking the user to wait for
                // that user to fetch the battery.
                tvwating.setText("请耐心等待" + rescueUserPhone + "用户为您取电");
            }
        });

    }

    /**
     * Re-reads the rescue instead of reusing what getRescue showed, since the status may have
     * changed after the screen opened; it also refreshes the waiting text.
     */
    private void getClickRescue() {
        DialogUtils.showLoadingDialog(mActivity);
        ApiClientNew.getApiAdapter().getRescue().enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                Log.e("TAG" , "===");
                LaunchAidEntity batteryRentEntity =  response.body();
                String rescueUserPhone = batteryRentEntity.getRescueUserPhone();
                tvwating.setText("请耐心等待" + rescueUserPhone + "用户为您取电");
                int status = batteryRentEntity.getStatus();
                // Status 1 means, per the toast, that the battery is already taken out and
                // cancelling is refused. Any status other than 0 or 1 only updates the text.
                if (status == 1){
                    ToastUtils.showRespMsg(mActivity , "救援电池已取出,无法取消救援申请");
                } else if(status == 0){
                    CancleDialog cancleDialog = new CancleDialog(mActivity, R.style.bottom_dialog);
                    cancleDialog.setOnclickLisnerter(new CancleDialog.OnClickLisnerter() {
                        @Override
                        public void onCLick() {
                            // The cancel request is sent only from the dialog's confirm callback.
                            rescueGetBattery();
                        }
                    });
                    cancleDialog.show();
                }
            }
        });
    }

    private void setBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.appcolor)  //状态栏颜色，不写默认透明色
                .statusBarDarkFont(false)     //状态栏字体是深色，不写默认为亮色
                .init();
        tvToolbarTitle.setText("紧急救援");
        tvToolbarTitle.setTextColor(getColor(R.color.white));
    }

    @OnClick(R.id.tvCancle)
    public void onViewClicked() {
        getClickRescue();

    }


    /**
     * @describe 取消救援
     */
    private void rescueGetBattery() {
        DialogUtils.showLoadingDialog(mActivity);
        // The argument is passed to the API as given.
        ApiClientNew.getApiAdapter().rescueGetBattery(5).enqueue(new CustomCallback<LaunchAidEntity>(mActivity, null) {
            @Override
            public void onSuccessful(Call<LaunchAidEntity> call, Response<LaunchAidEntity> response) {
                // Unlike the two fetches, this path dismisses the loading dialog itself before the
                // screen closes.
                DialogUtils.dismissLoadingDialog();
                ToastUtils.showRespMsg(mActivity, "取消救援成功");
                EventBus.getDefault().post(new RescueStateEvent());
                finish();
            }
        });
    }

}
