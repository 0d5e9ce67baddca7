/*
 * Covers picking a repairer and ordering a repair against the mall stub server. The rescue list
 * fragment sorts nearby repairers, and choosing one starts the repair form with the repairer and
 * location. The form tests open UploadPicActivity with the extras the home screen would pass and
 * pick a problem from the four loaded rows. Some add a photo, a store phone or a booked time. The
 * helper commit agrees to the terms, commits and confirms. newestOrder then reads back the order
 * the server holds as waiting, and the refusal tests assert that none was made.
 */
package com.talvotia.trip.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.CurrentRepairOrderDetailActivity;
import com.talvotia.trip.activity.UploadPicActivity;
import com.talvotia.trip.fragment.IndexFragment3;
import com.talvotia.trip.mall.Api;
import com.talvotia.trip.mall.MallTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Job 38: pick a repairer and order a repair (problems, photos, address, at the door or a store, a booked time). */
public class OrderRepairTest extends MallTest {

    @Test
    public void pickARepairerNearMe() {
        // placeAt fixes the device's location, from which the list's distances are worked out.
        loginAs(1, "token-user-1");
        placeAt(22.5400, 113.9340, "广东省", "深圳市", "南山区");
        IndexFragment3 rescue = host(new IndexFragment3());
        RecyclerView list = rescue.getView().findViewById(R.id.recycler_view);
        // Two repairers load; by default Master Wang comes first at 0.72 km.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Master Wang", text(row(list, 0), R.id.shop_name));
        assertEquals("距您0.72km", text(row(list, 0), R.id.distance));
        // Sorting by rating must bring Master Li to the top.
        click(rescue.getView().findViewById(R.id.sort_by_star));
        waitUntil(() -> "Master Li".equals(text(row(list, 0), R.id.shop_name)));

        // Choosing the top row and confirming starts the form with Master Li's id 22 and the
        // device's latitude.
        click(row(list, 0).findViewById(R.id.choose_btn));
        confirmDialog();
        Intent next = shadowOf(rescue.getActivity()).getNextStartedActivity();
        assertEquals(UploadPicActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(22L, next.getLongExtra("repairmanId", 0));
        assertEquals(22.54, next.getDoubleExtra("latitude", 0), 1e-9);
    }

    /** The repair form as the home screen opens it: maintainType 0 (door or store) or 1 (booked). */
    private UploadPicActivity form(int maintainType) {
        // The form is opened for repairman 21, the one newestOrder later reports as Master Wang,
        // with a fixed address and coordinates.
        loginAs(1, "token-user-1");
        Intent intent = new Intent(context, UploadPicActivity.class).putExtra("maintainType", maintainType).putExtra("repairmanId", 21L)
                .putExtra("address", "深圳市南山区科技园1号").putExtra("cityName", "深圳市").putExtra("latitude", 22.54).putExtra("longitude", 113.93);
        UploadPicActivity screen = Robolectric.buildActivity(UploadPicActivity.class, intent).setup().get();
        RecyclerView problems = screen.findViewById(R.id.recycleView);
        // Problem rows come from the server, so the form is only returned once all four are shown.
        waitUntil(() -> problems.getAdapter().getItemCount() == 4);
        return screen;
    }

    private static void tapProblem(UploadPicActivity screen, int index) {
        // Tapping the row picks that problem; index 1 is the battery problem and index 0 the brake
        // problem, as the orders below show.
        click(row(screen.findViewById(R.id.recycleView), index));
    }

    /** Agrees to the terms, commits and accepts the confirmation. */
    private static void commit(UploadPicActivity screen) {
        // The terms are ticked first: aMissingProblemIsRefused shows that a commit without them is
        // refused before anything else is checked.
        click(screen.findViewById(R.id.ivSelect));
        click(screen.findViewById(R.id.commit_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        settle();
    }

    /** The user's repair order waiting for a repairman (the newest), as the server keeps it. */
    private static JSONObject newestOrder(int maintainType) {
        // Asks the server for the user's order in status 0 of the given maintainType; result is
        // null when there is none.
        return Api.call(a -> a.getCurrentServiceOrderByStatus(0, maintainType)).getJSONObject("result");
    }

    private File photo() {
        // A 40x30 PNG in the cache directory stands as the picked photo.
        File file = new File(context.getCacheDir(), "bike.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // An IO failure fails the test at once instead of leaving a missing file.
            throw new AssertionError(e);
        }
        return file;
    }

    @Test
    public void orderARepairAtTheDoorWithAPhoto() {
        // Storage permission is granted before the form opens so the picked file can be read.
        shadowOf((Application) context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UploadPicActivity screen = form(0);
        tapProblem(screen, 1);
        RecyclerView photos = screen.findViewById(R.id.recycler_view);
        // The photo list starts with one add row; adding a photo makes it two, with the image in
        // row 0.
        click(row(photos, 0).findViewById(R.id.add_btn));
        // The add button shows a popup whose content view is a list of sources, with row 0 as the
        // gallery option.
        RecyclerView chooser = (RecyclerView) shadowOf((Application) context).getLatestPopupWindow().getContentView();
        assertEquals("相册获取", text(row(chooser, 0), R.id.pop_item));
        click(row(chooser, 0));
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Feeds the gallery's result back as if the user had picked the PNG.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, row(photos, 0).findViewById(R.id.img).getVisibility());

        // A successful commit shows the toast, opens the current order screen and leaves an
        // at-the-door order (serviceType 0) whose photo was uploaded to the file host.
        commit(screen);
        assertEquals("下单成功,等待修哥接单", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CurrentRepairOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        JSONObject order = newestOrder(0);
        assertEquals("电池不充电", order.getString("chosenProblem"));
        assertEquals("深圳市南山区科技园1号", order.getString("address"));
        assertEquals(0, order.getIntValue("serviceType"));
        assertEquals("Master Wang", order.getJSONObject("repairmanInfo").getString("name"));
        assertTrue(order.getString("imgs").startsWith("http://files.example/uploads/"));
    }

    @Test
    public void atAStoreTheRepairersPhoneIsNeeded() {
        // Choosing the store shows the repairer phone field, which a commit then requires.
        UploadPicActivity screen = form(0);
        tapProblem(screen, 0);
        click(screen.findViewById(R.id.tvSore));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.etMaintainName).getVisibility());
        click(screen.findViewById(R.id.ivSelect));
        click(screen.findViewById(R.id.commit_btn));
        assertEquals("请输入维修师傅电话", ShadowToast.getTextOfLatestToast());
        ((TextView) screen.findViewById(R.id.etMaintainName)).setText("13700000021");
        // ivSelect is tapped again so that, with commit's own tap, it has three taps in all, the
        // same odd count as the single tap before the first attempt.
        click(screen.findViewById(R.id.ivSelect));
        commit(screen);
        JSONObject order = newestOrder(0);
        // A store order has serviceType 1 and keeps the typed phone.
        assertEquals(1, order.getIntValue("serviceType"));
        assertEquals("13700000021", order.getString("maintainName"));
        assertEquals("刹车失灵", order.getString("chosenProblem"));
    }

    /**
     * Sends a down and an up at the same instant 40 pixels below the wheel's centre; the test
     * below expects this to pick tomorrow on wheel_view1 and the half hour on wheel_view3.
     */
    private static void tapBelowCentre(View wheel) {
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f + 40;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void bookARepairForTomorrow() {
        // A booked repair (maintainType 1) opens the time picker from rlTime.
        UploadPicActivity screen = form(1);
        tapProblem(screen, 3);
        click(screen.findViewById(R.id.rlTime));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llSelectTime).getVisibility());
        tapBelowCentre(screen.findViewById(R.id.wheel_view1));
        tapBelowCentre(screen.findViewById(R.id.wheel_view3));
        click(screen.findViewById(R.id.tvSure));
        // Tomorrow is now plus 86,400,000 ms, that is 24 hours, formatted in the default time
        // zone.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86_400_000L));
        // tvTime is searched from the decor view; the picked text must be tomorrow's date, a
        // space, a two-digit hour and :30.
        String picked = text(screen.getWindow().getDecorView(), R.id.tvTime);
        assertTrue(picked, picked.matches(tomorrow + " \\d\\d:30"));
        commit(screen);
        // The server keeps the booked time with seconds added.
        assertEquals(picked + ":00", newestOrder(1).getString("reserveTime"));
    }

    @Test
    public void aBookingWithoutATimeIsRefused() {
        // Without a picked time, commit still taps through, but the latest dialog holds the
        // refusal and the form stays open.
        UploadPicActivity screen = form(1);
        tapProblem(screen, 3);
        commit(screen);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("请选择预约时间", text(refused.getWindow().getDecorView(), R.id.tvContent));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aMissingProblemIsRefused() {
        // With nothing done, the terms are refused first; once they are ticked, the missing
        // problem is refused, and the server has no order.
        UploadPicActivity screen = form(0);
        click(screen.findViewById(R.id.commit_btn));
        assertEquals("请同意云轮单车维修协议", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.ivSelect));
        click(screen.findViewById(R.id.commit_btn));
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertNull(newestOrder(0));
    }
}
