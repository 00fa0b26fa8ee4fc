/*
 * Walks the booking flow through the app's real activities under Robolectric. A product screen's
 * book button opens either a single-day or a date-range booking screen, where a date is picked in
 * the calendar dialog and a party size in the RecyclerView. The payment screen then loads the
 * amount, takes the meeting details and submits the order. Each test first signs a tourist in
 * against the test server, and tearDown clears any cashier a test installed in the PayTask stub,
 * so later tests get its default cancelled answer again. OrdersTest's helpers open started
 * activities and read labels.
 */
package com.tortelin.youyou.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.squareup.timessquare.CalendarPickerView;
import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.TestSupport;
import com.tortelin.youyou.activity.SyCityLvListDetail;
import com.tortelin.youyou.activity.YuDing;
import com.tortelin.youyou.activity.YuDing_Pay;
import com.tortelin.youyou.activity.YuDings;
import com.tortelin.youyou.util.YYUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import server.MapiServer;

/** T7, T8: from a product's "book" button: a day (or days) and a party, the amount, the order, paying. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signInTourist();
    }

    @After
    public void tearDown() {
        PayTask.setCashier(null);
    }

    @Test
    public void bookADayAndAPartyAndSeeTheAmount() {
        YuDing_Pay pay = payScreen();
        // The amount arrives by request, so the test waits for it instead of reading it at once;
        // payScreen chose three people, which the screen shows as 3人.
        TestSupport.waitFor(() -> "￥600".equals(OrdersTest.text(pay.findViewById(R.id.countPrice))));
        assertEquals("3人", OrdersTest.text(pay.findViewById(R.id.people)));
    }

    @Test
    public void bookADateRangeOfATimePricedProduct() {
        // Product 3001 must open YuDing, the screen with start and end dates, while payScreen's
        // product 3002 opens YuDings with one date.
        YuDing booking = book("3001", YuDing.class);
        CalendarPickerView picker = calendar(booking, R.id.lin_startdate);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        // The range starts a month ahead and ends two days later, so it spans the three days
        // asserted as 3天 below.
        picker.selectDate(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, 2);
        picker.selectDate(day.getTime());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The end-date label leaves its placeholder once the dialog's choice has been applied.
        TestSupport.waitFor(() -> !"结束日期".equals(OrdersTest.text(booking.findViewById(R.id.txt_enddata))));
        ((RecyclerView) booking.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        booking.findViewById(R.id.btn_yuding).performClick();
        YuDing_Pay pay = OrdersTest.open(YuDing_Pay.class);
        TestSupport.waitFor(() -> "￥2400".equals(OrdersTest.text(pay.findViewById(R.id.countPrice))));
        assertEquals("3天", OrdersTest.text(pay.findViewById(R.id.day)));
    }

    @Test
    public void placeTheOrderAndSeeItUnpaidInTheOrdersTab() {
        YuDing_Pay pay = payScreen();
        fillAndSubmit(pay);
        // With the stub's default cashier the payment is cancelled, so the 支付失败 toast marks the
        // end of the submit flow and the order stays unpaid.
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Page 1 of the orders tab is expected to hold two orders, with the one just placed in the
        // first row.
        ListView list = OrdersTest.ordersTab(1);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("浅草寺徒步导览", OrdersTest.text(list.getChildAt(0), R.id.title));
        assertEquals("未支付", OrdersTest.text(list.getChildAt(0), R.id.tag));
        assertEquals("¥600", OrdersTest.text(list.getChildAt(0), R.id.money));
    }

    @Test
    public void aPaidOrderLeadsToTheOrdersTab() {
        // Replaces the stub's cancelled answer with status 9000 echoing the order info, so the
        // payment screen goes on to MainActivity instead of showing the failure toast.
        PayTask.setCashier(orderInfo -> "resultStatus={9000};memo={};result={" + orderInfo + "}");
        YuDing_Pay pay = payScreen();
        fillAndSubmit(pay);
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the polled intent, because
        // getNextStartedActivity removes it from Robolectric's queue and a second call would not
        // return it.
        TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        // Rebuilding MainActivity from that intent shows which tab the intent selects.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        assertTrue(main.findViewById(R.id.tab_orders).isSelected());
    }

    @Test
    public void theOrderCarriesTheLocalPhoneEntered() {
        YuDing_Pay pay = payScreen();
        ((EditText) pay.findViewById(R.id.localPhone)).setText("0312345678");
        fillAndSubmit(pay);
        TestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the server's store directly: exactly one order row must carry the phone number
        // typed in.
        assertEquals(1, MapiServer.store().where("orders", "local_phone_number", "0312345678").size());
    }

    @Test
    public void alipayIsRefusedWhileTheAmountIsUnknown() {
        // The intent of a normal booking is reused.
        Intent booked = payScreen().getIntent();
        String server = YYUtil.BaseUrl;
        YYUtil.BaseUrl = "http://127.0.0.1:9/mapi/";
        // The second payment screen is built while BaseUrl points away from the test server, so
        // its amount stays unknown. BaseUrl is restored right after setup so that later requests
        // reach the server again.
        YuDing_Pay pay = Robolectric.buildActivity(YuDing_Pay.class, booked).setup().get();
        YYUtil.BaseUrl = server;
        // Calls submit directly, without fillAndSubmit's wait for a price.
        submit(pay);
        assertEquals("未获取到金额，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /** Books 浅草寺徒步导览 for three people, a month from now, and opens the payment screen. */
    private static YuDing_Pay payScreen() {
        YuDings booking = book("3002", YuDings.class);
        CalendarPickerView picker = calendar(booking, R.id.lin_date);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, 1);
        // selectDate returns false when the day cannot be selected, for example a disabled one, so
        // the test fails here rather than later.
        assertTrue(picker.selectDate(day.getTime()));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !"选择日期".equals(OrdersTest.text(booking.findViewById(R.id.txt_time))));
        RecyclerView party = (RecyclerView) booking.findViewById(R.id.recyclerView);
        // Index 2 is the third entry of the party list, which gives the three-person party.
        party.getChildAt(2).performClick();
        booking.findViewById(R.id.btn_yuding).performClick();
        // open asserts that the book button started YuDing_Pay.
        return OrdersTest.open(YuDing_Pay.class);
    }

    /** Taps the date row until the calendar shows (it is built once the disabled days are in). */
    private static CalendarPickerView calendar(Activity booking, int dateRow) {
        CalendarPickerView[] picker = new CalendarPickerView[1];
        // Clicking inside the condition makes every check retry the tap. A dialog that is showing
        // but has no CalendarPickerView in its view tree yet counts as not ready.
        TestSupport.waitFor(() -> {
            booking.findViewById(dateRow).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && (picker[0] = find(dialog.getWindow().getDecorView(), CalendarPickerView.class)) != null;
        });
        return picker[0];
    }

    private static void fillAndSubmit(YuDing_Pay pay) {
        // Waits for a non-empty price so that the order is not submitted before the amount request
        // has answered.
        TestSupport.waitFor(() -> !OrdersTest.text(pay.findViewById(R.id.countPrice)).isEmpty());
        submit(pay);
    }

    /** Picks 9:30, fills the meeting place and the emergency contact, and submits. */
    private static void submit(YuDing_Pay pay) {
        pay.findViewById(R.id.time).performClick();
        // The latest dialog must be the time picker that the time row just opened; any other
        // dialog makes the cast fail.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime sets the picker, and the positive button then applies the time to the row,
        // which the following wait checks.
        time.updateTime(9, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !OrdersTest.text(pay.findViewById(R.id.time)).isEmpty());
        ((EditText) pay.findViewById(R.id.meetingPlace)).setText("雷门");
        ((EditText) pay.findViewById(R.id.emergencyContactName)).setText("王大明");
        ((EditText) pay.findViewById(R.id.emergencyContactPhone)).setText("13900000001");
        pay.findViewById(R.id.btn_submit).performClick();
    }

    /** Opens the product's screen and taps "book". */
    private static <T extends Activity> T book(String productId, Class<T> screen) {
        SyCityLvListDetail detail = Robolectric.buildActivity(SyCityLvListDetail.class,
                new Intent().putExtra("product_id", productId).putExtra("city_id", "")).setup().get();
        // The book button is tapped only once the bottom bar is visible, and open then requires
        // that the tap started the given screen class.
        TestSupport.waitFor(() -> detail.findViewById(R.id.lin_bottom).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_yuyue).performClick();
        return OrdersTest.open(screen);
    }

    /**
     * Depth-first search of the view tree: it returns the view itself if it has the type, else the
     * first match among its children in order, or null if there is none. A view that is not a
     * ViewGroup ends the loop at once.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
