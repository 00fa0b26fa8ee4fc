/*
 * Runs the sign-in, registration, password reset, password change and sign-out flows through the
 * app's own screens against a freshly reset server. Each screen is built with open and filled with
 * type, then moved on with clicks. The activity that a click starts is taken with
 * TestSupport.next, which checks its class, and is then built from that same intent so its extras
 * carry over. Picker results are handed back with receiveResult. Outcomes are read from the stored
 * user through User, from YYUtil.user, from toasts and dialogs, and from the server's store.
 */
package com.tortelin.youyou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import com.tortelin.youyou.MainActivity;
import com.tortelin.youyou.R;
import com.tortelin.youyou.TestSupport;
import com.tortelin.youyou.entity.sp.User;
import com.tortelin.youyou.util.YYUtil;
import com.wq.photo.MediaChoseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import server.MapiServer;

/** A2 to A5: sign in, register, reset the password, change it, sign out; from the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The application whose shared preferences User reads; it is set after the server and session
     * are reset.
     */
    private Application app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** Waits for the next activity a screen starts and checks its class. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume; a null intent starts the screen with no extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Reads the field as a String so it can be compared with equals or checked for emptiness.
     */
    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    /** Taps "me" on the main screen, which opens sign-in when no one is signed in. */
    private LoginActivity loginFromMainScreen() {
        // Sign-in can only be reached from the main screen's me tab, which opens it because
        // startServer leaves YYUtil.user empty.
        open(MainActivity.class, null).findViewById(R.id.tab_me).performClick();
        return open(LoginActivity.class, TestSupport.next(LoginActivity.class));
    }

    private void signIn(LoginActivity login, String number, String password) {
        type(login, R.id.edit_username, number);
        type(login, R.id.edit_pwd, password);
        login.findViewById(R.id.btn_submit).performClick();
        // A successful sign-in starts MainActivity; next fails the test if another screen starts,
        // or if nothing starts within thirty seconds.
        TestSupport.next(MainActivity.class);
    }

    /** Picks the first region (中国, 86) in the picker the screen just opened, and hands it back. */
    private void pickRegion(Activity screen) {
        Intent request = TestSupport.next(Reg_Address.class);
        Reg_Address picker = open(Reg_Address.class, request);
        // Clicking row 0 runs the picker's item listener, which sets its result code and intent on
        // the activity.
        shadowOf((ListView) picker.findViewById(R.id.list_address)).performItemClick(0);
        ShadowActivity result = shadowOf(picker);
        // The result is delivered to the requesting screen's onActivityResult under the request it
        // was started with.
        shadowOf(screen).receiveResult(request, result.getResultCode(), result.getResultIntent());
    }

    @Test
    public void signInWithTheSeededTourist() {
        signIn(loginFromMainScreen(), "13800000001", "tourist123");
        assertEquals("1001", User.getId(app));
        assertEquals("王小明", User.getName(app));
        assertEquals(1, YYUtil.user.size());
        // Checks every stored preference value, so the password must not be kept under any key.
        assertTrue("no password kept", !app.getSharedPreferences("userinfo", 0).getAll().containsValue("tourist123"));
        // The token is waited for rather than asserted, since it may be stored after the
        // MainActivity start that signIn waited for.
        TestSupport.waitFor(() -> !User.getToken(app).isEmpty());
    }

    @Test
    public void emptyPasswordOnlyToasts() {
        LoginActivity login = loginFromMainScreen();
        type(login, R.id.edit_username, "13800000001");
        // The latest dialog is captured before the tap; assertSame then proves that no loading
        // dialog appeared, so the check stopped before any request was sent.
        Dialog before = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertSame("no loading dialog", before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity login = loginFromMainScreen();
        type(login, R.id.edit_username, "13800000001");
        type(login, R.id.edit_pwd, "wrong");
        login.findViewById(R.id.btn_submit).performClick();
        // The refusal comes from the server's reply, so the toast has to be waited for.
        TestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(YYUtil.user.isEmpty());
    }

    /** Register, step 1 up to the request for the code; returns the screen. */
    private Register registerWithCode(String number) {
        loginFromMainScreen().findViewById(R.id.txt_register).performClick();
        Register register = open(Register.class, TestSupport.next(Register.class));
        register.findViewById(R.id.re_address).performClick();
        pickRegion(register);
        assertEquals("中国", text(register, R.id.edit_address));
        type(register, R.id.edit_tel, number);
        register.findViewById(R.id.btn_yzm).performClick();
        // During registration the code shows up in edit_yzm once the request for it returns; the
        // password is typed only after that.
        TestSupport.waitFor(() -> !text(register, R.id.edit_yzm).isEmpty());
        type(register, R.id.edit_pwd, "secret9");
        // Returns right after submit without waiting, so each caller checks its own outcome:
        // either Register2 starts, or a refusal toast appears.
        register.findViewById(R.id.btn_submit).performClick();
        return register;
    }

    @Test
    public void registerANewPhoneWithAnAvatar() throws Exception {
        // The photo goes under the emulated external storage so that MediaChoseActivity lists it
        // first; the path check on the chooser's result confirms this.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        photo.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/server/img/avatar.png")) {
            Files.copy(in, photo.toPath());
        }
        registerWithCode("13900000009");
        Register2 details = open(Register2.class, TestSupport.next(Register2.class));
        type(details, R.id.edit_name, "赵六");
        details.findViewById(R.id.btn_boy).performClick();
        details.findViewById(R.id.circularImage).performClick();
        Intent request = TestSupport.next(MediaChoseActivity.class);
        MediaChoseActivity chooser = open(MediaChoseActivity.class, request);
        shadowOf((ListView) chooser.findViewById(android.R.id.list)).performItemClick(0);
        assertEquals(photo.getAbsolutePath(), shadowOf(chooser).getResultIntent().getStringArrayListExtra("data").get(0));
        // The chooser's result intent, holding the photo path in its data list, is handed to the
        // details screen as RESULT_OK.
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        // imgId starts at -1 and changes once the picked photo has been handled; only then is the
        // form submitted.
        TestSupport.waitFor(() -> details.imgId != -1);
        details.findViewById(R.id.btn_submit).performClick();
        TestSupport.next(MainActivity.class);
        assertTrue(!User.getId(app).isEmpty());
        assertEquals("赵六", User.getName(app));
        assertEquals("male", User.getSex(app));
        // The stored phone joins the dialling code of the picked region to the number with a dot,
        // giving 86.13900000009.
        assertEquals("86.13900000009", User.getPhone(app));
        assertTrue(User.getIcon(app).endsWith("/img/media-1.png"));
    }

    @Test
    public void registeringATakenPhoneIsRefused() {
        registerWithCode("13800000001");
        TestSupport.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal no further screen may have been started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void resetThePasswordThenSignInWithIt() {
        loginFromMainScreen().findViewById(R.id.txt_wjmm).performClick();
        UserWjmm forgot = open(UserWjmm.class, TestSupport.next(UserWjmm.class));
        forgot.findViewById(R.id.edit_address).performClick();
        pickRegion(forgot);
        type(forgot, R.id.edit_tel, "13800000001");
        forgot.findViewById(R.id.btn_yzm).performClick();
        TestSupport.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // In the reset flow the code is not filled into the field; the test reads it from the
        // server's sms_codes rows for that phone and uses the first match.
        assertEquals("the code reaches only the phone", "", text(forgot, R.id.edit_yzm));
        type(forgot, R.id.edit_yzm, MapiServer.store().where("sms_codes", "phone", "86.13800000001").get(0).get("code").getAsString());
        forgot.findViewById(R.id.btn_submit).performClick();
        UserWjmm2 reset = open(UserWjmm2.class, TestSupport.next(UserWjmm2.class));
        // The second reset screen reuses the edit_tel and edit_yzm ids for the new password and
        // its repeat.
        type(reset, R.id.edit_tel, "newpass1");
        type(reset, R.id.edit_yzm, "newpass1");
        reset.findViewById(R.id.btn_submit).performClick();
        // After the reset, sign-in starts again; signing in with the new password proves the
        // server stored it.
        signIn(open(LoginActivity.class, TestSupport.next(LoginActivity.class)), "13800000001", "newpass1");
        assertEquals("1001", User.getId(app));
    }

    @Test
    public void aShortNewPasswordIsRefusedWithAMessage() {
        // The screen is opened directly with no extras, because a short password is refused before
        // any request is made.
        UserWjmm2 reset = open(UserWjmm2.class, null);
        type(reset, R.id.edit_tel, "abc");
        type(reset, R.id.edit_yzm, "abc");
        reset.findViewById(R.id.btn_submit).performClick();
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());
        // No dialog was ever shown in this test, so the latest dialog is null rather than merely
        // closed.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Signs in the seeded tourist and opens the settings screen. */
    private GeRen_App_SheZhi settings() {
        // Settings are opened directly after signIn has waited for the main screen, so the user is
        // already stored.
        signIn(loginFromMainScreen(), "13800000001", "tourist123");
        return open(GeRen_App_SheZhi.class, null);
    }

    @Test
    public void changeThePassword() {
        settings().findViewById(R.id.rel_repwd).performClick();
        GeRen_ChangePwd change = open(GeRen_ChangePwd.class, TestSupport.next(GeRen_ChangePwd.class));
        type(change, R.id.edit_pwd, "tourist123");
        type(change, R.id.new_pwd, "changed1");
        type(change, R.id.new_pwd2, "changed1");
        change.findViewById(R.id.btn_submit).performClick();
        // The screen finishes once the server accepts the change, and the success toast is read
        // after that.
        TestSupport.waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Only the in-memory user list is cleared, which is enough to make the me tab open sign-in
        // again.
        YYUtil.user.clear();
        signIn(loginFromMainScreen(), "13800000001", "changed1");
    }

    @Test
    public void aWrongCurrentPasswordIsRefused() {
        settings().findViewById(R.id.rel_repwd).performClick();
        GeRen_ChangePwd change = open(GeRen_ChangePwd.class, TestSupport.next(GeRen_ChangePwd.class));
        type(change, R.id.edit_pwd, "wrong");
        type(change, R.id.new_pwd, "changed1");
        type(change, R.id.new_pwd2, "changed1");
        change.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(() -> "当前密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!change.isFinishing());
    }

    @Test
    public void signOut() {
        settings().findViewById(R.id.rel_exit).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog signs out and restarts the main screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent main = TestSupport.next(MainActivity.class);
        // The restarted main screen receives state 0, and both the in-memory list and the stored
        // id are empty after sign-out.
        assertEquals("0", main.getStringExtra("state"));
        assertTrue(YYUtil.user.isEmpty());
        assertEquals("", User.getId(app));
        // The me tab on the restarted main screen opens sign-in again.
        open(MainActivity.class, main).findViewById(R.id.tab_me).performClick();
        TestSupport.next(LoginActivity.class);
    }

    @Test
    public void settingsRowsOpenAboutAndTerms() {
        // No one is signed in here; the about and terms rows still open their screens.
        GeRen_App_SheZhi settings = open(GeRen_App_SheZhi.class, null);
        settings.findViewById(R.id.rel_gy).performClick();
        TestSupport.next(GeRen_Gywm.class);
        settings.findViewById(R.id.rel_fw).performClick();
        TestSupport.next(GeRen_Fwqy.class);
    }
}
