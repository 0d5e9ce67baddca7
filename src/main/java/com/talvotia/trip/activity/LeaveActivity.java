/*
 * Builds a three-row list (battery number, day count, note) for a leave request and lets the user
 * pick a number of days from a bottom dialog. On confirm it needs a day count and camera
 * permission, then opens the scanner with the days and battery number and closes itself. If
 * permission has to be requested, the scan starts from onRequestPermissionsResult once it is
 * granted.
 */
package com.talvotia.trip.activity;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.R;
import com.talvotia.trip.adapter.CommonAdapter;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.model.ItemLeave;
import com.talvotia.trip.model.Visitable;
import com.talvotia.trip.util.DeprecatedPermissionUtils;
import com.talvotia.trip.util.ToastUtils;
import com.talvotia.trip.view.BottomDialog;
import com.talvotia.trip.zxing.android.ScanCodeActivity;

import java.util.ArrayList;

/**
 * 申请请假: pick the number of leave days, then scan the cabinet to put the battery in
 * (ScanCodeActivity scanType "5" with leaveDays and ueSn).
 */
public class LeaveActivity extends BaseActivity {

    /**
     * Number of choices the bottom dialog offers, from 1 to 30 days.
     */
    private static final int MAX_LEAVE_DAYS = 30;
    /**
     * Request code that links the camera permission prompt to onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 3;

    /**
     * Row order matters: row 1 is the day count and is updated in place by chooseDays.
     */
    private final ArrayList<Visitable> models = new ArrayList<>();
    private CommonAdapter adapter;
    private String ueSn;
    /** 0 until the user picks a value. */
    private int leaveDays;

    @Override
    protected int setLayout() {
        return R.layout.activity_leave;
    }

    @Override
    protected void init() {
        // The battery number is read from the launching intent and later passed on to the scanner
        // unchanged.
        ueSn = getIntent().getStringExtra("ueSn");
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("申请请假");
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());
        models.add(item("电池编号", ueSn));
        models.add(item("请假天数", "请选择请假天数"));
        models.add(item("请假说明", "请假期间电池寄存在电柜，租期暂停计算"));
        adapter = new CommonAdapter(models, mActivity);
        // Row 1 holds the day count.
        adapter.setOnClickListener(v -> {
            // The clicked view's tag is read as an int row index, so the adapter must set an
            // Integer tag or this cast throws.
            if ((int) v.getTag() == 1) chooseDays();
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.tvSure).setOnClickListener(v -> submit());
    }

    private ItemLeave item(String name, String content) {
        ItemLeave item = new ItemLeave();
        item.setName(name);
        item.setContent(content);
        return item;
    }

    private void chooseDays() {
        BottomDialog dialog = new BottomDialog(mActivity, R.style.bottom_dialog, MAX_LEAVE_DAYS);
        dialog.setOnclickLisnerter(position -> {
            // Dialog positions are zero-based, so position 0 means 1 day and position 29 means 30
            // days.
            leaveDays = position + 1;
            ((ItemLeave) models.get(1)).setContent(leaveDays + "天");
            // The row object is changed in place, so the adapter must be told to redraw.
            adapter.notifyDataSetChanged();
        });
        dialog.show();
    }

    private void submit() {
        // Zero means no choice was made yet, and the scanner is not opened.
        if (leaveDays == 0) {
            ToastUtils.showToastCentrally(mActivity, "请选择请假天数");
            return;
        }
        // Whether the user denied before or chose not to be asked again, the app asks again with
        // the same request code.
        DeprecatedPermissionUtils.checkPermission(mActivity, Manifest.permission.CAMERA, new DeprecatedPermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                toScan();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, REQUEST_CAMERA);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                DeprecatedPermissionUtils.requestPermission(mActivity, Manifest.permission.CAMERA, REQUEST_CAMERA);
            }
        });
    }

    private void toScan() {
        // The scanner gets scan type "5" with the day count as an int and the battery number as a
        // string.
        startActivity(new Intent(mActivity, ScanCodeActivity.class)
                .putExtra("scanType", "5")
                .putExtra("leaveDays", leaveDays)
                .putExtra("ueSn", ueSn));
        // Closes this screen so going back from the scanner does not return here.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are left to the base class.
        if (requestCode != REQUEST_CAMERA) return;
        if (DeprecatedPermissionUtils.isPermissionRequestSuccess(grantResults)) {
            toScan();
        } else {
            ToastUtils.showToastCentrally(mActivity, "您已拒绝相机功能,相关功能将不可用,请打开设置允许打开相机");
            // After a denial the user is sent to the app's settings page to grant the camera.
            DeprecatedPermissionUtils.toAppSetting(mActivity);
        }
    }
}
