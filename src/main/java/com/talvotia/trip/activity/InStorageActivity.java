/*
 * Shows the server's list of scanned groups, lets the user add groups by camera scan or by a
 * ScanCodeEvent posted on EventBus, select them, and send exactly 48 selected groups to be
 * combined and printed. onCreate binds the views, registers for events and calls setupViews, which
 * attaches the adapter to the shared items list and starts the first load. Each successful add or
 * print request ends by reloading the list from the server. Printing sends the returned code to
 * BtService, but only once a Bluetooth address is set and the adapter is on.
 */
package com.talvotia.trip.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.king.zxing.CaptureActivity;
import com.talvotia.trip.BtService;
import com.talvotia.trip.R;
import com.talvotia.trip.model.ItemGroup;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.model.Visitable;

import com.talvotia.trip.adapter.CommonAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.talvotia.trip.base.AppConfig;
import com.talvotia.trip.event.ScanCodeEvent;
import com.talvotia.trip.config.ActivityCollector;
import com.talvotia.trip.network.ApiCallback;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.event.PrintMsgEvent;
import com.talvotia.trip.util.EncodeUtil;
import com.talvotia.trip.util.DialogUtils;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class InStorageActivity extends AppCompatActivity {

    @BindView(R.id.tv_toolbar_title)
    public TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    public TextView mTvToolbarRight;
    @BindView(R.id.device_name)
    public TextView tv_bluename;
    @BindView(R.id.scaned_group)
    public TextView scanedGroup;
    @BindView(R.id.selected_group)
    public TextView selectedGroup;
    @BindView(R.id.cancel_print)
    public TextView cancelPrint;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public CommonAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Shared by the adapter, the click handlers and the load callback; every entry is cast to
     * ItemGroup, so only ItemGroup instances may be added.
     */
    public List<Visitable> items = new ArrayList<>();
    public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Rebuilt from the checked rows on each print tap and passed to the combine request.
     */
    public List<Long> selectedIds = new ArrayList<>();
    public Intent intent;
    public Context context;
    /**
     * State of the select-all toggle; only the cancel_print branch sets it.
     */
    public boolean allSelected;
    public boolean initialized = true;

    public void back(View view) {
        finish();
    }

    /**
     * Must run after ButterKnife.bind and the context assignment, because it uses the bound views
     * and context.
     */
    private void setupViews() {
        mTvToolbarTitle.setText("入库");
        mTvToolbarRight.setText("扫码");
        adapter = new CommonAdapter(items, context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the adapter storing the row position in the clicked view's tag.
                int position = (int) v.getTag();
                ItemGroup itemGroup = (ItemGroup) items.get(position);
                // Only clicks on root_view open the group detail screen; clicks on other child
                // views are ignored here.
                if (v.getId() == R.id.root_view) {
                    intent = new Intent(context, GroupDetailActivity.class);
                    intent.putExtra("groupCode", itemGroup.getCode());
                    startActivity(intent);
                }

            }
        });
        // The first load happens only after the adapter exists, so the callback can call
        // notifyDataSetChanged on it.
        loadScanGroups();
    }

    /**
     * Replaces items with the server's list when it arrives, so reloads that overlap do not
     * duplicate rows.
     */
    private void loadScanGroups() {
        ApiClient.getInstance().listScanGroups().enqueue(new ApiCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The body is converted before the code is checked; a non-200 response leaves
                // items and the count label as they were.
                JSONObject data = RespToJsonUtil.ObjectToJson(response.body(), "listScanGroupElectric");
                if (response.body().getCode() == 200) {
                    // Each object in "result" becomes one ItemGroup with its id, brand, model and
                    // code copied across.
                    JSONArray array = data.getJSONArray("result");
                    int size = array.size();
                    items.clear();
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = array.getJSONObject(i);
                        ItemGroup itemGroup = new ItemGroup();
                        itemGroup.setId(obj.getLongValue("id"));
                        itemGroup.setBrand(obj.getString("brandName"));
                        itemGroup.setModel(obj.getString("modelName"));
                        itemGroup.setCode(obj.getString("code"));
                        items.add(itemGroup);
                    }
                    adapter.notifyDataSetChanged();
                    // The count is the number of groups in this response, which the list now holds.
                    scanedGroup.setText("已扫描: " + size + "组");
                } else {
                    ToastUtils.showRespMsg(context, response.body().getMessage());
                }
            }
        });
    }

    /**
     * ButterKnife routes the four listed views here, and the view id picks the branch.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.cancel_print,R.id.print_btn,R.id.bluetooth_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                intent = new Intent(context, CaptureActivity.class);
                // Request code 1 is the value onActivityResult checks for a scan result.
                startActivityForResult(intent, 1);
                break;
            case R.id.bluetooth_view:
                ToastUtils.showToastCentrally(context, "请连接蓝牙...");
                startActivity(new Intent(context, SearchBluetoothActivity.class));
                break;
            case R.id.cancel_print:
                // Flips every row at once, for example marking all 5 rows unselected when the
                // toggle was on, then redraws and changes the label.
                if (allSelected) {
                    cancelPrint.setText("全选");
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        ((ItemGroup) items.get(i)).setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                    allSelected = false;
                } else {
                    cancelPrint.setText("取消组合");
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        ((ItemGroup) items.get(i)).setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                    allSelected = true;
                }
                break;
            case R.id.print_btn:
                // Cleared first so that ids from an earlier tap are not sent again.
                selectedIds.clear();
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    ItemGroup itemGroup = (ItemGroup) items.get(i);
                    if (itemGroup.isSelected()) {
                        selectedIds.add(itemGroup.getId());
                    }
                }
                // Exactly 48 are required; with 47 or 49 selected, a toast is shown and no request
                // is made.
                if (selectedIds.size() != 48) {
                    ToastUtils.showToastCentrally(context, "请选择要48组电池组");
                    return;
                }
                // Checked in order: with no saved address the device search opens, with the
                // adapter off it is asked to turn on, and only otherwise does printing start.
                if (TextUtils.isEmpty(AppConfig.btAddress)) {
                    ToastUtils.showToastCentrally(context, "请连接蓝牙...");
                    startActivity(new Intent(context, SearchBluetoothActivity.class));
                } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    // This tap does not print, so the user has to tap again once Bluetooth is on.
                    bluetoothAdapter.enable();
                    ToastUtils.showToastCentrally(context, "蓝牙被关闭请打开...");
                } else {
                    ToastUtils.showToastCentrally(context, "打印中...");
                    printSelected();
                }
                break;
        }
    }

    /**
     * Counts the selected rows and compares the count with the list size, so an empty list returns
     * true (0 == 0).
     */
    private boolean isAllSelected() {
        int size = items.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            if (((ItemGroup) items.get(i)).isSelected()) {
                count++;
            }
        }
        return count == size;
    }

    /**
     * Registers with EventBus if not already registered and does not read newIntent.
     */
    public void handleIntent(Intent newIntent) {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onScanCodeEvent(ScanCodeEvent event) {
        // A code from an event goes through the same add-and-reload path as a code from the
        // camera.
        String qrcode = event.getGroupCode();
        addGroupByQrCode(qrcode);
    }

    @Subscribe
    public void onPrintMsgEvent(PrintMsgEvent event) {

    }

    public void onMsgEvent(PrintMsgEvent event) {
        int msgType = event.eventType;
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if an already registered subscriber registers again, and onCreate has
        // already registered, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration from onCreate or onStart, and the removal balances
        // addActivity.
        EventBus.getDefault().unregister(this);
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scanner started with request code 1 counts, and only with RESULT_OK, so a
        // cancelled scan's data is never read.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String qrcode = data.getStringExtra("SCAN_RESULT");
            addGroupByQrCode(qrcode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_storage);
        // Views are null until this binding runs, and setupViews needs them.
        ButterKnife.bind(this);
        context = this;
        ActivityCollector.addActivity(this);
        EventBus.getDefault().register(this);
        setupViews();
    }

    // Combines the selected groups on the server, then prints the returned code.
    private void printSelected() {
        // The loading dialog is dismissed in onSuccess whether or not the code is 200.
        DialogUtils.showLoadingDialog(context);
        ApiClient.getInstance().makeGroupElectricSoStore(selectedIds).enqueue(new ApiCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject data = RespToJsonUtil.ObjectToJson(response.body(), "makeGroupElectricSoStore");
                if (response.body().getCode() == 200) {
                    JSONObject result = data.getJSONObject("result");
                    // BtService gets the model name, the raw code and its encoded form as extras,
                    // under the action_print_test action.
                    Intent intent = new Intent(getApplicationContext(), BtService.class);
                    String code = result.getString("code");
                    intent.putExtra("modelStr", result.getString("modelName"));
                    intent.putExtra("qr1", code);
                    intent.putExtra("qr2", EncodeUtil.encodeCode(code));
                    intent.setAction("action_print_test");
                    startService(intent);
                    // The list is reloaded so the rows shown match the server after the combine.
                    loadScanGroups();
                } else {
                    ToastUtils.showRespMsg(context, response.body().getMessage());
                }
                DialogUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * Sends one scanned code; on success the whole list is fetched again rather than a row being
     * inserted locally.
     */
    private void addGroupByQrCode(String qrcode) {
        ApiClient.getInstance().addGroupQrCode(qrcode).enqueue(new ApiCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The returned JSON is not used; only the response code decides the branch.
                RespToJsonUtil.ObjectToJson(response.body(), "addGroupQrCode");
                if (response.body().getCode() == 200) {
                    loadScanGroups();
                } else {
                    ToastUtils.showRespMsg(context, response.body().getMessage());
                }
            }
        });
    }
}
