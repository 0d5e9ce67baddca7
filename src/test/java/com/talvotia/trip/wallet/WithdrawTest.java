/*
 * Exercises the withdrawal screens against the stub server. The Alipay and bank-card screens need
 * a picture code before they request an SMS code. The split-account screen checks amount limits
 * and sends users who are not in that scheme to sign a contract. The older screen withdraws to an
 * Alipay account or needs a bound card. The tests read the real codes from the stub through
 * WalletRoutes and type them, or type a value chosen to differ from them. They judge the outcome
 * by the next started activity, the toast and the balance the server keeps for user 1.
 */
package com.talvotia.trip.wallet;

import static com.talvotia.trip.wallet.WalletHistoryTest.next;
import static com.talvotia.trip.wallet.WalletHistoryTest.rows;
import static com.talvotia.trip.wallet.WalletHistoryTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.BalanceWithdrawalActivity;
import com.talvotia.trip.activity.CardBalanceWithdrawalActivity;
import com.talvotia.trip.activity.MyWalletActivity;
import com.talvotia.trip.activity.WithdrawActivity;
import com.talvotia.trip.activity.WithdrawRecordActivity;
import com.talvotia.trip.activity.WithdrawalSuccessActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.LoadWebActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.MyAccountActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.WithdrawalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.WalletRoutes;

/** Job 31: withdrawing to Alipay and to a bank card; the server checks the codes and the balance. */
public class WithdrawTest extends AppTest {
    /**
     * User 1's phone as the screens show it; it is also the key under which the stub stores the
     * SMS code it sends.
     */
    static final String PHONE = "13800000001";

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Shared start for the Alipay tests. It waits until the phone, balance and account are shown
     * and the server has issued a picture code. It then types that code, requests an SMS and waits
     * until the server holds one for PHONE. The screen is returned ready for an amount and the SMS
     * code.
     */
    private BalanceWithdrawalActivity alipayScreenWithSmsCode() {
        loginAs(1, "token-user-1");
        BalanceWithdrawalActivity a = Robolectric.buildActivity(BalanceWithdrawalActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.tvNum).equals(PHONE) && text(a, R.id.tvUnbalance).equals("300.0")
                && text(a, R.id.etAccount).equals("rider1@example.com") && WalletRoutes.pictureCode(server) != null);
        // Runs the main looper's pending work before typing and tapping.
        settle();
        type(a, R.id.etImgeCode, WalletRoutes.pictureCode(server));
        click(a, R.id.tvGetCode);
        waitUntil(() -> WalletRoutes.code(server, PHONE) != null);
        return a;
    }

    @Test
    public void alipayWithdrawalWithPictureAndSmsCodesLowersTheBalance() {
        BalanceWithdrawalActivity a = alipayScreenWithSmsCode();
        type(a, R.id.etWithDraw, "100");
        type(a, R.id.etCode, WalletRoutes.code(server, PHONE));
        click(a, R.id.tvSubmit);
        waitUntil(() -> WithdrawalSuccessActivity.class.getName().equals(next(a)));
        assertEquals("200.00", WalletRoutes.balance(server, 1));
    }

    @Test
    public void alipayWithdrawalRefusesAWrongCodeAndTooLargeAnAmount() {
        BalanceWithdrawalActivity a = alipayScreenWithSmsCode();
        type(a, R.id.etWithDraw, "100");
        // Chooses a code sure to differ from the real one: "111111" if the real code is "000000",
        // otherwise "000000".
        type(a, R.id.etCode, "000000".equals(WalletRoutes.code(server, PHONE)) ? "111111" : "000000");
        click(a, R.id.tvSubmit);
        settle();
        // 300.01 is one cent above the 300.00 balance, so the second submission fails on the
        // amount.
        type(a, R.id.etWithDraw, "300.01");
        type(a, R.id.etCode, WalletRoutes.code(server, PHONE));
        click(a, R.id.tvSubmit);
        settle();
        // Neither submission opened the success screen, and the server balance is unchanged.
        assertNull(next(a));
        assertEquals("300.00", WalletRoutes.balance(server, 1));
    }

    @Test
    public void aWrongPictureCodeSendsNoSmsAndAnEmptyAmountIsAskedFor() {
        loginAs(1, "token-user-1");
        BalanceWithdrawalActivity a = Robolectric.buildActivity(BalanceWithdrawalActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.tvNum).equals(PHONE) && WalletRoutes.pictureCode(server) != null);
        settle();
        // The same trick with four digits, so the picture code is always wrong.
        type(a, R.id.etImgeCode, WalletRoutes.pictureCode(server).equals("0000") ? "1111" : "0000");
        click(a, R.id.tvGetCode);
        settle();
        // With a wrong picture code the server stores no SMS code for the phone.
        assertNull(WalletRoutes.code(server, PHONE));
        // Submitting with the amount field still empty only shows a toast asking for an amount.
        click(a, R.id.tvSubmit);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankCardWithdrawalAsksForTheSmsCodeOfItsOrder() {
        loginAs(1, "token-user-1");
        CardBalanceWithdrawalActivity a = Robolectric.buildActivity(CardBalanceWithdrawalActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.tvType).equals("工商银行") && text(a, R.id.tvUnbalance).equals("300.0")
                && WalletRoutes.pictureCode(server) != null);
        settle();
        // On the card screen the amount is typed before the code is requested, so the SMS request
        // is made for this withdrawal.
        type(a, R.id.etWithDraw, "50");
        type(a, R.id.etImgeCode, WalletRoutes.pictureCode(server).equals("0000") ? "1111" : "0000");
        click(a, R.id.tvGetCode);
        settle();
        // The wrong picture code first gets no SMS; retrying with the right one then gets a code.
        assertNull(WalletRoutes.code(server, PHONE));
        type(a, R.id.etImgeCode, WalletRoutes.pictureCode(server));
        click(a, R.id.tvGetCode);
        waitUntil(() -> WalletRoutes.code(server, PHONE) != null);
        settle();
        type(a, R.id.etCode, WalletRoutes.code(server, PHONE));
        click(a, R.id.tvSubmit);
        waitUntil(() -> WithdrawalSuccessActivity.class.getName().equals(next(a)));
        // Withdrawing 50 from 300.00 leaves 250.00 on the server.
        assertEquals("250.00", WalletRoutes.balance(server, 1));
    }

    @Test
    public void bankCardWithdrawalIsRefusedAboveTheBalance() {
        loginAs(1, "token-user-1");
        CardBalanceWithdrawalActivity a = Robolectric.buildActivity(CardBalanceWithdrawalActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.tvType).equals("工商银行") && WalletRoutes.pictureCode(server) != null);
        settle();
        // 500 is above the 300.00 balance, so the refusal comes at the code request: no SMS is
        // sent and the balance stays.
        type(a, R.id.etWithDraw, "500");
        type(a, R.id.etImgeCode, WalletRoutes.pictureCode(server));
        click(a, R.id.tvGetCode);
        settle();
        assertNull(WalletRoutes.code(server, PHONE));
        assertEquals("300.00", WalletRoutes.balance(server, 1));
    }

    @Test
    public void splitAccountWithdrawalToTheChosenCard() {
        loginAs(1, "token-user-1");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        click(account, R.id.withdraw_btn);
        // The button only starts the split-account withdrawal screen, so the test builds that
        // screen itself.
        assertEquals(WithdrawalActivity.class.getName(), next(account));
        WithdrawalActivity a = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.bank_tv).equals("工商银行(5673)") && text(a, R.id.unlock_tv).equals("可提现余额 ¥300.00")
                && text(a, R.id.tips_tv).startsWith("单笔提现10-5000元"));
        // 5 is below the 10 minimum for a single withdrawal.
        type(a, R.id.amount_et, "5");
        click(a, R.id.commit_btn);
        assertEquals("单笔提现金额为10-5000元", ShadowToast.getTextOfLatestToast());
        // A bare "." is refused as well; a total of two toasts shows it added exactly one.
        type(a, R.id.amount_et, ".");
        click(a, R.id.commit_btn);
        assertEquals(2, ShadowToast.shownToastCount());
        // 400 is inside the 10 to 5000 range but above the 300.00 available, so the server refuses
        // it.
        type(a, R.id.amount_et, "400");
        click(a, R.id.commit_btn);
        waitUntil(() -> "可提现余额不足".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // all_btn fills in the whole available balance, which passes and leaves 0.00 on the
        // server.
        click(a, R.id.all_btn);
        click(a, R.id.commit_btn);
        waitUntil(() -> WithdrawalSuccessActivity.class.getName().equals(next(a)));
        assertEquals("0.00", WalletRoutes.balance(server, 1));
    }

    @Test
    public void aUserWhoIsNotASplitAccountUserIsSentToSignTheContract() {
        loginAs(2, "token-user-2");
        WithdrawalActivity a = Robolectric.buildActivity(WithdrawalActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent queued, so the get below still finds it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent sign = shadowOf(a).getNextStartedActivity();
        assertEquals(LoadWebActivity.class.getName(), sign.getComponent().getClassName());
        // The contract page address is passed as the weburl extra and includes the user id.
        assertEquals("http://sign.example/contract?userId=2", sign.getStringExtra("weburl"));
    }

    @Test
    public void olderWithdrawalToAlipayReloadsTheWalletAndIsListed() {
        loginAs(1, "token-user-1");
        // The wallet is built first and kept, so the test can see it reload to 270.00 after the
        // withdrawal.
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitUntil(() -> text(wallet, R.id.balance_money).equals("300.00"));
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.available_money).equals("可用余额 300.00元"));
        // Tapping the account row opens a dialog where the Alipay account is typed and confirmed.
        click(a, R.id.withdraw_account_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.account_edittext)).setText("rider@alipay.example");
        dialog.findViewById(R.id.confirm_btn).performClick();
        type(a, R.id.input_money, "30");
        click(a, R.id.withdraw_btn);
        waitUntil(() -> "提现成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The wallet built earlier reloads after the withdrawal: 300.00 minus 30 gives 270.00.
        waitUntil(() -> text(wallet, R.id.balance_money).equals("270.00"));
        WithdrawRecordActivity records = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        // The record list then holds four entries.
        waitUntil(() -> rows(records, R.id.recycler_view) == 4);
    }

    @Test
    public void olderWithdrawalToABankCardNeedsABoundCard() {
        loginAs(1, "token-user-1");
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        settle();
        // User 1 has no bound card for this screen, so tapping the bank option shows an alert
        // telling the user to bind one.
        click(a, R.id.bank_view);
        assertEquals("您尚未绑定银行卡,请前往设置页面绑定银行卡",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
