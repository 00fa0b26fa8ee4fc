/*
 * Exercises the tourist's orders tab and order detail screens against the test server. The tests
 * cover the list on each page of the tab, paying an unpaid order through the PayTask stub, and
 * cancelling with the policy and a reason. They also cover statuses that follow from dates and
 * rating a guide. Each test signs a tourist in first, and tearDown resets the stub's cashier. The
 * static helpers at the end, which BookingTest also uses, open the tab on a page, pick popup menu
 * items, build the last started activity and read TextView text.
 */
package com.tortelin.youyou.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.TestSupport;
import com.tortelin.youyou.activity.CommentGuideActivity;
import com.tortelin.youyou.activity.RevocationOrderActivity;
import com.tortelin.youyou.activity.TouristOrderDetailActivity;
import com.tortelin.youyou.activity.UnsubscribePolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.temporal.ChronoUnit;

import server.MapiServer;

/** T9 to T11: the orders tab, paying from it, an order's detail, its policy, cancelling it, rating the guide. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signInTourist();
    }

    @Test
    public void ordersTabListsTheTouristsOrders() {
        ListView list = ordersTab(0);
        // The 8 is the adapter's count, not the number of rows on screen; getChildAt only reaches
        // rows that have been laid out.
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("东京市内包车一日游", text(list.getChildAt(0), R.id.title));
        assertEquals("未支付", text(list.getChildAt(0), R.id.tag));
    }

    @After
    public void tearDown() {
        PayTask.setCashier(null);
    }

    @Test
    public void payMenuAnswersUnpaid() {
        String[] asked = new String[1];
        // The cashier records the signed order string and answers 6001, the stub's own cancelled
        // status. The app therefore shows 支付失败 while the test can still inspect what was sent.
        PayTask.setCashier(orderInfo -> {
            asked[0] = orderInfo;
            return "resultStatus={6001};memo={};result={}";
        });
        ListView list = ordersTab(1);
        // button2 on the first row of page 1 opens a popup menu of payment methods, from which
        // choose picks 支付宝.
        list.getChildAt(0).findViewById(R.id.button2).performClick();
        choose("支付宝");
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && asked[0] != null);
        // The order number and a total fee of 2400 must appear quoted in the order string. Passing
        // asked[0] as the message prints the whole string if the check fails.
        assertTrue(asked[0], asked[0].contains("out_trade_no=\"YY2026121600001P1\"") && asked[0].contains("total_fee=\"2400\""));
    }

    @Test
    public void cancelAPaidOrderWithAReason() {
        ListView list = ordersTab(2);
        // Tapping a row of page 2 opens its detail, which must read 已支付 before the cancel button
        // is used.
        list.getChildAt(0).performClick();
        TouristOrderDetailActivity detail = open(TouristOrderDetailActivity.class);
        TestSupport.waitFor(() -> "已支付".equals(text(detail.findViewById(R.id.status))));
        detail.findViewById(R.id.revocation).performClick();
        RevocationOrderActivity revocation = open(RevocationOrderActivity.class);
        // The look button opens the refund policy screen, whose text is checked before the reason
        // is entered.
        revocation.findViewById(R.id.look).performClick();
        assertEquals("服务开始前 7 天取消，退款 50%；之后取消，不予退款。", text(open(UnsubscribePolicy.class).findViewById(R.id.content)));
        ((EditText) revocation.findViewById(R.id.remark)).setText("行程有变");
        // Submitting raises a confirmation dialog; its positive button sends the cancellation.
        revocation.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Once the revocation screen finishes, the detail is rebuilt from the same intent so that
        // it loads the new status.
        TestSupport.waitFor(revocation::isFinishing);

        TouristOrderDetailActivity again = Robolectric.buildActivity(TouristOrderDetailActivity.class, detail.getIntent()).setup().get();
        TestSupport.waitFor(() -> "已退订".equals(text(again.findViewById(R.id.status))));
        // A cancelled order hides its cancel button.
        assertEquals(View.GONE, again.findViewById(R.id.revocation).getVisibility());
        // The store is read while holding its monitor, as ordersMoveWithTimeWhenRead does when
        // writing to it; the reason typed above must have been saved on the order.
        synchronized (MapiServer.store()) {
            String id = detail.getIntent().getStringExtra("id");
            assertEquals("行程有变", MapiServer.store().get("orders", id).get("cancel_reason").getAsString());
        }
    }

    @Test
    public void ordersMoveWithTimeWhenRead() {
        // The order data is changed directly, and the statuses are only checked by building new
        // detail screens, so each status has to follow from the dates at read time.
        TestSupport.unpaidOrderExpires(-1);
        synchronized (MapiServer.store()) {
            // Sets the start date of order 5005 to midnight UTC today as an ISO-8601 instant,
            // which must then read 服务中.
            MapiServer.store().get("orders", "5005").addProperty("service_begin_date",
                    Instant.now().truncatedTo(ChronoUnit.DAYS).toString());
        }
        assertEquals("已过期", status("5001"));
        assertEquals("服务中", status("5005"));
    }

    /**
     * Builds a detail screen for the order id and returns its status once the label is non-empty,
     * so callers get the loaded text rather than the initial empty label.
     */
    private static String status(String id) {
        TouristOrderDetailActivity detail = Robolectric.buildActivity(TouristOrderDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        TestSupport.waitFor(() -> text(detail.findViewById(R.id.status)).length() > 0);
        return text(detail.findViewById(R.id.status));
    }

    @Test
    public void cancellingAnEstablishedOrderAbortsIt() {
        // Order 5005 must start as 已成立. Cancelling it goes through the same screens as a paid
        // order, without a reason or the policy, and must end as 已中止.
        TouristOrderDetailActivity detail = Robolectric.buildActivity(TouristOrderDetailActivity.class,
                new Intent().putExtra("id", "5005")).setup().get();
        TestSupport.waitFor(() -> "已成立".equals(text(detail.findViewById(R.id.status))));
        detail.findViewById(R.id.revocation).performClick();
        RevocationOrderActivity revocation = open(RevocationOrderActivity.class);
        revocation.findViewById(R.id.submit).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(revocation::isFinishing);
        TouristOrderDetailActivity again = Robolectric.buildActivity(TouristOrderDetailActivity.class, detail.getIntent()).setup().get();
        TestSupport.waitFor(() -> "已中止".equals(text(again.findViewById(R.id.status))));
    }

    @Test
    public void rateTheGuideOfACompletedOrder() {
        // On page 3 the first row's button2 opens the guide rating screen instead of a payment
        // menu.
        ListView list = ordersTab(3);
        list.getChildAt(0).findViewById(R.id.button2).performClick();
        CommentGuideActivity comment = open(CommentGuideActivity.class);
        LinearLayout scores = (LinearLayout) comment.findViewById(R.id.scoresContainer);
        // The score rows are filled in after the screen opens, so the test waits for all three
        // before rating each with 4.
        TestSupport.waitFor(() -> scores.getChildCount() == 3);
        assertEquals("专业程度", text(scores.getChildAt(0), R.id.scoreTitle));
        for (int i = 0; i < 3; i++) {
            ((RatingBar) scores.getChildAt(i).findViewById(R.id.ratingBar)).setRating(4);
        }
        ((EditText) comment.findViewById(R.id.comment)).setText("很专业");
        comment.findViewById(R.id.submit).performClick();
        // Waits for the rating screen to finish, then checks the success toast.
        TestSupport.waitFor(comment::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // Order 5006 must read 已结束 after the rating.
        TouristOrderDetailActivity detail = Robolectric.buildActivity(TouristOrderDetailActivity.class,
                new Intent().putExtra("id", "5006")).setup().get();
        TestSupport.waitFor(() -> "已结束".equals(text(detail.findViewById(R.id.status))));
    }

    /** Opens the orders tab on this page and returns its list once it has rows. */
    static ListView ordersTab(int page) {
        // Each call builds a new MainActivity; tapping the orders tab and then setting the
        // ViewPager page decides which list is shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_orders).performClick();
        ((ViewPager) main.findViewById(R.id.main_orders)).setCurrentItem(page);
        ListView[] list = new ListView[1];
        // The fragment with the user-visible hint, which ViewPager's fragment adapters set on the
        // current page, supplies the list. If several fragments carry the hint, the last one wins.
        // The list is returned only once it has laid-out rows, so callers can use getChildAt(0)
        // directly.
        TestSupport.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.getUserVisibleHint() && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.listView);
                }
            }
            return list[0] != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** Picks an item of the popup menu on screen. */
    static void choose(String title) {
        // Takes the popup Robolectric recorded last, finds its first ListView and clicks every
        // item whose MenuItem title equals the text. If nothing matches nothing is clicked, and a
        // title that appears twice is clicked twice. With no popup shown, getContentView throws a
        // NullPointerException.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = listIn(popup.getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (title.equals(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString())) {
                items.performItemClick(null, i, i);
            }
        }
    }

    /**
     * The same depth-first search as BookingTest.find, fixed to ListView.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Builds the activity the app started last, which must be of this class. */
    static <T extends Activity> T open(Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity can be
        // opened only once. When nothing was started, next is null and the assertion throws a
        // NullPointerException.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Throws ClassCastException for a view that is not a TextView; EditText qualifies because it
     * is a subclass.
     */
    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View row, int id) {
        return text(row.findViewById(id));
    }
}
