/*
 * Tests how a bike code reaches an order and how malformed codes are refused. A code is either
 * scanned from the bike tab or typed after choosing manual input in the scanner. Each accepted
 * path ends in ConfirmVehicleOrderActivity with the code in the ueSn extra. Scanner results are
 * handed back with receiveResult instead of running a camera.
 */
package com.talvotia.trip.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.talvotia.trip.R;
import com.talvotia.trip.modev2.main.ui.activity.MainV2Activity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ConfirmVehicleOrderActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.InputCodeVehicleActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.ScanQrCodeActivity;
import com.talvotia.trip.modev2.vehicle.ui.activity.VehicleDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 22: a scanned or typed bike code. */
public class BikeCodeTest extends BikeTest {

    /** The model's page, for a certified user who lets the app use the camera. */
    private VehicleDetailsActivity details() {
        // Logs in user 2, marks them certified and grants the camera, so the order button goes to
        // the scanner rather than to log-in or verification.
        loginAs(2, "token-user-2");
        certified(2);
        grant(Manifest.permission.CAMERA);
        VehicleDetailsActivity details = Robolectric.buildActivity(VehicleDetailsActivity.class,
                new Intent(context, VehicleDetailsActivity.class).putExtra("specCode", "S48").putExtra("storeId", 31)).setup().get();
        settle();
        return details;
    }

    @Test
    public void aScannedBikeCodeOpensItsOrder() {
        loginAs(2, "token-user-2");
        certified(2);
        grant(Manifest.permission.CAMERA);
        MainV2Activity main = bikeTab();
        click(bikes(main), R.id.scan_btn);
        settle();
        Intent scan = next(main, ScanQrCodeActivity.class);
        // Answers the scan start with RESULT_OK and a 13-character code starting with C.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, scanned("C100000000001"));
        assertEquals("C100000000001", next(main, ConfirmVehicleOrderActivity.class).getStringExtra("ueSn"));
    }

    @Test
    public void aTypedBikeCodeOpensItsOrder() {
        VehicleDetailsActivity details = details();
        click(details, R.id.commit_btn);
        Intent scan = next(details, ScanQrCodeActivity.class);
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, scan).setup().get();
        click(scanner, R.id.llHandeInput);
        // The scanner's manual-input choice sets a result, which the details screen receives and
        // answers by opening the input screen.
        shadowOf(details).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        InputCodeVehicleActivity input = Robolectric.buildActivity(InputCodeVehicleActivity.class, next(details, InputCodeVehicleActivity.class)).setup().get();
        ((EditText) input.findViewById(R.id.codevehicle_et)).setText(" C100000000003 ");
        click(input, R.id.commit_btn);
        assertEquals("C100000000003", next(input, ConfirmVehicleOrderActivity.class).getStringExtra("ueSn"));
    }

    @Test
    public void codesThatAreNoBikeCodeAreRefused() {
        InputCodeVehicleActivity input = Robolectric.buildActivity(InputCodeVehicleActivity.class).setup().get();
        EditText code = input.findViewById(R.id.codevehicle_et);
        // Each pair is an input and its expected toast: an empty code, a 12-character code (one
        // short of 13), and a 13-character code starting with B.
        String[][] cases = {{"", "请输入二维码下方的车辆编码"}, {"C10000000001", "请输入13位的的车辆编码"}, {"B100000000001", "请扫描正确的车辆码"}};
        for (String[] c : cases) {
            code.setText(c[0]);
            click(input, R.id.commit_btn);
            assertEquals(c[1], toast());
        }
        // None of the refused codes started a screen.
        assertNull(shadowOf(input).getNextStartedActivity());
        VehicleDetailsActivity details = details();
        click(details, R.id.commit_btn);
        // A scanned code of another form is refused with the same toast as a typed B code, and no
        // order screen starts.
        shadowOf(details).receiveResult(next(details, ScanQrCodeActivity.class), Activity.RESULT_OK, scanned("B1000001"));
        assertEquals("请扫描正确的车辆码", toast());
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
