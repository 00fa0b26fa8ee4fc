/*
 * Runs the guide's flows through MainActivitys and the screens it opens, against a freshly reset
 * server, with the seeded guide signed in before every test. Orders are read from the
 * AllOrderFragment list that orders finds, and single rows are picked by order id with row.
 * Actions go through row buttons, confirmation dialogs and detail screens. Results are checked by
 * waiting on toasts, tag and status texts, or rows in the server's store. The calendar tests pick
 * a product and select days, then check them after a reload.
 */
package com.tortelin.youyou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;
import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.TestSupport;
import com.tortelin.youyou.adapter.OrderListAdapter;
import com.tortelin.youyou.entity.ProductOptions;
import com.tortelin.youyou.fragment.AllOrderFragment;
import com.tortelin.youyou.util.YYUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import server.MapiServer;

/** G1 to G6: the guide's main screen, orders, order detail, calendar, services and me, from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private Application app;

    @Before
    public void setUp() {
        // The reset comes first so the seeded orders are back in their starting states; then the
        // guide is signed in through the app's client.
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        TestSupport.signIn("86.13800000002", "guide123");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The guide main screen's orders tab (all orders) once it has loaded. */
    private ListView orders(MainActivitys guide) {
        // A one-element array lets the lambda hand the list it found back to this method.
        ListView[] list = new ListView[1];
        TestSupport.waitFor(() -> {
            // The fragments are scanned again on every poll, so a list that was rebuilt after a
            // reload is found; if several AllOrderFragment views exist, the last one in the list
            // wins.
            for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
                if (f instanceof AllOrderFragment && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.listView);
                }
            }
            // The wait ends only when the list has an adapter and at least one row laid out, so
            // rows can be read straight away.
            return list[0] != null && list[0].getAdapter() != null && list[0].getChildCount() > 0;
        });
        return list[0];
    }

    /** The row of an order in the list (laid out tall enough to hold every row). */
    private static View row(ListView list, String id) {
        // The adapter position is found by matching order ids; populateItems then creates the row
        // views.
        OrderListAdapter adapter = (OrderListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (id.equals(adapter.getItem(i).getId())) {
                shadowOf(list).populateItems();
                // Child views are counted from the first visible row, so the adapter position is
                // shifted by getFirstVisiblePosition.
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        // An id with no matching order fails the test at once.
        throw new AssertionError("no order " + id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the positive button of the most recent dialog, which must be an AlertDialog.
     */
    private static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void guideScreenListsTheGuidesOrders() {
        MainActivitys guide = open(MainActivitys.class, null);
        ListView list = orders(guide);
        // The same helper reads both the name and the tag texts from the row of order 5004.
        assertEquals("下单游客  王小明", text(row(list, "5004"), R.id.name));
        assertEquals("服务中", text(row(list, "5004"), R.id.tag));

        guide.findViewById(R.id.tab_services).performClick();
        // The services tab's views are created only after the tab is tapped, so the test waits for
        // emptyLayout to exist.
        TestSupport.waitFor(() -> guide.findViewById(R.id.emptyLayout) != null);
        assertEquals(View.VISIBLE, guide.findViewById(R.id.emptyLayout).getVisibility());
        // With no services, the empty layout is shown and the list is hidden.
        assertEquals(View.GONE, guide.findViewById(R.id.listView4).getVisibility());
    }

    @Test
    public void acceptOnePaidOrderAndDeclineAnother() {
        MainActivitys guide = open(MainActivitys.class, null);
        ListView list = orders(guide);
        // button1 on the paid order 5002 accepts it once the dialog is confirmed.
        row(list, "5002").findViewById(R.id.button1).performClick();
        confirmDialog();
        TestSupport.waitFor(() -> "订单确认".equals(ShadowToast.getTextOfLatestToast()));
        // The list is fetched again after the toast, since the tab may have been rebuilt; the tag
        // is then polled until the reload shows the new state.
        ListView reloaded = orders(guide);
        TestSupport.waitFor(() -> "已成立".equals(text(row(reloaded, "5002"), R.id.tag)));

        // button2 on order 5003 carries the decline label; confirming it cancels the order.
        assertEquals("谢绝预定", text(row(reloaded, "5003"), R.id.button2));
        row(reloaded, "5003").findViewById(R.id.button2).performClick();
        confirmDialog();
        TestSupport.waitFor(() -> "订单取消".equals(ShadowToast.getTextOfLatestToast()));
        // orders is called inside the condition, so each poll reads the list as it is after the
        // reload.
        TestSupport.waitFor(() -> "已拒绝".equals(text(row(orders(guide), "5003"), R.id.tag)));
    }

    @Test
    public void anAcceptedOrderReloadsItsOwnTabAfterAnotherTabLoaded() {
        MainActivitys guide = open(MainActivitys.class, null);
        ListView list = orders(guide);
        row(list, "5002").findViewById(R.id.button1).performClick();
        confirmDialog();
        ((ViewPager) guide.findViewById(R.id.guide_orders)).setCurrentItem(1);
        TestSupport.waitFor(() -> "订单确认".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting for the loading dialog to close means both loads have finished.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The list fetched before the switch must still show order 5004 in its state.
        assertEquals("服务中", text(row(list, "5004"), R.id.tag));
    }

    @Test
    public void openAnOrderAndRateTheTourist() {
        // Clicking the row itself, not one of its buttons, opens the detail screen for that order.
        row(orders(open(MainActivitys.class, null)), "5004").performClick();
        Intent detailIntent = TestSupport.next(GuideOrderDetailActivity.class);
        GuideOrderDetailActivity detail = open(GuideOrderDetailActivity.class, detailIntent);
        // The status text is filled in after the detail loads, so it is polled through the
        // window's decor view.
        TestSupport.waitFor(() -> "服务中".equals(text(detail.getWindow().getDecorView(), R.id.status)));
        assertEquals("下单游客 : 王小明", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        TextView comment = (TextView) detail.findViewById(R.id.comment);
        assertEquals("评价游客", comment.getText().toString());
        comment.performClick();

        CommentTouristActivity rate = open(CommentTouristActivity.class, TestSupport.next(CommentTouristActivity.class));
        LinearLayout scores = (LinearLayout) rate.findViewById(R.id.scoresContainer);
        // The two score rows are added once the screen's load returns; each gets its own rating.
        TestSupport.waitFor(() -> scores.getChildCount() == 2);
        assertEquals("守时", text(scores.getChildAt(0), R.id.scoreTitle));
        ((RatingBar) scores.getChildAt(0).findViewById(R.id.ratingBar)).setRating(5);
        ((RatingBar) scores.getChildAt(1).findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) rate.findViewById(R.id.comment)).setText("很守时");
        rate.findViewById(R.id.submit).performClick();
        TestSupport.waitFor(rate::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // Reopening with the same intent loads the order again, and its status must now show the
        // rated state.
        GuideOrderDetailActivity again = open(GuideOrderDetailActivity.class, detailIntent);
        TestSupport.waitFor(() -> "服务后".equals(text(again.getWindow().getDecorView(), R.id.status)));
    }

    @Test
    public void stopAServiceWithAReason() {
        View row = row(orders(open(MainActivitys.class, null)), "5005");
        // For order 5005, button2 carries the stop-service label and opens StopServiceActivity.
        assertEquals("中止服务", text(row, R.id.button2));
        row.findViewById(R.id.button2).performClick();
        StopServiceActivity stop = open(StopServiceActivity.class, TestSupport.next(StopServiceActivity.class));
        assertEquals("YY2026120900005", ((TextView) stop.findViewById(R.id.orderId)).getText().toString());
        ((EditText) stop.findViewById(R.id.remark)).setText("游客生病");
        stop.findViewById(R.id.submit).performClick();
        // A confirmation dialog stands between submit and the request; the screen finishes after
        // the server replies.
        confirmDialog();
        TestSupport.waitFor(stop::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // The detail screen is opened directly with the order id as its id extra.
        GuideOrderDetailActivity detail = open(GuideOrderDetailActivity.class,
                new Intent(app, GuideOrderDetailActivity.class).putExtra("id", "5005"));
        TestSupport.waitFor(() -> "已中止".equals(text(detail.getWindow().getDecorView(), R.id.status)));
    }

    /** The calendar tab, once the guide's products are in its spinner. */
    private static Spinner calendarTab(MainActivitys guide) {
        guide.findViewById(R.id.tab_calendar).performClick();
        // The spinner is created with the tab; a count above 1 means at least one product is
        // listed after position 0.
        TestSupport.waitFor(() -> guide.findViewById(R.id.serviceSpinner) != null
                && ((Spinner) guide.findViewById(R.id.serviceSpinner)).getCount() > 1);
        return (Spinner) guide.findViewById(R.id.serviceSpinner);
    }

    /** Picks the first product and waits until its days have loaded (its loading dialog came and went). */
    private static void pickProduct(Spinner spinner) {
        // A new dialog count above the starting count, together with a closed latest dialog, shows
        // that the load started by the selection has ended.
        int dialogs = ShadowDialog.getShownDialogs().size();
        spinner.setSelection(1);
        TestSupport.waitFor(() -> ShadowDialog.getShownDialogs().size() > dialogs && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the guide's me tab. */
    private static void meTab(MainActivitys guide) {
        guide.findViewById(R.id.tab_guide_me).performClick();
        // rel_qh exists only once the me tab has been built.
        TestSupport.waitFor(() -> guide.findViewById(R.id.rel_qh) != null);
    }

    @Test
    public void calendarKeepsTheChosenDaysOff() {
        MainActivitys guide = open(MainActivitys.class, null);
        Spinner spinner = calendarTab(guide);
        // Confirming before a product is picked only shows a toast; the unchanged dialog count
        // shows that no request was made.
        int dialogs = ShadowDialog.getShownDialogs().size();
        guide.findViewById(R.id.confirm).performClick();
        assertEquals("请选择您要更新的服务日历", ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        pickProduct(spinner);
        CalendarPickerView picker = (CalendarPickerView) guide.findViewById(R.id.calendar);
        // The days are local midnights, because that is how they are compared with the picker's
        // selection; for today D they are D+3, D+4 and D+7.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DATE, 3);
        Date first = day.getTime();
        day.add(Calendar.DATE, 1);
        Date second = day.getTime();
        day.add(Calendar.DATE, 3);
        // D+7 is three days after D+4, so the chosen days are not all adjacent.
        Date apart = day.getTime();
        picker.selectDate(first);
        picker.selectDate(second);
        picker.selectDate(apart);
        guide.findViewById(R.id.confirm).performClick();
        TestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Moving to the me tab and then picking the product again loads the days anew, so the
        // selection checked below comes from that new load.
        meTab(guide);
        pickProduct(calendarTab(guide));
        List<Date> selected = ((CalendarPickerView) guide.findViewById(R.id.calendar)).getSelectedDates();
        assertTrue(selected.contains(first) && selected.contains(second) && selected.contains(apart));
        // day now stands at D+7, so this checks D+6, a day that was never chosen.
        day.add(Calendar.DATE, -1);
        assertFalse(selected.contains(day.getTime()));
    }

    @Test
    public void aSingleDayOffIsSentOnce() {
        MainActivitys guide = open(MainActivitys.class, null);
        Spinner spinner = calendarTab(guide);
        pickProduct(spinner);
        CalendarPickerView picker = (CalendarPickerView) guide.findViewById(R.id.calendar);
        // Each day that is already marked is selected again, which this test relies on to unmark
        // it, so only the new day remains.
        for (Date off : picker.getSelectedDates()) {
            picker.selectDate(off);
        }
        // The new day is three times 86400000 ms from now, so it keeps the current time of day
        // rather than midnight.
        picker.selectDate(new Date(System.currentTimeMillis() + 3 * 86400000L));
        guide.findViewById(R.id.confirm).performClick();
        TestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        String product = ((ProductOptions.Data) spinner.getSelectedItem()).getId();
        // Exactly one disabled_dates row for this product shows the single day was sent once.
        assertEquals(1, MapiServer.store().where("disabled_dates", "product_id", product).size());
    }

    @Test
    public void guideMeSwitchesBackToTheTouristScreen() {
        MainActivitys guide = open(MainActivitys.class, null);
        // state is set to 2 before the me tab is opened.
        YYUtil.state = 2;
        meTab(guide);
        assertEquals("李晓雪", ((TextView) guide.findViewById(R.id.name)).getText().toString());
        guide.findViewById(R.id.rel_qh).performClick();
        TestSupport.next(MainActivity.class);
        // Switching back starts MainActivity, sets state to 1 and finishes the guide screen.
        assertEquals(1, YYUtil.state);
        assertTrue(guide.isFinishing());
    }
}
