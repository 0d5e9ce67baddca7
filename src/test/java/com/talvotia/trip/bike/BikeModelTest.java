/*
 * Tests the bike model page at a store: what it shows from the server, and where its order and
 * call buttons lead depending on login, certification and the store's phone. open builds the page
 * for model S48 at a given store and lets its loads finish. Store 31 carries a full record; store
 * 32 has no contact phone.
 */
package com.talvotia.trip.bike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.talvotia.trip.R;
import com.talvotia.trip.activity.AuthenActivity;
import com.talvotia.trip.activity.CodeCetActivity;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ScanQrCodeActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.VehicleDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Job 21: a bike model at a store. */
public class BikeModelTest extends BikeTest {

    /**
     * Builds the model page with the given store and waits for its server data.
     */
    private VehicleDetailsActivity open(int storeId) {
        VehicleDetailsActivity a = Robolectric.buildActivity(VehicleDetailsActivity.class,
                new Intent(context, VehicleDetailsActivity.class).putExtra("specCode", "S48").putExtra("storeId", storeId)).setup().get();
        settle();
        return a;
    }

    @Test
    public void showsTheModelAtTheStoreAndLeadsToTheScanner() {
        loginAs(2, "token-user-2");
        certified(2);
        grant(Manifest.permission.CAMERA);
        VehicleDetailsActivity a = open(31);
        assertEquals("48V 轻便款", text(a, R.id.title_text));
        // The lowest price is shown with two decimals.
        assertEquals("89.00", text(a, R.id.lowestPrice));
        assertEquals("可租 2 辆", text(a, R.id.surplusNum));
        assertEquals("西湖租车门店", text(a, R.id.storeName));
        assertEquals("营业时间：08:00 - 21:00", text(a, R.id.openTime));
        // The banner counter reads current over total: first of two images.
        assertEquals("1/2", text(a, R.id.banner_indicator));
        click(a, R.id.commit_btn);
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ScanQrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is started for a result with this request code.
        assertEquals(5398, scan.requestCode);
    }

    @Test
    public void loggedOutTheBikeTabsScanAndAModelsOrderButtonAskForLogIn() {
        // No login happens here, so both the bike tab's scan button and the model page's order
        // button are expected to lead to CodeCetActivity.
        MainV2Activity main = bikeTab();
        click(bikes(main), R.id.scan_btn);
        next(main, CodeCetActivity.class);
        VehicleDetailsActivity a = open(31);
        click(a, R.id.commit_btn);
        next(a, CodeCetActivity.class);
    }

    @Test
    public void orderingNeedsTheRealNameCheckAndCallingNeedsAPhone() {
        loginAs(2, "token-user-2");
        // User 2 is logged in but not marked certified, so ordering leads to AuthenActivity.
        VehicleDetailsActivity a = open(32);
        click(a, R.id.commit_btn);
        next(a, AuthenActivity.class);
        click(a, R.id.call_phone_btn);
        assertEquals("该站点暂无联系电话", toast());
    }
}
