/*
 * Shows the signed-in user's nickname and avatar from the "sp_user_info" preferences that the
 * login screen fills, and routes taps on its menu rows to other screens. It registers with the
 * default EventBus in getLayoutId and unregisters in onDestroy. While registered, a LoginEvent or
 * RefreshUserInfoEvent re-reads the stored nickname and avatar URL and redraws them. The rent,
 * wallet, share and settings rows first call PhoneUtil.checkPhone, while help center opens without
 * it.
 */
package com.talvotia.trip.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.base.AppActivity;
import com.talvotia.trip.event.LoginEvent;
import com.talvotia.trip.event.RefreshUserInfoEvent;
import com.talvotia.trip.image.ImageLoader;
import com.talvotia.trip.util.PhoneUtil;
import com.talvotia.trip.util.SharedPreferencesUtils;
import com.talvotia.trip.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的界面
 */
public class MeActivity extends AppActivity {

    /**
     * These public view fields are filled by MeActivity_ViewBinding's constructor and cleared by
     * its unbind.
     */
    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;
    @BindView(R.id.phone_textview)
    public TextView phoneTextview;
    @BindView(R.id.head_img)
    public CircleImageView headImg;

    /**
     * Set in loadUserInfo() and cleared in onDestroy().
     */
    public static MeActivity instance;

    /**
     * Reused for whichever screen a menu tap opens last.
     */
    public Intent intent;

    @Override
    public int getLayoutId() {
        // Registers this instance with the default EventBus each time getLayoutId is called;
        // onDestroy holds the matching unregister.
        EventBus.getDefault().register(this);
        return R.layout.activity_me;
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The static reference is cleared only while it still points to this instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.phone_textview, R.id.my_rent_view, R.id.my_wallet_view, R.id.help_center_view, R.id.my_share_view, R.id.settings_view})
    public void onClick(View view) {
        switch (view.getId()) {
            // 我的租借
            case R.id.my_rent_view:
                // When PhoneUtil.checkPhone returns false, this row opens nothing here.
                if (PhoneUtil.checkPhone(context)) {
                    intent = new Intent(context, MyRentActivity.class);
                    startActivity(intent);
                }
                break;
            // 我的钱包
            case R.id.my_wallet_view:
                if (PhoneUtil.checkPhone(context)) {
                    intent = new Intent(context, MyWalletActivity.class);
                    startActivity(intent);
                }
                break;
            // 帮助中心
            case R.id.help_center_view:
                // Help center opens without the checkPhone test.
                intent = new Intent(context, HelpActivity.class);
                startActivity(intent);
                break;
            // 我的分享
            case R.id.my_share_view:
                if (PhoneUtil.checkPhone(context)) {

                }
                break;
            // 设置
            case R.id.settings_view:
                if (PhoneUtil.checkPhone(context)) {
                    intent = new Intent(context, SettingsActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        mTvToolbarTitle.setText("我的");
        // instance is set during init rather than at construction, so it becomes non-null only
        // once the screen is being set up.
        instance = this;

        // When the login flag is false, nothing is changed and the views keep whatever they showed
        // before.
        boolean isLogin = SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false);
        if (isLogin) {
            //显示用户
            String nickName = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_nick", "");
            String phoneNub = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_phone", "");
            // The stored nickname, not the phone number, is shown in phoneTextview; an unset key
            // shows an empty string.
            phoneTextview.setText(nickName);
            //显示用户头像
            String headUrl = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_logo", "");
            // An empty stored URL is still handed to ImageLoader, with the round launcher icon as
            // the placeholder.
            ImageLoader.with(this)
                    .load(headUrl)
                    .placeholder(R.mipmap.ic_launcher_round)
                    .into(headImg);
        }
    }

    @Override
    public void init() {
        loadUserInfo();
    }

    /**
     * 登录成功后更新UI
     */
    @Subscribe()
    public void onLoginEvent(LoginEvent event) {
        // Both login paths in LoginActivity set key_had_login before posting LoginEvent, so those
        // events pass this test.
        if (SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false)) {
            //显示用户电话
            String phoneNub = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_phone", "");
            //显示用户头像
            String headUrl = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_logo", "");
            //显示用户昵称
            String nickName = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_nick", "");
            //显示数据
            ImageLoader.with(this)
                    .load(headUrl)
                    .placeholder(R.mipmap.ic_launcher_round)
                    .into(headImg);
            phoneTextview.setText(nickName);
        }
    }

    /**
     * 刷新用户信息
     */
    @Subscribe()
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent event) {
        // Unlike onLoginEvent, this does not check the login flag, so missing keys give an empty
        // nickname and an empty image URL.
        String phoneNub = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_phone", "");
        String headUrl = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_logo", "");
        String nickName = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_nick", "");
        //显示数据
        ImageLoader.with(this)
                .load(headUrl)
                .placeholder(R.mipmap.ic_launcher_round)
                .into(headImg);
        phoneTextview.setText(nickName);
    }
}
