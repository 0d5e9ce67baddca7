/*
 * Tests bank cards for user 1 across the newer split-account screens and the older wallet screens.
 * It adds a card using an SMS code sent to the reserved phone, lists and removes cards, chooses a
 * card for a withdrawal, and binds a card to the profile before withdrawing to it. The helpers
 * next, text, type and the PHONE constant are shared with the other wallet tests. WalletRoutes
 * reads the stub server's card records, issued codes and balance, so each test checks the server
 * side as well as the screen.
 */
package com.talvotia.trip.wallet;

import static com.talvotia.trip.wallet.WalletHistoryTest.next;
import static com.talvotia.trip.wallet.WalletHistoryTest.text;
import static com.talvotia.trip.wallet.WithdrawTest.PHONE;
import static com.talvotia.trip.wallet.WithdrawTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvotia.trip.AppTest;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.AddBankCardActivity;
import com.talvotia.trip.activity.BankActivity;
import com.talvotia.trip.activity.CardBalanceWithdrawalActivity;
import com.talvotia.trip.activity.DiscardAddBankActivity;
import com.talvotia.trip.activity.WalletBankActivity;
import com.talvotia.trip.activity.WithdrawActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.AddBankActivity;
import com.talvotia.trip.modev2.split_account.ui.activity.MyBankActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.WalletRoutes;

/** Job 32: bank cards are added (with the reserved phone's SMS code), listed and removed. */
public class BankCardTest extends AppTest {

    /**
     * findViewHolderForAdapterPosition returns null for a row not laid out, so callers wait for
     * holder 0 to exist before reading rows.
     */
    private static View row(RecyclerView rv, int position, int id) {
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Fills every field except the SMS code; each test requests the code and types it once the
     * server has issued one.
     */
    private AddBankActivity addBankForm(String cardNo) {
        AddBankActivity a = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        type(a, R.id.bank_number_et, cardNo);
        type(a, R.id.name, "张三");
        type(a, R.id.id_number, "110101199003070011");
        type(a, R.id.phone_et, PHONE);
        return a;
    }

    @Test
    public void aCardIsAddedWithTheSmsCodeAndListed() {
        loginAs(1, "token-user-1");
        MyBankActivity list = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // User 1 starts with two cards; the adapter's third item is the footer with the add
        // button, which is why row 2 is clicked.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("**** **** **** 5673", ((TextView) row(rv, 0, R.id.card_no)).getText().toString());
        row(rv, 2, R.id.bank_footer_btn).performClick();
        assertEquals(AddBankActivity.class.getName(), next(list));

        AddBankActivity a = addBankForm("6228480000123456782");
        // The field groups digits in fours as they are typed: the 19 digits become 4+4+4+4+3.
        assertEquals("6228 4800 0012 3456 782", text(a, R.id.bank_number_et));
        click(a, R.id.code_btn);
        // The code is read back from the stub server once issued for PHONE, so the test needs no
        // fixed value.
        waitUntil(() -> WalletRoutes.code(server, PHONE) != null);
        type(a, R.id.code_et, WalletRoutes.code(server, PHONE));
        click(a, R.id.commit_btn);
        waitUntil(a::isFinishing);
        assertEquals("银行卡绑定成功", ShadowToast.getTextOfLatestToast());
        // The new card is third in user 1's server records, after the two existing cards.
        assertEquals("农业银行", WalletRoutes.records(server, "bankCards", 1).get(2).get("bankName").getAsString());
    }

    @Test
    public void aMalformedCardNumberOrAnEmptyOneIsRefused() {
        loginAs(1, "token-user-1");
        // This number differs from the valid one above only in its last digit, and it is refused
        // with a format error even with a correct code.
        AddBankActivity a = addBankForm("6228480000123456781");
        click(a, R.id.code_btn);
        waitUntil(() -> WalletRoutes.code(server, PHONE) != null);
        type(a, R.id.code_et, WalletRoutes.code(server, PHONE));
        click(a, R.id.commit_btn);
        waitUntil(() -> "银行卡号格式错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // An empty number is refused without a wait, so its toast is already the latest when
        // asserted.
        type(a, R.id.bank_number_et, "");
        click(a, R.id.commit_btn);
        assertEquals("请填写银行卡号", ShadowToast.getTextOfLatestToast());
        // Neither attempt added a card, so the server still holds two.
        assertEquals(2, WalletRoutes.records(server, "bankCards", 1).size());
    }

    @Test
    public void aCardIsRemovedAfterConfirming() {
        loginAs(1, "token-user-1");
        MyBankActivity a = Robolectric.buildActivity(MyBankActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(0) != null);
        row(rv, 0, R.id.remove_btn).performClick();
        // The removal's confirm button is found through the activity's own views.
        a.findViewById(R.id.confirm).performClick();
        // Removing card 0 leaves one card plus the footer, and the remaining server record is the
        // 建设银行 card.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("建设银行", WalletRoutes.records(server, "bankCards", 1).get(0).get("bankName").getAsString());
        assertEquals(1, WalletRoutes.records(server, "bankCards", 1).size());
    }

    @Test
    public void walletCardsAreListedUnboundAndAddedAgain() {
        loginAs(1, "token-user-1");
        WalletBankActivity wallet = Robolectric.buildActivity(WalletBankActivity.class).setup().get();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rl_bank).getVisibility());
        click(wallet, R.id.rl_bank);
        assertEquals(BankActivity.class.getName(), next(wallet));

        BankActivity a = Robolectric.buildActivity(BankActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // This older list has no footer: two items for two cards.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("工商银行", ((TextView) row(rv, 0, R.id.tvBankName)).getText().toString());
        row(rv, 0, R.id.llUnBind).performClick();
        // Unbinding is confirmed through the latest dialog's tvSure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSure).performClick();
        waitUntil(() -> WalletRoutes.records(server, "bankCards", 1).size() == 1 && rv.getAdapter().getItemCount() == 1);

        click(a, R.id.rlAddBankHave);
        assertEquals(DiscardAddBankActivity.class.getName(), next(a));
        DiscardAddBankActivity add = Robolectric.buildActivity(DiscardAddBankActivity.class).setup().get();
        type(add, R.id.etBankNum, "6222021000012345673");
        type(add, R.id.etName, "张三");
        type(add, R.id.etIDNum, "110101199003070011");
        type(add, R.id.etPhone, PHONE);
        click(add, R.id.tvCode);
        waitUntil(() -> WalletRoutes.code(server, PHONE) != null);
        type(add, R.id.etCode, WalletRoutes.code(server, PHONE));
        click(add, R.id.tvBandBank);
        // After binding, the still-open BankActivity list shows two items again.
        waitUntil(() -> add.isFinishing() && rv.getAdapter().getItemCount() == 2);
    }

    @Test
    public void anotherCardIsChosenForAWithdrawal() {
        loginAs(1, "token-user-1");
        CardBalanceWithdrawalActivity a = Robolectric.buildActivity(CardBalanceWithdrawalActivity.class).setup().get();
        waitUntil(() -> text(a, R.id.tvType).equals("工商银行"));
        click(a, R.id.llBalance);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rv = dialog.findViewById(R.id.recycler_view);
        // Idling the main looper lets the dialog's list lay out so row 1's holder exists.
        ShadowLooper.idleMainLooper();
        row(rv, 1, R.id.ivSelect).performClick();
        dialog.findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        // Selecting row 1 and confirming puts that card's bank name on the screen.
        assertEquals("建设银行", text(a, R.id.tvType));
    }

    @Test
    public void olderCardIsBoundToTheProfileAndWithdrawnTo() {
        loginAs(1, "token-user-1");
        AddBankCardActivity a = Robolectric.buildActivity(AddBankCardActivity.class).setup().get();
        type(a, R.id.tv_name, "张三");
        type(a, R.id.bank_name1, "工商银行");
        type(a, R.id.bank_name2, "西湖支行");
        type(a, R.id.card_no1, "6222021000012345673");
        type(a, R.id.card_no2, "6222021000012345674");
        click(a, R.id.btn_submit);
        // The card number and its confirmation must match, or the submit is refused with a toast.
        assertEquals("银行卡号和确认卡号不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.card_no2, "6222021000012345673");
        click(a, R.id.btn_submit);
        waitUntil(a::isFinishing);

        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The withdraw screen shows the newly bound card number and user 1's balance of 300.00.
        waitUntil(() -> text(w, R.id.bank_card_no).equals("6222021000012345673") && text(w, R.id.available_money).equals("可用余额 300.00元"));
        click(w, R.id.bank_view);
        type(w, R.id.input_money, "25");
        click(w, R.id.withdraw_btn);
        waitUntil(() -> "提现成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Trace: withdrawing 25 from 300.00 leaves 275.00 on the server.
        assertEquals("275.00", WalletRoutes.balance(server, 1));
    }
}
