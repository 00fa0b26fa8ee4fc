/*
 * Robolectric tests drive the me tab of MainActivity and the profile, phone, identity and
 * today's-trip screens reached from it, against the local server that setUp starts. Each test
 * begins signed in as the seeded tourist (user row 1001). From there a test either opens a screen
 * directly with the helpers imported from ServiceTest, or reaches it through meTab. Assertions
 * check both what the screens show and what the server's store holds afterwards. Some tests first
 * edit that store, by removing a field, marking an application or moving order dates, to set up
 * their case. Others cut the network before a submit.
 */
package com.tortelin.youyou;

import static com.tortelin.youyou.ServiceTest.next;
import static com.tortelin.youyou.ServiceTest.open;
import static com.tortelin.youyou.ServiceTest.stored;
import static com.tortelin.youyou.ServiceTest.text;
import static com.tortelin.youyou.ServiceTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tortelin.youyou.activity.ApplyActivity;
import com.tortelin.youyou.activity.GeRen_Identity;
import com.tortelin.youyou.activity.GeRen_Jrcx;
import com.tortelin.youyou.activity.GeRen_RenZheng;
import com.tortelin.youyou.activity.GeRen_SheZhi;
import com.tortelin.youyou.activity.GuideDetailActivity;
import com.tortelin.youyou.activity.MainActivitys;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.util.YYUtil;
import com.zbar.lib.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import server.MapiServer;

/** T16 to T22: the me tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    @Before
    public void setUp() {
        // Starting the server comes first, so the tourist sign-in below has a server to answer it.
        TestSupport.startServer();
        TestSupport.signInTourist();
    }

    /**
     * Clicking the me tab builds its view afterwards, so the method waits for the qrcode view to
     * appear before returning; otherwise a later findViewById could return null.
     */
    private static MainActivity meTab() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_me).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.qrcode) != null);
        return main;
    }

    /** The dialog fragment a screen shows under the tag "dialog", once its list is filled. */
    private static ListView dialogList(GeRen_SheZhi screen) {
        // A one-element array lets the lambda store the fragment it finds, because a lambda can
        // only capture effectively final locals.
        DialogFragment[] dialog = new DialogFragment[1];
        // The three checks run in order and && short-circuits, so the dialog is only read once the
        // fragment exists, and the list view only once the dialog exists; the wait ends when the
        // list has an adapter.
        TestSupport.waitFor(() -> (dialog[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("dialog")) != null
                && dialog[0].getDialog() != null
                && ((ListView) dialog[0].getDialog().findViewById(R.id.listView)).getAdapter() != null);
        return (ListView) dialog[0].getDialog().findViewById(R.id.listView);
    }

    @Test
    public void meTabShowsTheSignedInUser() {
        MainActivity main = meTab();
        assertEquals("王小明", text(main, R.id.name));
        assertEquals("未认证", text(main, R.id.auth));
        // A tourist account gets no switch row; theSwitchRowOfAGuideOpensTheGuideScreen clicks the
        // same row for a guide.
        assertEquals(View.GONE, main.findViewById(R.id.rel_qh).getVisibility());
        main.findViewById(R.id.apply).performClick();
        // next already asserts the started activity's class, so no further check is needed.
        next(ApplyActivity.class);
    }

    @Test
    public void aScannedGuideCodeOpensTheGuideProfile() {
        MainActivity main = meTab();
        main.findViewById(R.id.qrcode).performClick();
        // The scanner is opened with the exact intent the qrcode button started, so it sees the
        // same extras the app gave it.
        CaptureActivity scanner = open(CaptureActivity.class, next(CaptureActivity.class));
        // The scanner is driven through the first EditText and the first Button that the
        // depth-first find reaches in its window.
        ServiceTest.find(scanner.getWindow().getDecorView(), EditText.class).setText("https://m.uilvtu.example/guide/1002");
        ServiceTest.find(scanner.getWindow().getDecorView(), Button.class).performClick();
        // The expected id matches the final path segment of the scanned code.
        assertEquals("1002", next(GuideDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void aScanArrivesAfterTheMeViewIsRecreatedAndDestroyedAgain() {
        MainActivity main = meTab();
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment me = fragments.findFragmentById(R.id.main_content);
        // Detach, attach and detach again build the me view twice and destroy it twice. commitNow
        // runs each step at once, so the broadcast below is sent only after the view is gone.
        fragments.beginTransaction().detach(me).commitNow();
        fragments.beginTransaction().attach(me).commitNow();
        fragments.beginTransaction().detach(me).commitNow();
        main.sendBroadcast(new Intent("Fragment_GeRen").putExtra("code", "https://m.uilvtu.example/guide/1002"));
        assertEquals("1002", next(GuideDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void theSwitchRowOfAGuideOpensTheGuideScreen() {
        // This replaces the tourist session from setUp with a guide account before the tab is
        // built.
        TestSupport.signIn("86.13800000002", "guide123");
        MainActivity main = meTab();
        assertEquals("李晓雪", text(main, R.id.name));
        main.findViewById(R.id.rel_qh).performClick();
        next(MainActivitys.class);
        // The switch leaves YYUtil.state at 2 and finishes the current main screen.
        assertEquals(2, YYUtil.state);
        assertTrue(main.isFinishing());
    }

    @Test
    public void editTheProfileAndSeeItAfterReopening() {
        GeRen_SheZhi profile = open(GeRen_SheZhi.class, null);
        // The profile arrives from the server asynchronously, so reading fields before the name is
        // filled would see an empty form.
        TestSupport.waitFor(() -> text(profile, R.id.name).length() > 0);
        assertEquals("中国", text(profile, R.id.country));
        assertEquals("美食,摄影", text(profile, R.id.like));

        type(profile.getWindow().getDecorView(), R.id.name, "王明");
        profile.findViewById(R.id.countryLayout).performClick();
        ListView countries = dialogList(profile);
        // Row 1 of the country list is the one the next assertion expects to be shown.
        shadowOf(countries).performItemClick(1);
        assertEquals("新加坡", text(profile, R.id.country));
        // Idling runs the work the pick posted. Without it, the lookup of the "dialog" tag below
        // could still find the country dialog.
        shadowOf(Looper.getMainLooper()).idle();

        profile.findViewById(R.id.likeLayout).performClick();
        ListView likes = dialogList(profile);
        // Rows are built by the adapter's getView with a null convertView, and rows 2 and 4 get
        // their checkbox set. After confirm the field shows exactly those two labels, and the
        // earlier ones are dropped.
        for (int position : new int[]{2, 4}) {
            ((CheckBox) likes.getAdapter().getView(position, null, likes).findViewById(R.id.likeCheckBox)).setChecked(true);
        }
        likes.getRootView().findViewById(R.id.confirm).performClick();
        assertEquals("历史,自然风光", text(profile, R.id.like));

        profile.findViewById(R.id.submit).performClick();
        ServiceTest.waitForToast("修改成功");
        // The saved name is checked only after the progress dialog closes, which is when the reply
        // has been handled.
        ServiceTest.waitForReply();
        assertEquals("王明", User.getName(RuntimeEnvironment.getApplication()));

        // A fresh instance reloads from the server, so these assertions show the edit was stored
        // and not just kept in the old screen.
        GeRen_SheZhi again = open(GeRen_SheZhi.class, null);
        TestSupport.waitFor(() -> text(again, R.id.name).length() > 0);
        assertEquals("王明", text(again, R.id.name));
        assertEquals("新加坡", text(again, R.id.country));
        assertEquals("历史,自然风光", text(again, R.id.like));
    }

    @Test
    public void closingTheCountryDialogBeforeItsListArrives() {
        GeRen_SheZhi profile = open(GeRen_SheZhi.class, null);
        profile.findViewById(R.id.countryLayout).performClick();
        // The click only schedules the dialog's transaction; executing it makes the fragment
        // findable by its tag.
        profile.getSupportFragmentManager().executePendingTransactions();
        ((DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
        profile.getSupportFragmentManager().executePendingTransactions();
        // the list's reply comes after the dialog closed; nothing should fail then
        long end = System.currentTimeMillis() + 2000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        // Passing means the late reply neither threw nor brought the dialog back.
        assertNull(profile.getSupportFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void aProfileWithoutASexStillFillsTheForm() {
        // The field is removed from the seeded row before the screen loads, so the first load sees
        // a user without it.
        MapiServer.store().get("users", "1001").remove("sex");
        GeRen_SheZhi profile = open(GeRen_SheZhi.class, null);
        TestSupport.waitFor(() -> text(profile, R.id.name).length() > 0);
        assertEquals("中国", text(profile, R.id.country));
    }

    @Test
    public void changeThePhone() {
        GeRen_RenZheng phone = open(GeRen_RenZheng.class, null);
        phone.findViewById(R.id.edit_address).performClick();
        // pickRegion chooses region 86, which becomes the "86." prefix of the stored phone.
        ServiceTest.pickRegion(phone);
        type(phone.getWindow().getDecorView(), R.id.edit_phone, "13900000009");
        phone.findViewById(R.id.btn_yzm).performClick();
        ServiceTest.waitForToast("验证码发送成功");
        String code = null;
        // The loop keeps the last matching row, so if several codes were sent to this number, the
        // last one in store order is typed.
        for (JsonObject row : MapiServer.store().where("sms_codes", "phone", "86.13900000009")) {
            code = row.get("code").getAsString();
        }
        type(phone.getWindow().getDecorView(), R.id.edit_yzm, code);
        phone.findViewById(R.id.btn_submit).performClick();
        ServiceTest.waitForToast("认证成功");
        // The stored phone joins the region code and the typed number with a dot.
        assertEquals("86.13900000009", MapiServer.store().get("users", "1001").get("phone").getAsString());
    }

    @Test
    public void aPhoneChangeWithoutANetworkClosesTheDialog() {
        GeRen_RenZheng phone = open(GeRen_RenZheng.class, null);
        phone.findViewById(R.id.edit_address).performClick();
        ServiceTest.pickRegion(phone);
        type(phone.getWindow().getDecorView(), R.id.edit_phone, "13900000009");
        type(phone.getWindow().getDecorView(), R.id.edit_yzm, "123456");
        // The network is cut only after both fields are filled, so the submit is the only request
        // that fails.
        ServiceTest.noNetwork();
        phone.findViewById(R.id.btn_submit).performClick();
        ServiceTest.waitForFailureShown();
    }

    @Test
    public void theNumberOfAnotherAccountIsRefused() {
        GeRen_RenZheng phone = open(GeRen_RenZheng.class, null);
        // This control also opens the region picker; pickRegion asserts that Reg_Address was
        // started.
        phone.findViewById(R.id.img_xia).performClick();
        ServiceTest.pickRegion(phone);
        type(phone.getWindow().getDecorView(), R.id.edit_phone, "13800000002");
        phone.findViewById(R.id.btn_yzm).performClick();
        ServiceTest.waitForToast("该手机号已被使用");
        // A refused number leaves no sms_codes row behind, so no code was issued for it.
        assertTrue(MapiServer.store().where("sms_codes", "phone", "86.13800000002").isEmpty());
    }

    @Test
    public void applyForTheIdentityCheckAndReturnToTheMeTab() throws Exception {
        GeRen_Identity identity = open(GeRen_Identity.class, null);
        type(identity.getWindow().getDecorView(), R.id.edit_user, "王小明");
        // This choice is what the stored application records as "female".
        identity.findViewById(R.id.btn_gril).performClick();
        identity.findViewById(R.id.circularImage).performClick();
        ServiceTest.pickPhoto(identity);
        // The photo upload has its own progress dialog; submitting before it closes would race the
        // upload.
        ServiceTest.waitForReply();
        identity.findViewById(R.id.btn_submit).performClick();

        // Submitting returns to MainActivity with state "4". Reopening with that same intent
        // selects the me tab and shows the user again.
        Intent back = next(MainActivity.class);
        assertEquals("4", back.getStringExtra("state"));
        JsonObject application = stored("identity_applications").get(0);
        assertEquals("1001", application.get("user_id").getAsString());
        assertEquals("female", application.get("sex").getAsString());
        assertEquals("applied", MapiServer.store().get("users", "1001").get("identity_state").getAsString());
        MainActivity main = open(MainActivity.class, back);
        assertTrue(main.findViewById(R.id.tab_me).isSelected());
        TestSupport.waitFor(() -> main.findViewById(R.id.name) != null);
        assertEquals("王小明", text(main, R.id.name));
    }

    @Test
    public void anIdentityApplicationWithoutANetworkClosesTheDialog() throws Exception {
        GeRen_Identity identity = open(GeRen_Identity.class, null);
        type(identity.getWindow().getDecorView(), R.id.edit_user, "王小明");
        identity.findViewById(R.id.circularImage).performClick();
        ServiceTest.pickPhoto(identity);
        ServiceTest.waitForReply();
        ServiceTest.noNetwork();
        identity.findViewById(R.id.btn_submit).performClick();
        ServiceTest.waitForFailureShown();
        // After the failure the form screen stays open.
        assertTrue(!identity.isFinishing());
    }

    @Test
    public void aSecondIdentityApplicationIsRefused() throws Exception {
        // The user row is marked as already applied, so the server refuses this submission, the
        // screen finishes, and no application is stored.
        MapiServer.store().get("users", "1001").addProperty("identity_state", "applied");
        GeRen_Identity identity = open(GeRen_Identity.class, null);
        type(identity.getWindow().getDecorView(), R.id.edit_user, "王小明");
        identity.findViewById(R.id.circularImage).performClick();
        ServiceTest.pickPhoto(identity);
        ServiceTest.waitForReply();
        identity.findViewById(R.id.btn_submit).performClick();
        ServiceTest.waitForToast("已提交申请,请等待审核");
        assertTrue(identity.isFinishing());
        assertTrue(stored("identity_applications").isEmpty());
    }

    /** Moves the seeded in-service order 5004 to run from {@code from} to {@code to} days from now. */
    private static void serviceDays(int from, int to) {
        // Only the date part changes; the time is written as literal midnight with a Z suffix. The
        // format uses UTC so the date is not shifted by the machine's zone.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject order = MapiServer.store().get("orders", "5004");
        // from is an int multiplied by a long literal, so the product is computed in long. For
        // example, -5 days gives -432,000,000 ms from now.
        order.addProperty("service_begin_date", utc.format(new Date(System.currentTimeMillis() + from * 86400000L)));
        order.addProperty("service_end_date", utc.format(new Date(System.currentTimeMillis() + to * 86400000L)));
    }

    @Test
    public void todaysTripShowsTheOrderInService() {
        // The range from yesterday to tomorrow contains today, so order 5004 counts as in service.
        serviceDays(-1, 1);
        // The TYPE extra set to TOURIST picks the tourist's view of today's trip.
        GeRen_Jrcx trip = open(GeRen_Jrcx.class, new Intent().putExtra(GeRen_Jrcx.TYPE, GeRen_Jrcx.TOURIST));
        TestSupport.waitFor(() -> trip.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("东京市内包车一日游", text(trip, R.id.title));
        assertEquals("YY2026121000004", text(trip, R.id.orderId));
        assertEquals("李晓雪", text(trip, R.id.guideName));
    }

    @Test
    public void todaysTripIsEmptyWhenNoServiceRunsToday() {
        // The range from five to three days ago ended before today, so no order is in service and
        // the empty layout is shown.
        serviceDays(-5, -3);
        GeRen_Jrcx trip = open(GeRen_Jrcx.class, new Intent().putExtra(GeRen_Jrcx.TYPE, GeRen_Jrcx.TOURIST));
        TestSupport.waitFor(() -> trip.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
        // With no trip there is nothing to act on, so the submit button is hidden.
        assertEquals(View.GONE, trip.findViewById(R.id.btn_submit).getVisibility());
    }
}
