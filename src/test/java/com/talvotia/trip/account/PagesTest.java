/*
 * Drives the account's information screens through Robolectric and checks what they show against
 * the test server's data: about, help with its price table, the privacy policy, web pages with
 * sharing, and feedback. Each test builds a real activity, taps its controls and follows the
 * started intent by building the next screen from that same intent, which opened does in one step.
 * Values such as the service phone, the price image URL and the stored feedback come from the
 * server set up by AccountTest, so several checks wait for asynchronous loads before asserting.
 */
package com.talvotia.trip.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talvotia.trip.R;
import com.talvotia.trip.activity.AboutusActivity;
import com.talvotia.trip.activity.H5Activity;
import com.talvotia.trip.activity.HelpActivity;
import com.talvotia.trip.activity.OpinionActivity;
import com.talvotia.trip.activity.PriceActivity;
import com.talvotia.trip.activity.SettingsActivity;
import com.talvotia.trip.base.basebean.ShareBean;
import com.talvotia.trip.modev2.split_account.ui.activity.LoadWebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PagesTest extends AccountTest {

    /**
     * Reads a TextView's current text as a plain string; it throws a ClassCastException if the id
     * names another kind of view, and a NullPointerException if the id is not in the layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first WebView under a view, needed because the H5 screen places
     * its web view inside a container rather than under a fixed id; returns null when no WebView
     * is found.
     */
    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /**
     * Taps a control, checks that the next started intent targets the expected screen class, and
     * builds that screen from the very intent so its extras reach onCreate; the returned activity
     * has been created, started and resumed.
     */
    private <T extends Activity> T opened(Activity from, int button, Class<T> screen) {
        tap(from, button);
        Intent next = next(from);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void aboutShowsTheVersionAndTheServicePhone() {
        loginAs(3, "token-user-3");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AboutusActivity about = opened(settings, R.id.about_us_view, AboutusActivity.class);
        // The phone number arrives from the server, so the test waits for it rather than reading
        // it once.
        waitUntil(() -> text(about, R.id.tvPhone).equals("4000000000"));
        assertEquals("1333", text(about, R.id.tvVersion));
    }

    @Test
    public void helpOpensTheServersPriceTable() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // Lets the help screen's pending work finish before the tap, so the price entry carries
        // the image URL from the server.
        settle();
        PriceActivity price = opened(help, R.id.price_view, PriceActivity.class);
        assertEquals("http://files.example/price-table.png", price.getIntent().getStringExtra("imgUrl"));
        assertEquals("骑幻出行租赁价格表", text(price, R.id.tv_toolbar_title));
    }

    @Test
    public void privacyPolicyAndServiceCentreLoadTheirPages() {
        loginAs(3, "token-user-3");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        H5Activity h5 = opened(settings, R.id.rlPrivate, H5Activity.class);
        assertEquals("隐私政策", text(h5, R.id.tv_toolbar_title));
        // The privacy page's web view is found by searching the container, and Robolectric's
        // shadow reports the last URL it was asked to load.
        assertEquals("http://api.example:8081/privacyagreement.html", shadowOf(web(h5.findViewById(R.id.fl_h5_container))).getLastLoadedUrl());

        // The service page is opened directly with only a weburl extra; with no shareBean extra
        // its share button is expected to stay hidden.
        LoadWebActivity service = Robolectric.buildActivity(LoadWebActivity.class,
                new Intent(context, LoadWebActivity.class).putExtra("weburl", "http://customer-service.example/serviceCenter/index.html")).setup().get();
        assertEquals("http://customer-service.example/serviceCenter/index.html", shadowOf((WebView) service.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(service.findViewById(R.id.share_btn).isShown());
    }

    @Test
    public void sharedPageCopiesItsLink() {
        ShareBean share = new ShareBean();
        share.setShareUrl("http://invite.example/i/3");
        LoadWebActivity page = Robolectric.buildActivity(LoadWebActivity.class, new Intent(context, LoadWebActivity.class)
                .putExtra("weburl", "http://invite.example/banner.html").putExtra("shareBean", share)).setup().get();
        tap(page, R.id.share_btn);
        // The share panel is a RecyclerView; Robolectric does not lay views out, so it is measured
        // and laid out by hand at 1080 by 600 before its rows exist as children.
        RecyclerView targets = page.findViewById(R.id.recyclerview);
        targets.measure(0, 0);
        targets.layout(0, 0, 1080, 600);
        View copy = null;
        // Picks the row whose label is the copy-link text; if none matches, copy stays null and
        // the tap below throws.
        for (int i = 0; i < targets.getChildCount(); i++)
            if ("复制链接".equals(((TextView) targets.getChildAt(i).findViewById(R.id.tv_share)).getText().toString())) copy = targets.getChildAt(i);
        tap(copy.findViewById(R.id.item_root_view));
        assertEquals("http://invite.example/i/3", ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackNeedsAScoreAndReachesTheServer() {
        loginAs(3, "token-user-3");
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        type(opinion, R.id.etOpinion, "换电柜门有时打不开");
        // The counter shows the typed length over the limit: the nine characters typed give 9/200.
        assertEquals("9/200", text(opinion, R.id.tvOpinionCount));
        tap(opinion, R.id.tvSubmit);
        // Submitting without a score is refused with a toast and nothing is sent yet.
        assertEquals("请选择满意度", ShadowToast.getTextOfLatestToast());
        // Tapping the fourth score icon gives the score 4 asserted on the server record below.
        tap(opinion, R.id.iv4);
        type(opinion, R.id.etNum, "13800000003");
        tap(opinion, R.id.tvSubmit);
        waitUntil(opinion::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The first stored opinion is the one just sent, and it carries the logged-in user's id 3.
        JsonObject sent = server.state("opinions").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("换电柜门有时打不开", sent.get("content").getAsString());
        assertEquals(4, sent.get("score").getAsInt());
        assertEquals(3, sent.get("userId").getAsInt());
    }
}
