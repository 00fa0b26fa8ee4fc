/*
 * Robolectric tests cover the customer-service tab, feedback with and without a photo, a quick
 * requirement and a custom trip, all run against the local server. The static helpers here are
 * also imported by MeTest. They wait by polling TestSupport.waitFor and bring screens to a running
 * state with Robolectric.buildActivity. They find views by id, or by type with a depth-first
 * search. A picker is driven by opening it with the intent the screen started, clicking its first
 * row, then feeding its result back to that screen. Network failure is simulated by pointing
 * YYUtil.BaseUrl at a port where nothing answers. Results are then checked in the server's stored
 * rows.
 */
package com.tortelin.youyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarPickerView;
import com.tortelin.youyou.activity.CountriesActivity;
import com.tortelin.youyou.activity.CustomActivity;
import com.tortelin.youyou.activity.Kefu_Fk;
import com.tortelin.youyou.activity.Kefu_Tjxqs;
import com.tortelin.youyou.activity.Reg_Address;
import com.tortelin.youyou.activity.TouristCsActivity;
import com.tortelin.youyou.util.YYUtil;
import com.tortelin.youyou.adapter.ReservationChildAdapter;
import com.wq.photo.MediaChoseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import server.MapiServer;

/** T12 to T15: the customer-service tab, feedback, a quick requirement, a custom trip. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Before
    public void setUp() {
        // Only the server is started here; tests that need a user call signInTourist themselves.
        TestSupport.startServer();
    }

    // --- helpers shared with MeTest ---

    /** Waits for the next activity a screen starts and checks its class. */
    static Intent next(Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started screens in order; the wait repeats until one is queued.
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup brings the activity through creation to a resumed, visible state; a null intent
        // opens it without extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Casting to TextView also covers EditText, which extends it.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        // An id missing from the tree makes findViewById return null, and getText then fails the
        // test with a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void waitForToast(String text) {
        // Only the most recent toast is compared, so an earlier matching toast that has since been
        // replaced does not count.
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the latest progress dialog (Dialogs) is closed: the reply has been handled. */
    static void waitForReply() {
        // A dialog must already have been shown, since getLatestDialog is dereferenced directly.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** Points the app at a port where nothing answers, as when the network is down. */
    static void noNetwork() {
        // Port 1 is not listening, so every request after this point fails to connect for the rest
        // of the test.
        YYUtil.BaseUrl = "http://127.0.0.1:1/mapi/";
    }

    /** Waits for the server-error toast, and checks that the progress dialog is closed. */
    static void waitForFailureShown() {
        waitForToast("服务器异常");
        // The failure path must both toast and close the progress dialog; a toast alone would
        // leave it showing.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** The rows the server stored in a table. */
    static List<JsonObject> stored(String table) {
        return MapiServer.store().list(table);
    }

    /** Hands the result of a picker back to the screen that asked for it. */
    static void returnResult(Activity screen, Intent request, Activity picker) {
        // The picker must have called finish. Its result code and data are then read from its
        // shadow and delivered to the screen for the original request.
        assertTrue(picker.isFinishing());
        ShadowActivity result = shadowOf(picker);
        shadowOf(screen).receiveResult(request, result.getResultCode(), result.getResultIntent());
    }

    /** Puts a picture on the device's storage and picks it in the photo picker the screen just opened. */
    static void pickPhoto(Activity screen) throws IOException {
        // A 16x16 PNG is written into DCIM before the picker opens, so the picker has a photo at
        // row 0.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This must follow the screen's click, since it waits for the intent that click started.
        Intent request = next(MediaChoseActivity.class);
        MediaChoseActivity picker = open(MediaChoseActivity.class, request);
        shadowOf(find(picker.getWindow().getDecorView(), ListView.class)).performItemClick(0);
        returnResult(screen, request, picker);
    }

    /** Picks the first region (中国, 86) in the region picker the screen just opened. */
    static void pickRegion(Activity screen) {
        Intent request = next(Reg_Address.class);
        Reg_Address picker = open(Reg_Address.class, request);
        // Row 0 is the region that pickRegion's callers expect in stored phones with the "86."
        // prefix.
        shadowOf((ListView) picker.findViewById(R.id.list_address)).performItemClick(0);
        returnResult(screen, request, picker);
    }

    /** Selects a range of days from now in the calendar dialog that is showing, and confirms it. */
    static void pickDays(int from, int to) {
        // The latest alert dialog must be the calendar one that the screen has just shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CalendarPickerView calendar = find(dialog.getWindow().getDecorView(), CalendarPickerView.class);
        // One day is 24 x 60 x 60 x 1000 = 86,400,000 ms, kept in long.
        long day = 24L * 60 * 60 * 1000;
        // The first call marks the start and the second marks the end; pickDays(3, 5) selects
        // three to five days from now.
        calendar.selectDate(new Date(System.currentTimeMillis() + from * day));
        calendar.selectDate(new Date(System.currentTimeMillis() + to * day));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's handler and anything it posts before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The search is depth-first and pre-order: the view itself is tested first, then each child
     * left to right. It returns the first match, or null when none is found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the count button at this position of a count row (ReservationAdapter). */
    static void tapCount(Activity screen, int id, int position) {
        RecyclerView row = (RecyclerView) screen.findViewById(id);
        // The row at this position is bound only after layout, so the method waits for its view
        // holder before clicking it.
        TestSupport.waitFor(() -> row.findViewHolderForAdapterPosition(position) != null);
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    // --- tests ---

    @Test
    public void serviceTabShowsTheServersPhones() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_kf).performClick();
        // The tab's views exist only once the tab is built, and their text only after the server
        // replies, so both are checked before reading.
        TestSupport.waitFor(() -> main.findViewById(R.id.txt_guolei) != null && text(main, R.id.txt_guolei).length() > 0);
        assertEquals("400-000-0001", text(main, R.id.txt_guolei));
        assertEquals("+86-10-0000-0002", text(main, R.id.txt_guowai));

        main.findViewById(R.id.rel_haiwai).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定拨打电话+86-10-0000-0002吗？", shadowOf(call).getMessage().toString());
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm handler start the call activity before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:+86-10-0000-0002", dial.getData().toString());

        main.findViewById(R.id.rel_fankui).performClick();
        next(Kefu_Fk.class);
    }

    @Test
    public void serviceTabWithoutNetworkClosesItsDialogAndSaysSo() {
        MainActivity main = open(MainActivity.class, null);
        // The network is cut before the tab is clicked, so the tab's first load is the request
        // that fails.
        noNetwork();
        main.findViewById(R.id.tab_kf).performClick();
        waitForToast("加载失败,请检查网络");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedbackWithAPhotoIsStored() throws IOException {
        TestSupport.signInTourist();
        Kefu_Fk feedback = open(Kefu_Fk.class, null);
        type(feedback.getWindow().getDecorView(), R.id.edit_gaiyao, "地图打不开");
        type(feedback.getWindow().getDecorView(), R.id.edit_miaoshu, "点目的地后一直空白");
        feedback.findViewById(R.id.circularImage).performClick();
        pickPhoto(feedback);
        // The picked photo is uploaded at once, and the wait ends when that upload's dialog
        // closes; the media row exists before the submit.
        waitForReply();
        assertEquals(1, stored("media").size());
        feedback.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(feedback::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject row = stored("feedback").get(0);
        assertEquals("advice", row.get("type").getAsString());
        assertEquals("地图打不开", row.get("name").getAsString());
        assertEquals("1001", row.get("user_id").getAsString());
        // The feedback row links the upload by the media row's id.
        assertEquals(stored("media").get(0).get("id").getAsString(), row.get("image_id").getAsString());
    }

    @Test
    public void theServicePhonesWithoutANetworkCloseTheDialog() {
        // Cutting the network before the screen opens makes its first request fail.
        noNetwork();
        open(TouristCsActivity.class, null);
        waitForFailureShown();
    }

    @Test
    public void feedbackWithoutANetworkClosesTheDialogAndKeepsTheForm() {
        TestSupport.signInTourist();
        Kefu_Fk feedback = open(Kefu_Fk.class, null);
        type(feedback.getWindow().getDecorView(), R.id.edit_gaiyao, "地图打不开");
        type(feedback.getWindow().getDecorView(), R.id.edit_miaoshu, "点目的地后一直空白");
        noNetwork();
        feedback.findViewById(R.id.btn_submit).performClick();
        waitForFailureShown();
        assertTrue(!feedback.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDamagedPhotoIsUploadedAsItIs() throws IOException {
        TestSupport.signInTourist();
        Kefu_Fk feedback = open(Kefu_Fk.class, null);
        feedback.findViewById(R.id.circularImage).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cut.jpg"))) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0, 1, 2});
        }
        Intent request = next(MediaChoseActivity.class);
        MediaChoseActivity picker = open(MediaChoseActivity.class, request);
        shadowOf(find(picker.getWindow().getDecorView(), ListView.class)).performItemClick(0);
        returnResult(feedback, request, picker);
        waitForReply();
        assertEquals(1, stored("media").size());
        // Besides the one upload, the screen leaves no zero-length file in its cache directory.
        assertEquals(0, feedback.getCacheDir().listFiles(file -> file.length() == 0).length);
    }

    @Test
    public void quickRequirementWithACityFromTheListIsStored() {
        TestSupport.signInTourist();
        Kefu_Tjxqs requirement = open(Kefu_Tjxqs.class, null);
        requirement.findViewById(R.id.relativeLayout).performClick();
        Intent request = next(CountriesActivity.class);
        CountriesActivity countries = open(CountriesActivity.class, request);
        ListView list = (ListView) countries.findViewById(R.id.listView);
        // The city list is filled asynchronously, so rows are read only after the list has an
        // adapter.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Row 1 is built through getView, and its text is checked before it is clicked.
        View tokyo = list.getAdapter().getView(1, null, list);
        assertEquals("东京", text(tokyo, android.R.id.text1));
        tokyo.performClick();
        // Clicking the row finishes the picker; its result fills the city field.
        returnResult(requirement, request, countries);
        assertEquals("日本 东京", text(requirement, R.id.txt_city));

        // Position 1 of the count row is recorded as two people.
        tapCount(requirement, R.id.recyclerView, 1);
        requirement.findViewById(R.id.lin_startdate).performClick();
        pickDays(3, 5);
        type(requirement.getWindow().getDecorView(), R.id.detail, "想找会说中文的向导");
        requirement.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(requirement::isFinishing);

        JsonObject row = stored("feedback").get(0);
        assertEquals("requirements", row.get("type").getAsString());
        // Picking that city row stores city_id 101.
        assertEquals("101", row.get("city_id").getAsString());
        assertEquals("2", row.get("number_of_people").getAsString());
        assertEquals("1001", row.get("user_id").getAsString());
    }

    @Test
    public void customTripIsStored() {
        TestSupport.signInTourist();
        CustomActivity custom = open(CustomActivity.class, null);
        // The contact name is prefilled from the signed-in user, and the code row is hidden for
        // this account.
        assertEquals("王小明", text(custom, R.id.name));
        assertEquals(View.GONE, custom.findViewById(R.id.codeLayout).getVisibility());
        type(custom.getWindow().getDecorView(), R.id.address, "京都");
        custom.findViewById(R.id.lin_startdate).performClick();
        pickDays(10, 12);
        tapCount(custom, R.id.people, 1);
        // Position 0 of the children row is recorded as zero children.
        tapCount(custom, R.id.childPeople, 0);
        assertEquals("0", text(((RecyclerView) custom.findViewById(R.id.childPeople)).findViewHolderForAdapterPosition(0).itemView, R.id.radio));
        custom.findViewById(R.id.submit).performClick();
        // The screen shows a support-library AlertDialog after submitting; the stored row is read
        // only once it has appeared.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        JsonObject row = stored("feedback").get(0);
        assertEquals("customize", row.get("type").getAsString());
        assertEquals("京都", row.get("name").getAsString());
        // The phone comes from the signed-in account with its region prefix, not from the form.
        assertEquals("86.13800000001", row.get("phone").getAsString());
        assertEquals("2", row.get("number_of_people").getAsString());
        assertEquals("0", row.get("number_of_children").getAsString());
    }

    @Test
    public void aCountCheckedAfterScrollingIsTheOneRecorded() {
        CustomActivity custom = open(CustomActivity.class, null);
        RecyclerView children = (RecyclerView) custom.findViewById(R.id.childPeople);
        // Twenty horizontal scrolls of 200 px, each followed by idling, push the first items off
        // screen so their views can be recycled.
        for (int i = 0; i < 20; i++) {
            children.scrollBy(200, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((ReservationChildAdapter) children.getAdapter()).checked(0);
        // Checking position 0 through the adapter after scrolling must still record one person.
        assertEquals(1, ((ReservationChildAdapter) children.getAdapter()).getPeople());
    }

    @Test
    public void customTripWithoutADestinationOnlyToasts() {
        CustomActivity custom = open(CustomActivity.class, null);
        custom.findViewById(R.id.submit).performClick();
        // An empty destination only toasts; idling then runs any posted work, after which the
        // feedback table must still be empty.
        assertEquals("请输入目的地", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored("feedback").isEmpty());
    }
}
