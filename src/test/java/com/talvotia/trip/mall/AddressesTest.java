/*
 * Tests the address screens as user 1, who starts with two stored addresses: adding one placed on
 * the map, the checks that block a save, editing, making default, deleting, and picking one for an
 * order. open() builds a screen from a given or captured intent, and list() waits until the list
 * shows a row count. addresses() reads the server's copy through Api, so each step is checked both
 * on screen and where it was stored.
 */
package com.talvotia.trip.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.AddAddressActivity;
import com.talvotia.trip.activity.MapActivity;
import com.talvotia.trip.activity.MyAddressActivity;
import com.talvotia.trip.model.ItemAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 37: the addresses, and a place chosen on the map. */
public class AddressesTest extends MallTest {

    /**
     * setClass points the intent at the screen, so a bare intent or one captured from a previous
     * screen opens it with its extras kept.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static JSONArray addresses() {
        return Api.call(a -> a.getAddressList()).getJSONArray("result");
    }

    /**
     * Because it waits on the adapter count, calling it also waits out a reload, as after the
     * delete.
     */
    private static RecyclerView list(MyAddressActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    @Test
    public void addAnAddressPlacedOnTheMap() {
        loginAs(1, "token-user-1");
        MyAddressActivity mine = open(MyAddressActivity.class, new Intent());
        assertEquals("Rider One", text(row(list(mine, 2), 0), R.id.name));
        click(mine.findViewById(R.id.tv_toolbar_right));
        AddAddressActivity add = open(AddAddressActivity.class, shadowOf(mine).getNextStartedActivity());

        click(add.findViewById(R.id.tv_place));
        Intent toMap = shadowOf(add).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), toMap.getComponent().getClassName());
        // The fix and the geocoder's place are set before the map screen is built, so both already
        // exist when that screen starts.
        placeAt(22.5600, 113.9500, "广东省", "深圳市", "南山区");
        MapActivity map = open(MapActivity.class, toMap);
        settle();
        click(map.findViewById(R.id.confirm_button));
        assertTrue(map.isFinishing());
        // Confirming writes province, city and district, joined in that order, into the add
        // screen's place field.
        assertEquals("广东省深圳市南山区", text(add.getWindow().getDecorView(), R.id.tv_place));

        type(add, R.id.tv_name, "Han Meimei");
        type(add, R.id.tv_phone, "13700000003");
        type(add, R.id.tv_finalAddress, "粤海街道5号");
        click(add.findViewById(R.id.btn_submit));
        waitUntil(add::isFinishing);
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The new address is third on the server, at index 2, and keeps the map's district and
        // latitude.
        JSONObject added = addresses().getJSONObject(2);
        assertEquals("南山区", added.getString("areaName"));
        assertEquals(22.56, added.getDoubleValue("lat"), 1e-6);
        assertEquals("广东省深圳市南山区粤海街道5号", text(row(list(mine, 3), 2), R.id.address));
    }

    /**
     * The name is checked first, then a 7-digit phone is refused before the missing map place is
     * reported. None of these submits stores anything, so the server still has 2.
     */
    @Test
    public void anAddressNeedsNamePhoneDetailAndPlace() {
        loginAs(1, "token-user-1");
        AddAddressActivity add = open(AddAddressActivity.class, new Intent());
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tv_name, "Han Meimei");
        type(add, R.id.tv_finalAddress, "粤海街道5号");
        type(add, R.id.tv_phone, "1370000");
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tv_phone, "13700000003");
        click(add.findViewById(R.id.btn_submit));
        assertEquals("请在地图上选择地址", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(2, addresses().size());
    }

    @Test
    public void editMakeDefaultDelete() {
        loginAs(1, "token-user-1");
        MyAddressActivity mine = open(MyAddressActivity.class, new Intent());
        click(row(list(mine, 2), 1).findViewById(R.id.edit_address));
        AddAddressActivity edit = open(AddAddressActivity.class, shadowOf(mine).getNextStartedActivity());
        assertEquals("编辑地址", text(edit.getWindow().getDecorView(), R.id.tv_toolbar_title));
        assertEquals("Li Lei", text(edit.getWindow().getDecorView(), R.id.tv_name));
        type(edit, R.id.tv_name, "Li Lei Jr");
        click(edit.findViewById(R.id.btn_submit));
        waitUntil(edit::isFinishing);
        assertEquals("Li Lei Jr", addresses().getJSONObject(1).getString("name"));
        // The server has the new name at once, but the list reloads later, so the row is polled.
        waitUntil(() -> "Li Lei Jr".equals(text(row(list(mine, 2), 1), R.id.name)));

        // Setting row 1 as default moves the flag on the server: 1 on index 1 and 0 on index 0.
        click(row(list(mine, 2), 1).findViewById(R.id.default_img));
        waitUntil(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, addresses().getJSONObject(1).getIntValue("defaultAddress"));
        assertEquals(0, addresses().getJSONObject(0).getIntValue("defaultAddress"));

        // Delete asks for confirmation. list(mine, 1) waits for the reload, after which the edited
        // address is the only one stored.
        click(row(list(mine, 2), 0).findViewById(R.id.delete_address));
        confirmDialog();
        list(mine, 1);
        assertEquals("Li Lei Jr", addresses().getJSONObject(0).getString("name"));
    }

    /**
     * With flag 1 the list acts as a picker: tapping row 1 finishes it with result code 1 and that
     * row's address, id 2, under the address extra.
     */
    @Test
    public void pickAnAddressForAnOrder() {
        loginAs(1, "token-user-1");
        MyAddressActivity picker = open(MyAddressActivity.class, new Intent().putExtra("flag", 1));
        click(row(list(picker, 2), 1));
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        ItemAddress picked = (ItemAddress) shadowOf(picker).getResultIntent().getSerializableExtra("address");
        assertEquals(2, picked.getId());
        assertEquals("广东省深圳市福田区华强北2号", picked.getAddressDetail());
    }
}
