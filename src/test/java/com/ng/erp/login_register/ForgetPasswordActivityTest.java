/*
 * Calls ForgetPasswordActivity.check directly on a set-up activity, first with six inputs that
 * each fail at one field, then with one fully valid input. Each row holds phone, code, password,
 * repeat and the one toast expected. Resetting ShadowToast before each call makes that toast the
 * latest and only one.
 */
package com.ng.erp.login_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ng.erp.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** ForgetPasswordActivity.check: only the first missing or wrong field is reported. */
public class ForgetPasswordActivityTest extends AppTestBase {

    @Test
    public void checkReportsTheFirstFault() {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // Rows follow check's order: a 10-digit phone, an 11-digit one starting with 12, then each
        // later field missing or mismatched while all earlier ones are valid.
        String[][] cases = {
                {"1380000000", "123456", "abc12345", "abc12345", "请输入11位手机号"},
                {"12800000001", "123456", "abc12345", "abc12345", "请输入11位手机号"},
                {"13800000001", "", "", "", "请输入验证码"},
                {"13800000001", "123456", "", "", "请输入新密码"},
                {"13800000001", "123456", "abc12345", "", "请再次输入新密码"},
                {"13800000001", "123456", "abc12345", "abc12346", "两次密码输入不一致"},
        };
        for (String[] c : cases) {
            ShadowToast.reset();
            assertFalse(c[4], activity.check(c[0], c[1], c[2], c[3]));
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        assertTrue(activity.check("13800000001", "123456", "abc12345", "abc12345"));
        // A valid form passes without any toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
