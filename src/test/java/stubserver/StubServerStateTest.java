/*
 * Calls the app's Retrofit ApiService directly against a freshly started stub server, with no
 * screen, to check that the stub keeps order state between calls. setUp starts the server and
 * stores user 1's token before getting the API client, and tearDown stops the server after each
 * test. A payment changes state only when the test calls markPaid with the order's number, which
 * returns true for the first call and false for a repeat. The call helper turns each response body
 * into a fastjson object for the assertions.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.trip.config.MyApplication;
import com.talvotia.trip.model.ResultDto;
import com.talvotia.trip.network.ApiClient;
import com.talvotia.trip.network.ApiService;
import com.talvotia.trip.util.RespToJsonUtil;
import com.talvotia.trip.util.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;

/** The server's state follows the calls: payments wait for the payment notice, cancels change status. */
@RunWith(RobolectricTestRunner.class)
public class StubServerStateTest {
    private StubServer server;
    private ApiService api;

    @Before
    public void setUp() {
        server = StubServer.start();
        // Puts user 1's token where the app keeps the user token, so the calls below act for that
        // user.
        SharedPreferencesUtils.putStringValue(MyApplication.getAppContext(), "sp_user_info", "key_user_token", "token-user-1");
        api = ApiClient.getApiAdapter();
    }

    @After
    public void tearDown() {
        // Stopping the server after every test lets the next test start from the stub's initial
        // state.
        server.stop();
    }

    private static JSONObject call(Call<ResultDto> call) throws Exception {
        // execute runs the request synchronously on the test thread. The body is then converted to
        // JSON with the tag "test".
        return RespToJsonUtil.ObjectToJson(call.execute().body(), "test");
    }

    @Test
    public void mallOrderStaysUnpaidUntilThePaymentNotice() throws Exception {
        // Payment type 0 yields WeChat prepay data; type 1, used below, yields an Alipay string.
        JSONObject wx = call(api.payOrder(101, 0)).getJSONObject("result").getJSONObject("weiXinPay");
        assertTrue(wx.getString("prepay_id").startsWith("wx"));
        // Asking to pay does not mark the order paid: its status stays 0 until the payment notice.
        assertEquals(0, call(api.getOrderDetail(101)).getJSONObject("result").getJSONObject("mallOrder").getIntValue("status"));
        // The first notice succeeds and a repeated one is refused, so a payment is recorded once.
        assertTrue(server.markPaid("M202401050001"));
        assertFalse(server.markPaid("M202401050001"));
        assertEquals(1, call(api.getOrderDetail(101)).getJSONObject("result").getJSONObject("mallOrder").getIntValue("status"));
        // A paid order (status 1) can no longer be cancelled, and the server answers with code
        // 400.
        assertEquals(400, call(api.cancelOrder(101)).getIntValue("code"));
        // Confirming arrival moves order 102 to status 3.
        assertEquals(200, call(api.confirmArrive(102)).getIntValue("code"));
        assertEquals(3, call(api.getOrderDetail(102)).getJSONObject("result").getJSONObject("mallOrder").getIntValue("status"));
    }

    @Test
    public void takenRepairOrderCancelsWithAFeeThatMustBePaid() throws Exception {
        // User 1's current service order of type 1 is repair order 302.
        assertEquals(302, call(api.getCurrentServiceOrderByStatus(null, 1)).getJSONObject("result").getLongValue("id"));
        JSONObject cancelled = call(api.userCancelOrder(302)).getJSONObject("result");
        // Cancelling the taken order sets status 18 and a 10.00 cancellation fee.
        assertEquals(18, cancelled.getIntValue("status"));
        assertEquals("10.00", cancelled.getString("cancelMoney"));
        String ali = call(api.payCancelServiceOrder(302, 1)).getJSONObject("result").getString("aliPay");
        // The Alipay string carries the fee's trade number and amount.
        assertTrue(ali.contains("out_trade_no=R202401080002&total_amount=10.00"));
        // The order keeps status 18 until the fee is paid.
        assertEquals(18, call(api.getCurrentServiceOrderByStatus(null, 1)).getJSONObject("result").getIntValue("status"));
        assertTrue(server.markPaid("R202401080002"));
        // Once the fee is paid, there is no current order and the result is null.
        assertNull(call(api.getCurrentServiceOrderByStatus(null, 1)).get("result"));
    }

    @Test
    public void paidRepairBillFinishesTheRepairOrder() throws Exception {
        // Asking for status 13 returns the repair order together with its 45.00 bill, which has
        // one item.
        JSONObject bill = call(api.getCurrentServiceOrderByStatus(13, 0)).getJSONObject("result").getJSONObject("mallOrderInfo");
        assertEquals("45.00", bill.getJSONObject("mallOrder").getString("totalMoney"));
        assertEquals(1, bill.getJSONArray("originalMallOrderItems").size());
        call(api.payOrder(bill.getJSONObject("mallOrder").getLongValue("id"), 1));
        assertTrue(server.markPaid("M202401070003"));
        assertNull(call(api.getCurrentServiceOrderByStatus(null, 0)).get("result"));
        // find reads repair order 301 straight from the stub's state: paying its bill moved it to
        // status 2.
        assertEquals(2, server.find("repairOrders", "id", 301).get("status").getAsInt());
    }
}
