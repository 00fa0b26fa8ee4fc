/*
 * Robolectric tests of the two ways into a chat, run against the server started before each test.
 * A consult or contact click starts MainActivity with state "1", which starts an IM link that must
 * resolve to ConversationActivity. chatFrom follows that hop, next waits for each started intent,
 * and localTimes gives the local-time labels the test accepts.
 */
package com.tortelin.youyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelin.youyou.activity.Kefu_GrMessage;
import com.tortelin.youyou.activity.MainActivitys;
import com.tortelin.youyou.activity.SyCityLvListDetail;
import com.tortelin.youyou.adapter.OrderListAdapter;
import com.tortelin.youyou.fragment.AllOrderFragment;
import com.tortelin.youyou.rongyun.ConversationActivity;
import com.tortelin.youyou.rongyun.ConversationListActivity;
import com.tortelin.youyou.rongyun.CsActivity;
import com.tortelin.youyou.util.YYUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** C1: chat with a guide (a product's "consult") or with a tourist (the guide's "contact the tourist"). */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    private static Intent next() {
        Intent[] next = new Intent[1];
        // Polls until some activity is started; the one-slot array carries the intent out of the
        // lambda.
        TestSupport.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Follows MainActivity state "1" to the chat screen the IM link resolves to. */
    private static ConversationActivity chatFrom(Intent toMain) {
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals("1", toMain.getStringExtra("state"));
        // Building MainActivity from that intent makes it start the chat link, which next picks
        // up.
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        Intent link = next();
        // Resolves the link through the manifest's intent filters, as the system would.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(ConversationActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(ConversationActivity.class, link).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The local time shown for a time zone (minutes east of UTC), now and a minute on. */
    private static List<String> localTimes(int minutes) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Adds the offset to the current time and formats it in GMT, so 540 minutes gives the
        // clock at UTC+9.
        long at = System.currentTimeMillis() + minutes * 60000L;
        // A minute later is also accepted in case the clock ticks over between the screen's
        // reading and this one.
        return Arrays.asList("当地时间:" + format.format(at), "当地时间:" + format.format(at + 60000));
    }

    @Test
    public void consultOpensTheChatWithTheGuideAndItsPhonePane() {
        TestSupport.signInTourist();
        SyCityLvListDetail detail = Robolectric.buildActivity(SyCityLvListDetail.class, new Intent()
                .putExtra(SyCityLvListDetail.PRODUCT_ID, "3001").putExtra(SyCityLvListDetail.CITY_ID, "101")
                .putExtra(SyCityLvListDetail.GUIDE_USERID, "1002").putExtra(SyCityLvListDetail.GUIDE_USERNAME, "李晓雪")
                .putExtra(SyCityLvListDetail.CITY, "东京")).setup().get();
        // The consult button starts the MainActivity hop to the guide's chat.
        detail.findViewById(R.id.btn_zixun).performClick();

        ConversationActivity chat = chatFrom(next());
        assertEquals("李晓雪", text(chat, R.id.txt_df_username));
        // The container fragment shows the partner's name and id.
        assertEquals("李晓雪 (1002)", ((TextView) chat.getSupportFragmentManager()
                .findFragmentById(R.id.container).getView()).getText().toString());
        TestSupport.waitFor(() -> text(chat, R.id.txt_time).length() > 0);
        // The guide's local time is shown for UTC+9.
        assertTrue(localTimes(540).contains(text(chat, R.id.txt_time)));

        // Opens the phone pane, which loads the guide's number as prefix and phone joined by a
        // dot.
        chat.findViewById(R.id.img_geren).performClick();
        TestSupport.waitFor(() -> chat.findViewById(R.id.txt_tel) != null && text(chat, R.id.txt_tel).startsWith("86."));
        assertEquals("86.13800000002", text(chat, R.id.txt_tel));
    }

    @Test
    public void leavingThePhonePaneBeforeItsReplyOnlyClosesItsDialog() {
        TestSupport.signInTourist();
        // The chat is opened straight from the link, so USER_IDS is set by hand, as MainActivity
        // would set it.
        ConversationListActivity.USER_IDS = "1002";
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.tortelin.youyou/conversation/private?targetId=1002&title=李晓雪"))).setup().get();
        TestSupport.waitFor(() -> text(chat, R.id.txt_time).length() > 0);
        chat.findViewById(R.id.img_geren).performClick();
        chat.getSupportFragmentManager().executePendingTransactions();
        // Switches back to messages before the phone reply arrives; the only effect should be that
        // the dialog closes.
        chat.findViewById(R.id.message).performClick();
        chat.getSupportFragmentManager().executePendingTransactions();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePhonePaneWithoutASessionOnlyClosesItsDialog() {
        // There is no sign-in here, so the pane has no session to fetch with.
        ConversationListActivity.USER_IDS = "1002";
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.tortelin.youyou/conversation/private?targetId=1002&title=李晓雪"))).setup().get();
        chat.findViewById(R.id.img_geren).performClick();
        chat.getSupportFragmentManager().executePendingTransactions();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With nothing loaded, the pane shows the 暂无 placeholder.
        assertEquals("暂无", text(chat, R.id.txt_tel));
    }

    @Test
    public void guidesContactTheTouristOpensTheChatWithTheTourist() {
        TestSupport.signIn("86.13800000002", "guide123");
        // Set before MainActivitys is built.
        YYUtil.state = 2;
        MainActivitys guide = Robolectric.buildActivity(MainActivitys.class).setup().get();
        ListView[] list = new ListView[1];
        // Polls the fragment list until an AllOrderFragment's list view has an adapter with rows.
        TestSupport.waitFor(() -> {
            for (Fragment f : guide.getSupportFragmentManager().getFragments()) {
                if (f instanceof AllOrderFragment && f.getView() != null) {
                    list[0] = (ListView) f.getView().findViewById(R.id.listView);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 0;
        });
        OrderListAdapter orders = (OrderListAdapter) list[0].getAdapter();
        int established = 0;
        // Finds the row of order 5005 by scanning the ids from the top.
        while (!"5005".equals(orders.getItem(established).getId())) {
            established++;
        }
        View row = orders.getView(established, null, list[0]);
        assertEquals("联系游客", ((TextView) row.findViewById(R.id.button1)).getText().toString());
        row.findViewById(R.id.button1).performClick();

        ConversationActivity chat = chatFrom(next());
        assertEquals("王小明", text(chat, R.id.txt_df_username));
        TestSupport.waitFor(() -> text(chat, R.id.txt_time).length() > 0);
        // The tourist's local time is shown for UTC+8.
        assertTrue(localTimes(480).contains(text(chat, R.id.txt_time)));
        // The phone pane button is hidden on the guide's side.
        assertEquals(View.GONE, chat.findViewById(R.id.img_geren).getVisibility());
    }

    /** Screens nothing opens: the customer-service chat through its IM link, and the partner's card. */
    @Test
    public void customerServiceChatAndPartnerCardOpenByIntent() {
        TestSupport.signInTourist();
        // A customer_service link must resolve to CsActivity, not to ConversationActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.tortelin.youyou/conversation/customer_service?targetId=kf&title=客服"));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(CsActivity.class.getName(), target.activityInfo.name);
        assertEquals("客服", text(Robolectric.buildActivity(CsActivity.class, link).setup().get(), R.id.txt_df_username));

        // The card loads the number of the partner named by USER_IDS.
        ConversationListActivity.USER_IDS = "1003";
        Kefu_GrMessage card = Robolectric.buildActivity(Kefu_GrMessage.class).setup().get();
        TestSupport.waitFor(() -> text(card, R.id.txt_tel).length() > 0);
        assertEquals("86.13800000003", text(card, R.id.txt_tel));
    }
}
