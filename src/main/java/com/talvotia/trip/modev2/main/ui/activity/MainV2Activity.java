/*
 * Hosts three bottom tabs in one container. Each fragment is added once under a tag and then
 * switched by hide/show, so its state survives tab changes. The chosen tab index is saved under
 * "TAG", so a recreated activity reopens that tab and reuses the fragments the FragmentManager
 * restored. On start it registers with EventBus, starts push, and asks the presenter for app
 * settings and the latest version, whose answer may open an update dialog that cannot be
 * dismissed. App-wide failure events become toasts, and a push message on RxBus becomes a
 * rent-state refresh posted on EventBus.
 */
package com.talvotia.trip.modev2.main.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lxj.xpopup.XPopup;
import com.talvotia.trip.R;
import com.talvotia.trip.base.activity.BaseMVPActivity;
import com.talvotia.trip.base.dialog.VersionDialog;
import com.talvotia.trip.base.rxbus.RxBus;
import com.talvotia.trip.base.rxbus.RxBusSubscriber;
import com.talvotia.trip.base.rxbus.RxbusEventBaen;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.entity.AppVersionBean;
import com.talvotia.trip.entity.RefreshBattryStatesEvnt;
import com.talvotia.trip.entity.RentBatteryInfoEntity;
import com.talvotia.trip.event.ContactServiceEvent;
import com.talvotia.trip.event.FailureCodeEvent;
import com.talvotia.trip.event.GoRentEvent;
import com.talvotia.trip.event.RetryEvent;
import com.talvotia.trip.fragment.IndexFragment1;
import com.talvotia.trip.modev2.main.contract.MainV2Contract;
import com.talvotia.trip.modev2.main.presenter.MainV2Presenter;
import com.talvotia.trip.modev2.me.ui.fragment.MeFragment;
import com.talvotia.trip.modev2.vehicle.ui.fragment.VehicleFragment;
import com.talvotia.trip.util.AppUtils;
import com.talvotia.trip.util.StringUtils;
import com.talvotia.trip.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The hub and launcher: the map, vehicle and me tabs, each added once and switched with hide()/show().
 */
public class MainV2Activity extends BaseMVPActivity implements MainV2Contract.MainV2View {
    /** The bottom tab bar; IndexFragment1 places its pop-up above it. */
    public static FrameLayout flBootom;
    /**
     * Tags are indexed like mFragments and the tab numbers 0–2; findFragmentByTag uses them to
     * find fragments restored after recreation, so no duplicates are added.
     */
    private static final String[] TAGS = {"index", "vehicle", "me"};
    private final Fragment[] mFragments = new Fragment[3];
    /**
     * Index of the tab being shown; showTab keeps it current and onSaveInstanceState writes it
     * out.
     */
    private int mCurrentTab;
    private RadioGroup mTabs;
    private MainV2Presenter mPresenter;

    @Override
    protected int getChildContentViewId() {
        return R.layout.activity_main_v2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        flBootom = findViewById(R.id.flBootom);
        mTabs = findViewById(R.id.rg_tab);
        FragmentManager fm = getSupportFragmentManager();
        // Restored fragments are looked up first and only the missing ones are created, so after
        // recreation the system's instances are reused and showTab does not add second copies.
        for (int i = 0; i < TAGS.length; i++) mFragments[i] = fm.findFragmentByTag(TAGS[i]);
        if (mFragments[0] == null) mFragments[0] = new IndexFragment1();
        if (mFragments[1] == null) mFragments[1] = new VehicleFragment();
        if (mFragments[2] == null) mFragments[2] = new MeFragment();
        // Restores the last tab; on a fresh start it stays 0, the first tab.
        if (savedInstanceState != null) mCurrentTab = savedInstanceState.getInt("TAG");
        showTab(mCurrentTab);
        // Maps the checked button to a tab: rb_tab_two gives 1, rb_tab_three gives 2, and any
        // other id gives 0.
        mTabs.setOnCheckedChangeListener((group, checkedId) ->
                showTab(checkedId == R.id.rb_tab_two ? 1 : checkedId == R.id.rb_tab_three ? 2 : 0));
        // Must be registered before the @Subscribe handlers below can receive anything; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        MyApplication.initPush();
        mPresenter = new MainV2Presenter(this);
        // onStart runs before the two requests; their answers come back through getAppVersion and
        // the other view callbacks.
        mPresenter.onStart();
        mPresenter.showAppSet();
        mPresenter.showAppVersion(AppUtils.getAppInfo(mActivity).getPackageName());
    }

    /**
     * Builds one transaction that adds any fragment not yet added, then shows only the chosen tab
     * and hides the rest. Committing now with state loss allowed applies it at once, even when
     * called from an event after the state was saved.
     */
    private void showTab(int tab) {
        mCurrentTab = tab;
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // All tabs are added at once, so a tab's first showing reaches its onHiddenChanged(false).
            if (!mFragments[i].isAdded()) ft.add(R.id.fl_main_container, mFragments[i], TAGS[i]);
            if (i == tab) ft.show(mFragments[i]);
            else ft.hide(mFragments[i]);
        }
        ft.commitNowAllowingStateLoss();
    }

    @Override
    protected void subscribeEvent() {
        // Each push code asks for the rent state again; getUeList gets the code back.
        registerEvent(RxBus.getDefault().toObservable(RxbusEventBaen.class)
                .subscribe(new RxBusSubscriber<RxbusEventBaen>() {
                    @Override
                    protected void onEvent(RxbusEventBaen baen) {
                        // Only messages named "GetuiIntentStr" start a query; the code travels
                        // with the request and comes back in getUeList.
                        if ("GetuiIntentStr".equals(baen.getMessage())) mPresenter.showUeList(baen.getCode());
                    }
                }));
    }

    @Override
    public void getUeList(RentBatteryInfoEntity data, int code) {
        // The fetched data and code are not used here; the screens listening for
        // RefreshBattryStatesEvnt reload on their own.
        EventBus.getDefault().post(new RefreshBattryStatesEvnt());
    }

    @Override
    public void getAppVersion(AppVersionBean data) {
        if (data == null) return;
        // changeSign 1 shows the dialog whatever the version. Otherwise the names are compared as
        // numbers with dots removed: local "2.0.9" becomes 209 and online "2.1.0" becomes 210, so
        // the dialog shows. An empty online name, or a local number that is equal or higher,
        // returns without a dialog.
        if (data.getChangeSign() != 1) {
            String local = AppUtils.getAppInfo(mActivity).getVersionName();
            String online = data.getVersionName();
            if (StringUtils.isEmptys(online)
                    || Integer.parseInt(local.replace(".", "")) >= Integer.parseInt(online.replace(".", ""))) return;
        }
        // Touching outside or pressing back cannot close the dialog; it is anchored to a new,
        // unattached View.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .atView(new View(mActivity)).asCustom(new VersionDialog(mActivity, data)).show();
    }

    /** The server's message of a request that failed on any screen (CustomCallback, ApiNetLisner). */
    @Subscribe
    public void onFailureCodeEvent(FailureCodeEvent event) {
        ToastUtils.showRespMsg(mActivity, event.getMag());
    }

    /** A failed request whose answer could not be read (contact customer service) or that got none (retry). */
    @Subscribe
    public void onContactServiceEvent(ContactServiceEvent event) {
        ToastUtils.showRespMsg(mActivity, event.getMsg());
    }

    @Subscribe
    public void onRetryEvent(RetryEvent event) {
        ToastUtils.showRespMsg(mActivity, event.getMsg());
    }

    @Subscribe
    public void onGoRentEvent(GoRentEvent event) {
        // Checking the first button fires the change listener above, which switches to tab 0.
        mTabs.check(R.id.rb_tab_one);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no event reaches an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored after super under "TAG" and read back in initView.
        outState.putInt("TAG", mCurrentTab);
    }
}
