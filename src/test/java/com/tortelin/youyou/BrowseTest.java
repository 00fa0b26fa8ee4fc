/*
 * Robolectric tests that drive the browse screens against the server that TestSupport.startServer
 * brings up before each test, building each next activity from the intent the previous screen
 * started. The helpers find started intents, read row texts, reach Tokyo's product list from the
 * destinations screen, and point YYUtil.BaseUrl at a silent socket to mimic a lost network.
 */
package com.tortelin.youyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelin.youyou.activity.GuideDetailActivity;
import com.tortelin.youyou.activity.LoginActivity;
import com.tortelin.youyou.activity.ProductListActivity;
import com.tortelin.youyou.activity.SyCityLvList;
import com.tortelin.youyou.activity.SyCityLvListDetail;
import com.tortelin.youyou.activity.Sy_Mudidi;
import com.tortelin.youyou.activity.YuDing;
import com.tortelin.youyou.util.YYUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import server.MapiServer;

/** T1 to T6: home, destinations, product lists, product detail, guide profile. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** The next started activity of this class (others started meanwhile are skipped). */
    static Intent started(Class<?> cls) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the started-activity queue; intents for other classes that come before the match
        // are consumed and lost to later calls.
        for (Intent next; (next = app.getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(cls.getName())) {
                return next;
            }
        }
        // If the queue empties with no match, the test fails.
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the product list of Tokyo, opened from the destinations screen. */
    static ListView tokyoProducts() {
        Sy_Mudidi destinations = Robolectric.buildActivity(Sy_Mudidi.class).setup().get();
        ListView countries = (ListView) destinations.findViewById(R.id.listView);
        // One recent-cities row at position 0 plus four country rows; position 1 is Japan.
        TestSupport.waitFor(() -> countries.getCount() == 1 + 4);
        View japan = countries.getAdapter().getView(1, null, countries);
        assertEquals("日本  Japan", text(japan, R.id.txt_gj));
        GridView cities = (GridView) japan.findViewById(R.id.gridView);
        assertEquals("东京", text(cities.getAdapter().getView(0, null, cities), R.id.txt_zw));
        // Clicking the first city tile's image starts SyCityLvList, which is then built from that
        // intent.
        cities.getAdapter().getView(0, null, cities).findViewById(R.id.imageView7).performClick();
        SyCityLvList list = Robolectric.buildActivity(SyCityLvList.class, started(SyCityLvList.class)).setup().get();
        assertEquals("东京", ((TextView) list.findViewById(R.id.txt_city)).getText().toString());
        ListView products = (ListView) list.findViewById(R.id.listView);
        // Ten rows is the first page of Tokyo's products; the scroll test below loads one more.
        TestSupport.waitFor(() -> products.getCount() == 10);
        return products;
    }

    @Test
    public void homeShowsBlocksAndATileOpensTheProductList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tile = (TextView) main.findViewById(R.id.txt_city2);
        // The tile text fills in only once the home blocks have loaded.
        TestSupport.waitFor(() -> tile.getText().length() > 0);
        assertEquals("东京\n美食之都", tile.getText().toString());
        ListView rows = (ListView) main.findViewById(R.id.listView);
        assertEquals("header and blocks 8 to 10", 1 + 3, rows.getCount());
        assertEquals("接机\n落地有人接", text(rows.getAdapter().getView(2, null, rows), R.id.textView));

        // The first tile opens a product list titled by country, checked here only through its
        // intent extra.
        main.findViewById(R.id.rel_city1).performClick();
        assertEquals("日本", started(ProductListActivity.class).getStringExtra("title"));

        // The fourth tile opens a list by service type, with one pager tab per city; the first
        // tab, 东京, holds one product.
        main.findViewById(R.id.rel_city4).performClick();
        ProductListActivity byType = Robolectric.buildActivity(ProductListActivity.class, started(ProductListActivity.class)).setup().get();
        assertEquals("市内包车", ((TextView) byType.findViewById(R.id.txt_title)).getText().toString());
        ViewPager pager = (ViewPager) byType.findViewById(R.id.pager);
        TestSupport.waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("东京", pager.getAdapter().getPageTitle(0));
        assertEquals("曼谷", pager.getAdapter().getPageTitle(1));
        ListView tokyo = (ListView) byType.findViewById(R.id.listView);
        TestSupport.waitFor(() -> tokyo.getCount() == 1);
        assertEquals("东京市内包车一日游", text(tokyo.getAdapter().getView(0, null, tokyo), R.id.txt_title));
    }

    @Test
    public void aHomeRowOpensItsCountrysProducts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView rows = (ListView) main.findViewById(R.id.listView);
        TestSupport.waitFor(() -> rows.getCount() == 1 + 3);
        // Clicks row 1, the first block after the header, which opens France's products.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        ProductListActivity france = Robolectric.buildActivity(ProductListActivity.class, started(ProductListActivity.class)).setup().get();
        ListView products = (ListView) france.findViewById(R.id.listView);
        TestSupport.waitFor(() -> products.getCount() == 2);
        assertEquals("卢浮宫讲解", text(products.getAdapter().getView(0, null, products), R.id.txt_title));
        assertEquals("巴黎三日陪同", text(products.getAdapter().getView(1, null, products), R.id.txt_title));
    }

    /** Points the app at a port that takes the connection and then closes it unanswered, as a lost network. */
    static void lostNetwork(Runnable meanwhile) throws IOException {
        // Port 0 picks a free loopback port; with a backlog of 1 the app's connection can be
        // queued while nothing ever reads it, and closing the socket ends it unanswered.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            YYUtil.BaseUrl = "http://127.0.0.1:" + silent.getLocalPort() + "/mapi/";
            meanwhile.run();
        }
    }

    @Test
    public void aHomeTileDoesNothingWhenTheBlocksFailedToLoad() throws IOException {
        // A one-slot array lets the lambda pass the activity back out.
        MainActivity[] main = new MainActivity[1];
        lostNetwork(() -> main[0] = Robolectric.buildActivity(MainActivity.class).setup().get());
        TestSupport.waitFor(() -> "加载失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        main[0].findViewById(R.id.rel_city1).performClick();
        // Null means the click started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void leavingHomeBeforeItsLoadFailsShowsNothing() throws IOException {
        // The activity is torn down before its request fails, so the callback must neither toast
        // nor leave the loading dialog showing.
        lostNetwork(() -> Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy());
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void destinationsOpenACityWhoseListLoadsTheNextPageOnScroll() {
        ListView products = tokyoProducts();
        View first = products.getAdapter().getView(0, null, products);
        assertEquals("东京市内包车一日游", text(first, R.id.txt_title));
        assertEquals("￥800/天", text(first, R.id.price));

        // Selecting row 9 and idling the looper lays out the last row; the scroll listener is then
        // told the scroll came to rest, which should request the next page of one product.
        products.setSelection(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(products).getOnScrollListener().onScrollStateChanged(products, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestSupport.waitFor(() -> products.getCount() == 11);
        assertEquals("谷中老街散步", text(products.getAdapter().getView(10, null, products), R.id.txt_title));
    }

    @Test
    public void aProductOpensItsDetailAndBookOpensTheBookingScreen() {
        ListView products = tokyoProducts();
        products.performItemClick(products.getAdapter().getView(0, null, products), 0, 0);
        SyCityLvListDetail detail = Robolectric.buildActivity(SyCityLvListDetail.class, started(SyCityLvListDetail.class)).setup().get();
        View bottom = detail.findViewById(R.id.lin_bottom);
        // Waits for the detail to load, which the bottom bar shows by becoming visible.
        TestSupport.waitFor(() -> bottom.getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.btn_yuyue).performClick();
        YuDing booking = Robolectric.buildActivity(YuDing.class, started(YuDing.class)).setup().get();
        assertEquals("东京市内包车一日游", ((TextView) booking.findViewById(R.id.title)).getText().toString());
        // The booking screen repeats the product's title and its price of 800 per day from the
        // list.
        assertEquals("单价:￥800/天", ((TextView) booking.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void aDetailThatFailsToLoadClosesItsWaitDialog() {
        ServiceTest.noNetwork();
        // Built straight from an intent with an empty city id, after ServiceTest.noNetwork().
        Robolectric.buildActivity(SyCityLvListDetail.class, new Intent().putExtra("product_id", "3004").putExtra("city_id", "")).setup();
        TestSupport.waitFor(() -> "加载失败,请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The wait dialog opened for loading must be closed by the failure path.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theGuidesAvatarOpensTheGuideProfile() {
        ListView products = tokyoProducts();
        // The avatar on a product row opens the guide's profile.
        products.getAdapter().getView(0, null, products).findViewById(R.id.cover_user_photo).performClick();
        GuideDetailActivity guide = Robolectric.buildActivity(GuideDetailActivity.class, started(GuideDetailActivity.class)).setup().get();
        assertEquals("李晓雪", ((TextView) guide.findViewById(R.id.txt_title)).getText().toString());
        TextView intro = (TextView) guide.findViewById(R.id.txt_intro);
        TestSupport.waitFor(() -> intro.getText().length() > 0);
        assertEquals("在东京生活六年，熟悉美食与历史街区。", intro.getText().toString());
        // City, languages and order count joined by ・, in the shape GuideDetailFragment.show
        // builds.
        assertEquals("东京・中文・日语・2单", ((TextView) guide.findViewById(R.id.txt_city)).getText().toString());
    }

    @Test
    public void openingAProductPutsItsCityFirstAmongTheRecentCities() {
        // Tapping tab_me while signed out starts LoginActivity, where the tourist signs in through
        // the form.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.tab_me).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.edit_username)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("tourist123");
        login.findViewById(R.id.btn_submit).performClick();
        // YYUtil.user fills once the login reply has been handled.
        TestSupport.waitFor(() -> !YYUtil.user.isEmpty());

        Robolectric.buildActivity(SyCityLvListDetail.class, new Intent().putExtra("product_id", "3004")
                .putExtra("city_id", "201").putExtra("guide_userid", "1003")).setup();
        // Polls the server store until user 1001's recent cities start with 201, reading it under
        // the store's lock.
        TestSupport.waitFor(() -> {
            synchronized (MapiServer.store()) {
                return "201".equals(MapiServer.store().get("users", "1001").getAsJsonArray("recent_city_ids").get(0).getAsString());
            }
        });
        Sy_Mudidi destinations = Robolectric.buildActivity(Sy_Mudidi.class).setup().get();
        ListView countries = (ListView) destinations.findViewById(R.id.listView);
        TestSupport.waitFor(() -> countries.getCount() == 1 + 4);
        GridView recent = (GridView) countries.getAdapter().getView(0, null, countries).findViewById(R.id.gridView);
        TestSupport.waitFor(() -> recent.getAdapter() != null);
        // Two recent cities: 201, shown as 巴黎, now comes first, with 东京 after it.
        assertEquals(2, recent.getAdapter().getCount());
        assertEquals("巴黎", text(recent.getAdapter().getView(0, null, recent), R.id.txt_zw));
        assertEquals("东京", text(recent.getAdapter().getView(1, null, recent), R.id.txt_zw));
    }
}
