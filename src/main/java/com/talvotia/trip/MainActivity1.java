/*
 * Hosts a three-tab home screen in which a RadioGroup switches between IndexFragment1,
 * IndexFragment2 and IndexFragment4 by hiding the current fragment and showing or adding the
 * chosen one in a single container. On a fresh start it first gathers missing runtime permissions,
 * and only once all are granted (at once or in onRequestPermissionsResult) does it create
 * fragments, bind the tab listener and send the version check. A newer version fills an in-layout
 * dialog that can start a download. On recreation it recovers fragments by tag and reshows the tab
 * index saved in onSaveInstanceState. It also launches QR scanning, turns a scan result into a
 * rental screen, and shows ErrorEvent messages from EventBus.
 */
package com.talvotia.trip;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.king.zxing.CaptureActivity;
import com.talvotia.trip.activity.CommitRentActivity;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.fragment.IndexFragment1;
import com.talvotia.trip.fragment.IndexFragment2;
import com.talvotia.trip.fragment.IndexFragment4;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.response.CheckNewVersionResponse;

import com.talvotia.trip.config.ActivityCollector;
import com.talvotia.trip.event.GoRentEvent;
import com.talvotia.trip.event.LoginEvent;
import com.talvotia.trip.event.RefreshUserInfoEvent;
import com.talvotia.trip.event.ErrorEvent;
import com.talvotia.trip.network.ApiCallback;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.util.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The binding class writes views straight into the public fields below, so those fields must stay
 * accessible from this package and keep their names.
 */
public class MainActivity1 extends AppCompatActivity {

    @BindView(R.id.flTitleHeight)
    public FrameLayout flTitleHeight;

    @BindView(R.id.fl_main_container)
    public FrameLayout mFlMainContainer;
    @BindView(R.id.rb_tab_one)
    public RadioButton mRbTabOne;
    @BindView(R.id.rb_tab_two)
    public RadioButton mRbTabTwo;
    @BindView(R.id.rb_tab_four)
    public RadioButton mRbTabFour;
    @BindView(R.id.rg_tab_container)
    public RadioGroup mRgTabContainer;
    @BindView(R.id.imDelete)
    public ImageView imDelete;
    @BindView(R.id.tvSure)
    public TextView tvSure;
    @BindView(R.id.tvNext)
    public TextView tvNext;

    @BindView(R.id.llDialog)
    public LinearLayout llDialog;

    @BindView(R.id.tvContent1)
    public TextView tvContent1;
    @BindView(R.id.tvContent2)
    public TextView tvContent2;
    @BindView(R.id.tvContent0)
    public TextView tvContent0;

    /**
     * Indexed by currentTab (0, 1, 2). showFragment adds a fragment under
     * fragmentTags[currentTab], and onCreate looks fragments up by these tags on recreation.
     */
    public String[] fragmentTags = new String[]{"IndexFragment1", "IndexFragment2", "indexFragment4"};

    /**
     * 跟fragment相关
     */
    public Fragment currentFragment;
    public IndexFragment1 indexFragment1;
    public IndexFragment2 indexFragment2;
    public IndexFragment4 indexFragment4;
    public FragmentManager fragmentManager;
    /**
     * Index of the selected tab, 0 to 2. It is saved under "TAG" and used both as the tag index in
     * showFragment and as the index into the restore array in onCreate.
     */
    public int currentTab;
    /**
     * Static handle to the live instance. It is set in checkPermissionsAndInit and cleared in
     * onDestroy only while it still points to this instance, so a newer instance's reference is
     * not wiped.
     */
    public static MainActivity1 currentActivity;
    /**
     * Filled by a successful checkVersion response; the update dialog's confirm button reads its
     * url.
     */
    public CheckNewVersionResponse versionInfo;
    /**
     * Public and static, so it is reachable without an activity reference; it is reassigned on
     * every onCreate.
     */
    public static FrameLayout bottomContainer;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 puts
     * the first press far outside the two-second window.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // Paired with unregister in onDestroy; the @Subscribe methods below receive events only
        // while registered.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main1);

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        bottomContainer = findViewById(R.id.flBootom);
        // setContentView must run before bind, because the binding looks views up from the
        // window's decor view.
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager has already restored the added fragments, so they are
        // fetched by tag rather than added again, which would put duplicates in the container.
        if (savedInstanceState != null) {
            Fragment[] mFragments = new Fragment[3];

            indexFragment1 = (IndexFragment1) fragmentManager.findFragmentByTag(fragmentTags[0]);
            indexFragment2 = (IndexFragment2) fragmentManager.findFragmentByTag(fragmentTags[1]);
            indexFragment4 = (IndexFragment4) fragmentManager.findFragmentByTag(fragmentTags[2]);
            // A fragment never added before the save is not found, so a fresh instance is made and
            // showFragment adds it later when its tab is picked. Found ones are hidden, each in
            // its own transaction, so that afterwards only the saved tab shows.
            if (indexFragment1 == null) {
                indexFragment1 = new IndexFragment1();
            } else {
                fragmentManager.beginTransaction().hide(indexFragment1).commit();
            }
            if (indexFragment2 == null) {
                indexFragment2 = new IndexFragment2();
            } else {
                fragmentManager.beginTransaction().hide(indexFragment2).commit();
            }
            if (indexFragment4 == null) {
                indexFragment4 = new IndexFragment4();
            } else {
                fragmentManager.beginTransaction().hide(indexFragment4).commit();

            }

            mFragments[0] = indexFragment1;
            mFragments[1] = indexFragment2;
            mFragments[2] = indexFragment4;
            bindTabListener();
            // The saved value is the tab index 0..2 from onSaveInstanceState; for example, 1
            // reselects indexFragment2.
            currentFragment = mFragments[savedInstanceState.getInt("TAG")];
            fragmentManager.beginTransaction().show(currentFragment).commit();

        } else {
            // On a fresh start, fragment setup waits for the permission check.
            checkPermissionsAndInit();
        }

    }

    /**
     * Compares the installed versionCode with the server's, and only a strictly greater server
     * code shows the update dialog: installed 5 against server 6 shows it, 6 against 6 does not.
     * The request is asynchronous, so versionInfo stays null until onSuccess runs with code 200.
     */
    private void checkVersion() {

        PackageManager manager = getPackageManager();
        try {
            int versionCode = manager.getPackageInfo(getPackageName(), 0).versionCode;

            // currentActivity is set at the start of checkPermissionsAndInit, before either path
            // reaches this call, so the callback is given this activity.
            ApiClient.getInstance().checkNewVersion(10).enqueue(new ApiCallback<ResultDto<CheckNewVersionResponse>>(currentActivity, null) {
                @Override
                public void onSuccess(Call<ResultDto<CheckNewVersionResponse>> call, Response<ResultDto<CheckNewVersionResponse>> response) {

                    ResultDto<CheckNewVersionResponse> body = response.body();
                    if (body.getCode() == 200) {
                        versionInfo = body.getResult();
                        if (versionCode < versionInfo.versionCode) {
                            //有新的版本

                            String content0 = "检测到新版本" + versionInfo.versionName;
                            String content1 = "新版本大小: " + versionInfo.size + "M";
                            String content2 = "更新内容:" + versionInfo.versionContent;

                            // The dialog is a view inside the layout, not a window; it stays
                            // visible until a button handled in onViewClicked hides it.
                            llDialog.setVisibility(View.VISIBLE);
                            tvContent0.setText(content0);
                            tvContent1.setText(content1);
                            tvContent2.setText(content2);


                        }
                    }


                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Rebuilt from scratch on each collectMissingPermissions call; empty means every checked
     * permission is already granted.
     */
    public List<String> missingPermissions;

    /**
     * 检查并权限
     */
    private void checkPermissionsAndInit() {
        currentActivity = this;

        collectMissingPermissions();
        if (!missingPermissions.isEmpty()) {
            /**
             * ActivityCompat.requestPermissions（）的第三个参数是请求码，便于项目中识别
             */
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 0x0001);
        } else {

            initFragments();
            bindTabListener();
            checkVersion();  //检查更新
        }
        MyApplication.initPush();
    }

    /**
     * 绑定tab监听
     */
    private void bindTabListener() {
        // Bound only after the fragments exist, so each tab change has fragment instances to show.
        mRgTabContainer.setOnCheckedChangeListener(tabCheckedListener);


    }

    /**
     * 检测缺失的权限
     */
    private void collectMissingPermissions() {

        missingPermissions = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        Log.e("TAG", "---");
        indexFragment1 = new IndexFragment1();
        indexFragment2 = new IndexFragment2();
        indexFragment4 = new IndexFragment4();


        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fl_main_container, indexFragment1, indexFragment1.fragmentTag).commit();
        currentFragment = indexFragment1;
    }

    /**
     * 底部切换监听
     */
    public RadioGroup.OnCheckedChangeListener tabCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            Log.e("TAG", "checkedId=" + checkedId);
            switch (checkedId) {
                case R.id.rb_tab_one:
                    Log.e("TAG", "rb_tab_one");
                    currentTab = 0;
                    showFragment(indexFragment1);
                    ImmersionBar.with(MainActivity1.this).statusBarDarkFont(true).init();

                    break;
                case R.id.rb_tab_two:
                    Log.e("TAG", "rb_tab_two");
                    currentTab = 1;
                    showFragment(indexFragment2);
                    ImmersionBar.with(MainActivity1.this).statusBarDarkFont(false).init();

                    break;
                case R.id.rb_tab_four:
                    Log.e("TAG", "rb_tab_four");
                    currentTab = 2;
                    showFragment(indexFragment4);
                    ImmersionBar.with(MainActivity1.this).statusBarDarkFont(false).init();


                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 切换
     *
     * @param fragment
     */
    private void showFragment(Fragment fragment) {
        if (currentFragment != fragment) {

            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().hide(currentFragment).show(fragment).commit();
            } else {

                fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fl_main_container, fragment, fragmentTags[currentTab]).commit();

            }
            currentFragment = fragment;
        }
    }

    public void back(View v) {
        finish();
    }

    public Intent scanIntent;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the scan started in onClick, and the scanned text is passed on as the
        // group code. A cancelled scan returns another result code and is ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            String groupCode = data.getStringExtra("SCAN_RESULT");

            Intent rentIntent = new Intent(this, CommitRentActivity.class);
            rentIntent.putExtra("groupCode", groupCode);
            startActivity(rentIntent);

        }

        // Request code 3 is handled whatever the result code and tells subscribers to reload user
        // info.
        if (requestCode == 3) {

            EventBus.getDefault().post(new RefreshUserInfoEvent());
        }

    }

    /**
     * 两次返回退出程序
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime <= 2 * 1000) {
            finish();
            System.exit(0);
        } else {
            ToastUtils.showToastCentrally(this, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @OnClick(R.id.scan_btn)
    public void onClick(View v) {
        if (v.getId() == R.id.scan_btn) {
            scanIntent = new Intent(this, CaptureActivity.class);
            scanIntent.putExtra("fromIndex", true);
            startActivityForResult(scanIntent, 1);
        }
    }

    /**
     * Static accessors let other classes read and change this activity's tab, fragments and
     * version info through an instance argument. setCurrentTab only stores the index and does not
     * switch the fragment.
     */
    public static int setCurrentTab(MainActivity1 mainActivity1, int currentTab) {
        mainActivity1.currentTab = currentTab;
        return mainActivity1.currentTab;
    }

    public static IndexFragment1 getIndexFragment1(MainActivity1 mainActivity1) {
        return mainActivity1.indexFragment1;
    }

    public static IndexFragment2 getIndexFragment2(MainActivity1 mainActivity1) {
        return mainActivity1.indexFragment2;
    }

    public static IndexFragment4 getIndexFragment4(MainActivity1 mainActivity1) {
        return mainActivity1.indexFragment4;
    }

    /**
     * Goes through showFragment, which tags a not-yet-added fragment with
     * fragmentTags[currentTab], so set the matching tab with setCurrentTab first.
     */
    public static void switchFragment(MainActivity1 mainActivity1, Fragment fragment) {
        mainActivity1.showFragment(fragment);
    }

    public static CheckNewVersionResponse getVersionInfo(MainActivity1 mainActivity1) {

        return mainActivity1.versionInfo;
    }

    public static CheckNewVersionResponse setVersionInfo(MainActivity1 mainActivity1, CheckNewVersionResponse versionInfo) {

        mainActivity1.versionInfo = versionInfo;
        return mainActivity1.versionInfo;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate as the index into the recovered fragments.
        outState.putInt("TAG", currentTab);//保存Tab的值
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (currentActivity == this) {
            currentActivity = null;
        }
        ActivityCollector.removeActivity(this);
    }

    @Subscribe()
    public void onLoginEvent(LoginEvent loginEvent) {


    }

    /**
     * 接收到前去租车
     */
    @Subscribe()
    public void onGoRentEvent(GoRentEvent goRentEvent) {


    }

    @OnClick({R.id.imDelete, R.id.tvSure, R.id.tvNext, R.id.llDialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imDelete:

                llDialog.setVisibility(View.GONE);

                break;
            case R.id.tvNext:

                llDialog.setVisibility(View.GONE);

                break;
            case R.id.tvSure:

                llDialog.setVisibility(View.GONE);

                String downloadUrl = versionInfo.url;


                // setCancelable(false) stops back presses from dismissing the dialog; DownloadTask
                // receives it together with the url.
                ProgressDialog progressDialog = new ProgressDialog(MainActivity1.this);
                progressDialog.setMessage("正在下载...");
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setCancelable(false);


                DownloadTask task = new DownloadTask(MainActivity1.this, progressDialog);
                task.execute(downloadUrl);


                break;
        }
    }

    /**
     * 接收到分发的对应的异常
     *
     * @param errorEvent
     */
    @Subscribe
    public void onNoResponseEvent(ErrorEvent errorEvent) {
        ToastUtils.showToastCentrally(this, errorEvent.getMessage());
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0x0001) {

            if (grantResults.length > 0) {

                boolean anyDenied = false;

                for (int result : grantResults) {


                    if (result != PackageManager.PERMISSION_GRANTED) {

                        anyDenied = true;
                        break;

                    }

                }
                if (anyDenied) {

                    ToastUtils.showToastCentrally(this, "您必须同意所需权限才能使用本应用");

                    // 跳转到系统设置权限页面，或者直接关闭页面，不允许继续访问
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

                    // The package: URI points the settings screen at this app rather than the
                    // general list.
                    i.setData(Uri.parse("package:" + getPackageName()));

                    startActivity(i);

                    finish();
                } else {
                    //权限申请成功了！
                    initFragments();
                    bindTabListener();
                    checkVersion();  //检查更新
                }


            } else {
                ToastUtils.showToastCentrally(this, "发生未知错误");
            }


        }
    }


}
