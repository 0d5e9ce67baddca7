/*
 * Drives the street picker from the address form. The form receives an ItemAddress with region
 * ids, and a click on the street field opens a popup window whose wheel lists the streets loaded
 * for that district. One test picks a street and reads it back from the form; the other uses a
 * district with no streets.
 */
package com.talvotia.trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.AddAddressActivity;
import com.talvotia.trip.model.ItemAddress;

import org.junit.Test;

/** SelectStreetWindow, as the address form opens it: the streets of the address's district from the server. */
public class StreetPickerTest extends HomeTest {

    @Test
    public void streetIsPickedFromTheDistrictsStreetsOnTheServer() {
        loginAs(1, "token-user-1");
        ItemAddress address = new ItemAddress();
        address.setProvinceId(330000);
        address.setCityId(330100);
        address.setDistrictId(330106);
        // The address goes in as an intent extra, so the form has its district id at start without
        // any typing.
        AddAddressActivity form = start(AddAddressActivity.class, new Intent(context, AddAddressActivity.class).putExtra("address", address));
        click(form, R.id.tv_street);
        PopupWindow picker = shadowOf((Application) context).getLatestPopupWindow();
        View wheel = picker.getContentView().findViewById(R.id.wheel_street);
        // The street list arrives after the popup opens, so the wheel becoming visible is the sign
        // that it has loaded; confirming earlier would find no streets.
        waitUntil(() -> wheel.getVisibility() == View.VISIBLE);
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        assertEquals("北山街道", text(form, R.id.tv_street));
    }

    @Test
    public void districtWithoutStreetsLeavesTheStreetEmpty() {
        loginAs(1, "token-user-1");
        ItemAddress address = new ItemAddress();
        address.setProvinceId(330000);
        // Only the province and district ids are set here, with no city id.
        address.setDistrictId(330203);
        AddAddressActivity form = start(AddAddressActivity.class, new Intent(context, AddAddressActivity.class).putExtra("address", address));
        click(form, R.id.tv_street);
        // settle is used instead of waitUntil because the wheel never becomes visible, so there is
        // nothing to wait for.
        settle();
        PopupWindow picker = shadowOf((Application) context).getLatestPopupWindow();
        assertEquals(View.INVISIBLE, picker.getContentView().findViewById(R.id.wheel_street).getVisibility());
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        // With no streets, confirm leaves the picker open and writes nothing into the field.
        assertTrue(picker.isShowing());
        assertEquals("", text(form, R.id.tv_street));
    }
}
