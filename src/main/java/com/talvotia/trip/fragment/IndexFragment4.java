/*
 * Drives the account screen: it shows the signed-in user's nickname and avatar from the
 * "sp_user_info" preference store, and it turns taps on its rows into screen launches or a phone
 * call. User info is read in init and again whenever a LoginEvent or RefreshUserInfoEvent arrives
 * on EventBus, so another screen can refresh this one by posting one of those events after writing
 * the preferences. Taps arrive through onClick, which IndexFragment4_ViewBinding attaches to each
 * listed view; all but two branches act only when PhoneUtil.checkLogin returns true.
 */
package com.talvotia.trip.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.BatteryInfoActivity;
import com.talvotia.trip.activity.CurrentRepairOrderDetailActivity;
import com.talvotia.trip.activity.HelpActivity;
import com.talvotia.trip.activity.MyMessageActivity;
import com.talvotia.trip.activity.MyRentActivity;
import com.talvotia.trip.activity.OrderListActivity;
import com.talvotia.trip.activity.RentOrderListActivity;
import com.talvotia.trip.activity.SettingsActivity;
import com.talvotia.trip.activity.UserInfoActivity;
import com.talvotia.trip.activity.WalletActivity;
import com.talvotia.trip.view.CircleImageView;

import com.talvotia.trip.base.BaseFragment;
import com.talvotia.trip.image.ImageLoader;
import com.talvotia.trip.event.LoginEvent;
import com.talvotia.trip.event.RefreshUserInfoEvent;
import com.talvotia.trip.util.PhoneUtil;
import com.talvotia.trip.util.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment4 extends BaseFragment {

    /**
     * Shared by every branch of onClick and overwritten on each tap, so it holds only the most
     * recently launched intent; the call branch uses its own local instead.
     */
    public Intent intent;

    /**
     * Set by IndexFragment4_ViewBinding from the inflated layout and reset to null by its unbind,
     * so these view fields are usable only between binding and unbinding.
     */
    @BindView(R.id.rlKeFu)
    public RelativeLayout rlKeFu;
    @BindView(R.id.set_textview)
    public TextView set_textview;
    @BindView(R.id.llTtile)
    public LinearLayout llTtile;
    @BindView(R.id.phone_textview)
    public TextView phoneTextview;
    @BindView(R.id.head_img)
    public CircleImageView headImg;

    @Override
    public void init() {
        loadUserInfo();
    }

    /**
     * Fills the header only when the "key_had_login" flag is true; when it is false or absent, the
     * views keep what the layout gave them. Missing nick or logo entries read as empty strings.
     */
    private void loadUserInfo(){
        if (SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false)){
            String nick = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_nick", "");
            String phone = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_phone", "");
            // The label bound as phoneTextview shows the nickname, as it does in both event
            // handlers.
            phoneTextview.setText(nick);

            String logo = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_logo", "");
            // Loads the avatar into headImg with the round launcher icon as placeholder;
            // onLoginEvent and onRefreshUserInfoEvent repeat this same call.
            ImageLoader.with(this).load(logo).placeholder(R.mipmap.ic_launcher_round).into(headImg);
        }
    }

    @Override
    public int setLayout() {
        // This call is paired with EventBus.getDefault().unregister(this) in onDestroyView. Move or remove both together.
        EventBus.getDefault().register(this);
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.my_wallet_view, R.id.settings_view,
            R.id.order_wait_ele, R.id.order_wait_pay, R.id.order_wait_receive, R.id.llLookAllOrder,
            R.id.repair_order_view, R.id.repair_sub_order_view, R.id.rlKeFu, R.id.head_img,
             R.id.phone_textview, R.id.set_textview, R.id.llRentBattery, R.id.llRentOrders, R.id.rlMessageNoti})
    public void onClick(View view) {
        // Dispatches on the tapped view's id. Each case sets intent and starts its activity, and a
        // case wrapped in PhoneUtil.checkLogin starts nothing when that call returns false.
        switch (view.getId()) {
            case R.id.rlMessageNoti:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, MyMessageActivity.class);
                    startActivity(intent);
                }
                break;
            // The see-all row and the awaiting-payment row both open OrderListActivity with an
            // "index" extra of 0; the other bound order rows pass 2 or 3.
            case R.id.llLookAllOrder:
            case R.id.order_wait_pay:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.order_had_pay:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.order_wait_receive:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.order_wait_ele:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            case R.id.order_had_finished:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            // Both repair rows open CurrentRepairOrderDetailActivity and differ only in the "type"
            // extra, which is 0 here and 1 for repair_sub_order_view.
            case R.id.repair_order_view:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, CurrentRepairOrderDetailActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                }
                break;
            case R.id.repair_sub_order_view:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, CurrentRepairOrderDetailActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            // Tapping the greeting text, the nickname label or the avatar opens UserInfoActivity.
            case R.id.set_textview:
            case R.id.phone_textview:
            case R.id.head_img:
                if (PhoneUtil.checkLogin(context)){
                    if (PhoneUtil.checkLogin(context)){
                        intent = new Intent(context, UserInfoActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.my_wallet_view:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, WalletActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.settings_view:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, SettingsActivity.class);
                    startActivity(intent);
                }
                break;
            // This branch starts HelpActivity without any login check.
            case R.id.help_center_view:
                intent = new Intent(context, HelpActivity.class);
                startActivity(intent);
                break;
            case R.id.my_share_view:
                PhoneUtil.checkLogin(context);
                break;
            case R.id.my_rent_view:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, MyRentActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llRentOrders:
                if (PhoneUtil.checkLogin(context)) {
                    intent = new Intent(context, RentOrderListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.llRentBattery:
                if (PhoneUtil.checkLogin(context)){
                    intent = new Intent(context, BatteryInfoActivity.class);
                    intent.putExtra("index", 3);
                    startActivity(intent);
                }
                break;
            // ACTION_CALL dials straight away instead of opening the dialer. Android requires the
            // CALL_PHONE permission for it, granted at runtime on Android 6 and later, or
            // startActivity throws a SecurityException.
            case R.id.rlKeFu:
                if (PhoneUtil.checkLogin(context)) {
                    Intent phoneCall = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:4000000000");
                    phoneCall.setData(data);
                    startActivity(phoneCall);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // This undoes the EventBus.getDefault().register(this) from setLayout. It runs before super.onDestroyView,
        // while the fragment's views are still in place.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * EventBus delivers in the default POSTING thread mode, so this runs on the poster's thread.
     * Because it sets view contents, the event must be posted from the main thread. Like
     * loadUserInfo, it changes nothing unless the login flag is true.
     */
    @Subscribe
    public void onLoginEvent(LoginEvent le){
        if (SharedPreferencesUtils.getBooleanValue(context, "sp_user_info", "key_had_login", false)){
            String phoneStr = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_phone", "");

            String logo = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_logo", "");
            String nick = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_nick", "");

            ImageLoader.with(this).load(logo).placeholder(R.mipmap.ic_launcher_round).into(headImg);
            phoneTextview.setText(nick);
        }
    }

    /**
     * Unlike onLoginEvent, this skips the login flag check, so it always rewrites the avatar and
     * the label, using empty strings for entries that are absent.
     */
    @Subscribe
    public void onRefreshUserInfoEvent(RefreshUserInfoEvent le){
        String phoneStr = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_phone", "");

        String logo = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_logo", "");
        String nick = SharedPreferencesUtils.getStringValue(context, "sp_user_info", "key_user_nick", "");

        ImageLoader.with(this).load(logo).placeholder(R.mipmap.ic_launcher_round).into(headImg);
        phoneTextview.setText(nick);
    }

}
