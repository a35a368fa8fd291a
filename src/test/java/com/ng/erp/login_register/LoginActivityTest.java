/*
 * Builds LoginActivity with Robolectric against AppTestBase's fake server. It checks the launcher
 * entry, auto login from the LoginInfo preferences, the SMS code button and its countdown, SMS and
 * password login, and the password reset round trip. It also checks the form checks check1,
 * checkcode and check2. assertHomeOpened confirms a login: HomeActivity is started, the login is
 * finishing and a token is saved. Server answers arrive asynchronously, so tests that expect one
 * wait on a toast or on state.
 */
package com.ng.erp.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.R;
import com.ng.erp.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Auto login, SMS code, SMS and password login, password reset; the form checks. */
public class LoginActivityTest extends AppTestBase {

    private static final String PHONE = "13800000001";

    @Test
    public void launcherOpensTheLoginForm() throws Exception {
        // Resolving the launch intent from the package manager shows that LoginActivity is the
        // launcher entry, not merely present.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ng.erp");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(activity instanceof LoginActivity);
        assertTrue(shown(activity.findViewById(R.id.bt_login)));
        assertEquals("获取验证码", ((Button) activity.findViewById(R.id.bt_sendSms)).getText().toString());
    }

    @Test
    public void savedTokenLogsInAndOpensHome() {
        // seed-token-1 is what the server accepts for u1, so start() logs in without the form.
        saveLogin("u1", "seed-token-1");
        LoginActivity activity = start();
        assertHomeOpened(activity);
        assertEquals(server.user(PHONE).get("token"), prefs().getString("token", ""));
        assertEquals("u1", prefs().getString("userId", ""));
    }

    @Test
    public void refusedTokenShowsTheForm() {
        // An unknown token is refused: the loading view hides, no activity starts and the form
        // stays usable.
        saveLogin("u1", "stale-token");
        LoginActivity activity = start();
        waitForToast("登录已失效，请重新登录");
        assertFalse(shown(activity.findViewById(R.id.iv_loading)));
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.bt_sendSms).performClick();
        assertTrue(shown(activity.findViewById(R.id.tv_phones_s)));
    }

    @Test
    public void sendSmsStartsTheCountdownAndBadPhoneShowsTheHint() {
        LoginActivity activity = start();
        Button send = activity.findViewById(R.id.bt_sendSms);
        TextView hint = activity.findViewById(R.id.tv_phones_s);
        type(activity, R.id.phoneNum, "1380000000");
        // Hiding the hint first shows that the click itself shows it again for a 10-digit number.
        hint.setVisibility(View.GONE);
        send.performClick();
        assertTrue(shown(hint));
        assertEquals("   请输入11位手机号", hint.getText().toString());

        type(activity, R.id.phoneNum, "13900000099");
        send.performClick();
        // An unregistered number only toasts, and the button keeps its idle label.
        waitForToast("该手机号未注册");
        assertEquals("获取验证码", send.getText().toString());

        type(activity, R.id.phoneNum, PHONE);
        // Typing a valid phone hides the hint again.
        assertFalse(shown(hint));
        send.performClick();
        waitFor(() -> send.getText().toString().startsWith("重新获取("));
        assertFalse(send.isClickable());
        assertEquals(6, server.lastSmsCode(PHONE).length());
        // The countdown lasts 60 seconds; advancing that far restores the label and clickability.
        advance(60000);
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
    }

    @Test
    public void smsLoginWithTheIssuedCodeOpensHome() {
        LoginActivity activity = start();
        type(activity, R.id.phoneNum, PHONE);
        activity.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.bt_sendSms).performClick();
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        // Picks a code that differs from the issued one, whatever that is.
        type(activity, R.id.verificationcode, "000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000");
        activity.findViewById(R.id.bt_login).performClick();
        waitForToast("验证码错误");

        type(activity, R.id.verificationcode, server.lastSmsCode(PHONE));
        activity.findViewById(R.id.bt_login).performClick();
        assertHomeOpened(activity);
        assertEquals(PHONE, prefs().getString("userAccount", ""));
    }

    @Test
    public void passwordLoginOpensHomeAndBadPasswordsToast() {
        LoginActivity activity = start();
        TextView switcher = activity.findViewById(R.id.tv_type_pwd);
        // The label flips to the other mode, so after the tap it offers SMS login.
        switcher.performClick();
        assertEquals("短信登录", switcher.getText().toString());
        assertTrue(shown(activity.findViewById(R.id.layout_pwd)));
        assertFalse(shown(activity.findViewById(R.id.layout_vcode)));

        type(activity, R.id.phoneNum, PHONE);
        // A 3-character password fails the local format check, and no request is sent.
        type(activity, R.id.password, "abc");
        activity.findViewById(R.id.bt_login).performClick();
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.password, "abc99999");
        activity.findViewById(R.id.bt_login).performClick();
        waitForToast("密码错误");
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.password, "abc12345");
        activity.findViewById(R.id.bt_login).performClick();
        assertHomeOpened(activity);
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        LoginActivity login = start();
        login.findViewById(R.id.tv_type_pwd).performClick();
        login.findViewById(R.id.forget_password).performClick();
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.phoneNum, PHONE);
        Button send = forget.findViewById(R.id.bt_sendSms);
        send.performClick();
        // The reset screen's countdown label starts with a parenthesis, unlike the login button's.
        waitFor(() -> send.getText().toString().startsWith("("));
        type(forget, R.id.verificationcode, server.lastSmsCode(PHONE));
        type(forget, R.id.et_pwd1, "newpass88");
        type(forget, R.id.et_pwd2, "newpass88");
        forget.findViewById(R.id.bt_login).performClick();
        waitForToast("密码修改成功");
        assertTrue(forget.isFinishing());
        assertEquals("newpass88", server.user(PHONE).get("password"));

        // The login form is still in password mode from the earlier switch, so the new password
        // signs in.
        type(login, R.id.phoneNum, PHONE);
        type(login, R.id.password, "newpass88");
        login.findViewById(R.id.bt_login).performClick();
        assertHomeOpened(login);
    }

    @Test
    public void checksAcceptOnlyAValidPhoneAndCodeOrPassword() {
        LoginActivity activity = start();
        View hint = activity.findViewById(R.id.tv_phones_s);
        assertFalse(activity.check1("1380000000", "abc12345"));
        assertTrue(shown(hint));
        // A phone starting with 2 fails checkcode.
        assertFalse(activity.checkcode("23800000001", "123456"));
        // Rejected are 7 characters, digits only, letters only, an underscore and 21 characters; 8
        // and 20 characters with letters and digits are accepted below.
        for (String bad : new String[]{"abc1234", "12345678", "abcdefgh", "abc_12345", "abc123456789012345678"}) {
            ShadowToast.reset();
            assertFalse(bad, activity.check1(PHONE, bad));
            assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(activity.check1(PHONE, "abc12345"));
        assertTrue(activity.check1(PHONE, "abc12345678901234567"));
        assertFalse(activity.checkcode(PHONE, ""));
        // checkcode only needs a non-empty code.
        assertTrue(activity.checkcode(PHONE, "1"));

        // check2 follows the current mode: in SMS mode an empty code fails and the password is
        // ignored, while a bad phone still shows the hint.
        assertFalse(activity.check2(PHONE, "abc12345", ""));
        assertFalse(shown(hint));
        assertTrue(activity.check2(PHONE, "", "1"));
        assertFalse(activity.check2("1380000000", "", "1"));
        assertTrue(shown(hint));
        // After switching to password mode the password is checked and the code is ignored.
        activity.findViewById(R.id.tv_type_pwd).performClick();
        assertFalse(activity.check2(PHONE, "abc", "1"));
        assertTrue(activity.check2(PHONE, "abc12345", ""));
    }

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void assertHomeOpened(Activity activity) {
        // Peeking leaves the intent queued for the get below.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Any non-empty token counts, since its value comes from the server.
        assertNotEquals("", prefs().getString("token", ""));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
    }

    /**
     * Writes what an earlier login leaves, so start() tries auto login with this token.
     */
    private static void saveLogin(String userId, String token) {
        prefs().edit().putString("userId", userId).putString("token", token).putString("userAccount", PHONE).commit();
    }
}
