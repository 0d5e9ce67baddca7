/*
 * Builds a list of Bluetooth devices from the bonded set plus ACTION_FOUND broadcasts, and stores
 * the tapped device's address in AppConfig.btAddress. addDevice keeps devices and the ArrayAdapter
 * in step, so one list position indexes both. Each search clears both, adds the bonded devices
 * again and restarts discovery. The receiver registered in init is unregistered in onDestroy.
 */
package com.talvotia.trip.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talvotia.trip.R;
import com.talvotia.trip.base.AppConfig;
import com.talvotia.trip.base.BaseActivity;
import com.talvotia.trip.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists paired and discovered Bluetooth devices; the one tapped becomes the label printer
 * (AppConfig.btAddress) used by the printing screens.
 */
public class SearchBluetoothActivity extends BaseActivity {

    /**
     * Runs parallel to the adapter's rows: entry i is the device shown at row i, which the item
     * click depends on.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private BluetoothAdapter bluetoothAdapter;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each ACTION_FOUND result goes through addDevice, which drops null devices and
            // devices already listed.
            addDevice(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_search_bluetooth;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText("连接打印机");
        findViewById(R.id.iv_toolbar_left).setOnClickListener(v -> finish());
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth. The screen finishes before the
        // receiver is registered, which is why onDestroy checks bluetoothAdapter before
        // unregistering.
        if (bluetoothAdapter == null) {
            ToastUtils.showToastCentrally(mActivity, "该设备不支持蓝牙");
            finish();
            return;
        }
        adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            BluetoothDevice device = devices.get(position);
            AppConfig.btAddress = device.getAddress();
            ToastUtils.showToastCentrally(mActivity, "已选择 " + adapter.getItem(position));
            finish();
        });
        findViewById(R.id.search_btn).setOnClickListener(v -> search());
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        search();
    }

    private void search() {
        // If Bluetooth is off, enabling is requested and the user is told with a toast; the search
        // below still runs straight away.
        if (!bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.enable();
            ToastUtils.showToastCentrally(mActivity, "蓝牙被关闭请打开...");
        }
        // Both lists are cleared together so positions stay aligned.
        devices.clear();
        adapter.clear();
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) addDevice(device);
        // Cancelling first means a tap on search_btn during a running scan starts a fresh scan.
        bluetoothAdapter.cancelDiscovery();
        bluetoothAdapter.startDiscovery();
    }

    private void addDevice(BluetoothDevice device) {
        // Duplicates are detected with BluetoothDevice.equals, which compares addresses, so a
        // bonded device that discovery finds again is listed only once.
        if (device == null || devices.contains(device)) return;
        devices.add(device);
        // The label is the address alone when the name is null; otherwise it is the name, two
        // spaces, then the address.
        adapter.add(device.getName() == null ? device.getAddress() : device.getName() + "  " + device.getAddress());
    }

    @Override
    protected void onDestroy() {
        // This guard matches init, which registers the receiver only after a non-null adapter was
        // found.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
