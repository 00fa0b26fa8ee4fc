/*
 * Opens screens that no other screen starts and checks that each reaches RESUMED against a freshly
 * reset server. Activities are started directly by intent, and list fragments are placed in a bare
 * FragmentActivity through hostedList. Some tests also sign in, read log lines the screens write,
 * or read rows the server stored. Several helpers come from ServiceTest and are used here as they
 * stand.
 */
package com.tortelin.youyou;

import static com.tortelin.youyou.ServiceTest.next;
import static com.tortelin.youyou.ServiceTest.open;
import static com.tortelin.youyou.ServiceTest.returnResult;
import static com.tortelin.youyou.ServiceTest.stored;
import static com.tortelin.youyou.ServiceTest.tapCount;
import static com.tortelin.youyou.ServiceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tortelin.youyou.activity.CountriesActivity;
import com.tortelin.youyou.activity.GeRen_Drtz;
import com.tortelin.youyou.activity.GeRen_ShouCan;
import com.tortelin.youyou.activity.Kefu_Dz;
import com.tortelin.youyou.activity.Kefu_GrMessage;
import com.tortelin.youyou.activity.OrderDetail;
import com.tortelin.youyou.fragment.PageFragment;
import com.tortelin.youyou.guide.GuideFragment;
import com.tortelin.youyou.rongyun.ConversationListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens nothing opens: each, started by intent (fragments in a plain activity), reaches its resumed state. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensTest {

    @Before
    public void setUp() {
        // Each test starts from a reset server store and an empty session, so sign-ins and stored
        // rows never carry over between tests.
        TestSupport.startServer();
    }

    /**
     * Adds one check to ServiceTest.open: the test fails unless the screen ends its start-up in
     * the RESUMED state.
     */
    private static <T extends AppCompatActivity> T resumed(Class<T> type, Intent intent) {
        T screen = open(type, intent);
        assertEquals(Lifecycle.State.RESUMED, screen.getLifecycle().getCurrentState());
        return screen;
    }

    private static ListView hostedList(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so it is already resumed when the next
        // assertion checks it, with no need to run the Looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.isResumed());
        ListView list = (ListView) fragment.getView().findViewById(R.id.listView);
        // The wait runs the main Looper until the fragment has set an adapter on its list, so row
        // counts read afterwards reflect what it loaded.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Waits until at least one line has been logged under the tag and returns the message of the
     * first one; any later lines are ignored.
     */
    private static String log(String tag) {
        TestSupport.waitFor(() -> !ShadowLog.getLogsForTag(tag).isEmpty());
        return ShadowLog.getLogsForTag(tag).get(0).msg;
    }

    @Test
    public void termsScreenGetsTheStoredDocument() {
        resumed(GeRen_Drtz.class, null);
        assertTrue(log("cxffwxq").contains("\"ident\":\"sys-terms\""));
    }

    @Test
    public void partnerCardOfAUserWhoIsNoGuideStaysOpen() {
        TestSupport.signInTourist();
        // USER_IDS is a static field, so it is set just for this test and cleared in finally, even
        // if an assertion fails, so other tests in the same JVM never see it.
        ConversationListActivity.USER_IDS = "1001";
        try {
            Kefu_GrMessage card = resumed(Kefu_GrMessage.class, null);
            // The logged reply carries not_found, and the screen must still be resumed afterwards.
            assertTrue(log("cxf888").contains("\"not_found\""));
            assertEquals(Lifecycle.State.RESUMED, card.getLifecycle().getCurrentState());
        } finally {
            ConversationListActivity.USER_IDS = null;
        }
    }

    @Test
    public void favouritesScreenShowsItsListAndGoesBack() {
        GeRen_ShouCan screen = resumed(GeRen_ShouCan.class, null);
        // The favourites list gets an adapter with no rows; the back row finishes the screen.
        assertEquals(0, ((ListView) screen.findViewById(R.id.listView2)).getAdapter().getCount());
        screen.findViewById(R.id.rel_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oldOrderTabsListTheTouristsOrdersAndARowOpensOrderDetail() {
        TestSupport.signInTourist();
        // For the seeded tourist, tab index 1 holds one order and index 2 holds two; index 0 lists
        // all of them and is checked by the state label of each row.
        assertEquals(1, hostedList(PageFragment.newInstance(1)).getAdapter().getCount());
        assertEquals(2, hostedList(PageFragment.newInstance(2)).getAdapter().getCount());
        ListView all = hostedList(PageFragment.newInstance(0));
        List<String> states = new ArrayList<>();
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            states.add(text(all.getAdapter().getView(i, null, all), R.id.txt_state));
        }
        // containsAll ignores order and any extra labels; it only requires that each of the six
        // states appears at least once.
        assertTrue(states.containsAll(Arrays.asList("未支付", "已支付", "已成立", "等待中", "已结束", "已退订")));

        // getView inflates a fresh row for position 0; clicking its rel view starts OrderDetail,
        // which next checks and resumed then opens.
        all.getAdapter().getView(0, null, all).findViewById(R.id.rel).performClick();
        resumed(OrderDetail.class, next(OrderDetail.class));
    }

    @Test
    public void guidePendingListLoadsTheGuidesUnpaidOrders() {
        TestSupport.signIn("86.13800000002", "guide123");
        hostedList(GuideFragment.newInstance(0));
        assertTrue(log("cxfguide").contains("\"id\":5001"));
    }

    @Test
    public void guidePendingListLeftBeforeItsLoadFailsShowsNothing() throws IOException {
        // The host is paused, stopped and destroyed inside lostNetwork, so the fragment is gone
        // before its load can fail.
        BrowseTest.lostNetwork(() -> {
            ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, GuideFragment.newInstance(0)).commitNow();
            host.pause().stop().destroy();
        });
        // Once the loading dialog has closed, the load has ended; no toast may have appeared for
        // the screen that was left.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void customTripFormWithACityAndAPartyIsStored() {
        TestSupport.signInTourist();
        Kefu_Dz custom = resumed(Kefu_Dz.class, null);
        custom.findViewById(R.id.btn_submit).performClick();
        // Submitting before a city and a party size are chosen stores no feedback row.
        assertEquals(0, stored("feedback").size());

        custom.findViewById(R.id.relativeLayout).performClick();
        Intent request = next(CountriesActivity.class);
        CountriesActivity countries = open(CountriesActivity.class, request);
        ListView list = (ListView) countries.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Row 1 of the country list is the city stored below with city_id 101; clicking it makes
        // the picker set its result.
        View tokyo = list.getAdapter().getView(1, null, list);
        tokyo.performClick();
        // The picker's result goes back to the form through the original request intent, as the
        // framework would deliver it.
        returnResult(custom, request, countries);
        // Two taps in the party picker lead to the number_of_people of 3 checked below.
        tapCount(custom, R.id.recyclerView, 2);
        custom.findViewById(R.id.btn_submit).performClick();
        // The form finishes only after the server has replied, so the feedback row exists once
        // this wait returns.
        TestSupport.waitFor(custom::isFinishing);

        JsonObject row = stored("feedback").get(0);
        assertEquals("customize", row.get("type").getAsString());
        assertEquals("101", row.get("city_id").getAsString());
        assertEquals("3", row.get("number_of_people").getAsString());
        // 1001 is the id of the seeded tourist who signed in at the start.
        assertEquals("1001", row.get("user_id").getAsString());
    }
}
