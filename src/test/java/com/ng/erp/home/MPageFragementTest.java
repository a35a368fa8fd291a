/*
 * Opens the my-page tab of HomeActivity for a seed user and checks what it shows and what each row
 * does. That covers the profile fields and avatar, the password change, the cache clear with its
 * storage permission and confirm dialog, the hotline call, the version check with its download,
 * and sign-out. openMyPage returns the fragment only after its view is shown and the name field is
 * filled, so each test starts after the profile query has answered. Permission requests are
 * answered through the RxPermissions fragment's onRequestPermissionsResult. Dialog clicks go
 * through press, whose advance(0) runs posted work before the asserts.
 */
package com.ng.erp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.R;
import com.ng.erp.login_register.ForgetPasswordActivity;
import com.ng.erp.login_register.LoginActivity;
import com.ng.erp.util.Utils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The profile, password change, cache, service call, update check and sign-out of HomeActivity's my-page tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MPageFragementTest extends AppTestBase {

    /**
     * The fragment under test; each test sets it from openMyPage before text or tap use it.
     */
    private MPageFragement page;

    /** Logs in with the saved token of seed user u{user} and opens HomeActivity's tab 2. */
    public static MPageFragement openMyPage(int user) {
        Utils.DOWNLOAD_NOW = false; // a static that an earlier test's download left set
        final HomeActivity home = login(user);
        waitFor(() -> home.mTab02 != null);
        home.tab_2.performClick();
        // tab_2 selects pager page index 1.
        assertEquals(1, home.homeViewPager.getCurrentItem());
        final MPageFragement page = home.mTab02;
        waitFor(() -> page.getView() != null && page.getView().isShown()
                && ((TextView) page.getView().findViewById(R.id.tv_ins_name)).length() > 0);
        advance(100);
        return page;
    }

    private String text(int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        page.getView().findViewById(id).performClick();
    }

    /** The latest AlertDialog other than the request's ProgressDialog, or null. */
    private static AlertDialog dialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d instanceof ProgressDialog ? null : d;
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        advance(0);
    }

    private static void grant(String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
    }

    /** Answers the permission request that the RxPermissions stand-in has open. */
    private void answer(String permission, int result) {
        page.getActivity().getFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(42, new String[]{permission}, new int[]{result});
    }

    @Test
    public void profileShowsTheUserFromQueryOwn() {
        page = openMyPage(1);
        assertEquals("王验房", text(R.id.tv_ins_name));
        assertEquals("高级验房师", text(R.id.tv_level));
        assertEquals("从业6年", text(R.id.tv_experience));
        assertEquals("4.8分", text(R.id.tv_textcore));
        assertEquals("1.0.0", text(R.id.tv_versionName));
        assertEquals("服务区域", text(R.id.tv_server));
        // The avatar loads asynchronously; the wait ends once its centre pixel matches the seed
        // picture's colour within near's tolerance.
        final ImageView avatar = page.getView().findViewById(R.id.iv_round_pic);
        waitFor(() -> near(pixel(avatar), Color.rgb(0xd9, 0x53, 0x4f)));
    }

    @Test
    public void foremanWithAZeroScoreSeesServiceFeaturesAndZero() {
        // Seed user 4 gets the other label for the service row, and a zero score shows as a plain
        // 0.
        page = openMyPage(4);
        assertEquals("服务特点", text(R.id.tv_server));
        assertEquals("0分", text(R.id.tv_textcore));
    }

    /**
     * Draws the drawable into a 32×32 ARGB bitmap and reads the centre pixel at (16,16); with no
     * drawable yet it returns 0, whose red of 0 is 217 away from 0xd9, so near rejects it.
     */
    private static int pixel(ImageView view) {
        if (view.getDrawable() == null) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 32, 32);
        view.getDrawable().draw(new Canvas(bitmap));
        return bitmap.getPixel(16, 16);
    }

    /** Glide decodes to RGB_565, so a colour of seed/red.png comes back within a few steps. */
    private static boolean near(int a, int b) {
        // Each channel must differ by less than 9; for example a decoded red of 0xd6 (214) against
        // 0xd9 (217) differs by 3 and passes.
        return Math.abs(Color.red(a) - Color.red(b)) < 9 && Math.abs(Color.green(a) - Color.green(b)) < 9
                && Math.abs(Color.blue(a) - Color.blue(b)) < 9;
    }

    @Test
    public void changedPasswordClosesHomeAndOpensLogin() {
        page = openMyPage(1);
        // layout_3 opens ForgetPasswordActivity; the reset uses the real code that the fake server
        // issued for the phone.
        tap(R.id.layout_3);
        ForgetPasswordActivity forget = next(page.getActivity(), ForgetPasswordActivity.class);
        ((TextView) forget.findViewById(R.id.phoneNum)).setText("13800000001");
        forget.findViewById(R.id.bt_sendSms).performClick();
        waitFor(() -> server.lastSmsCode("13800000001") != null);
        ((TextView) forget.findViewById(R.id.verificationcode)).setText(server.lastSmsCode("13800000001"));
        ((TextView) forget.findViewById(R.id.et_pwd1)).setText("newpass99");
        ((TextView) forget.findViewById(R.id.et_pwd2)).setText("newpass99");
        forget.findViewById(R.id.bt_login).performClick();
        // A finished reset closes both the form and the home activity, then starts the login
        // screen.
        waitFor(() -> forget.isFinishing());
        assertTrue(page.getActivity().isFinishing());
        assertEquals("newpass99", server.user("13800000001").get("password"));
        LoginActivity login = next(forget, LoginActivity.class);
        waitFor(() -> shown(login.findViewById(R.id.bt_login)));
    }

    @Test
    public void clearCacheAfterConfirmDeletesTheCacheFiles() throws Exception {
        page = openMyPage(1);
        Context context = page.getActivity();
        // A mounted state makes the external cache and storage directories usable, so all three
        // files can be created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // One file each goes in the internal cache, the external cache and the nuangguang folder
        // on external storage.
        File[] files = {new File(context.getCacheDir(), "a.tmp"), new File(context.getExternalCacheDir(), "b.tmp"),
                new File(Environment.getExternalStorageDirectory(), "nuangguang/old.apk")};
        for (File f : files) {
            f.getParentFile().mkdirs();
            assertTrue(f.createNewFile());
        }
        tap(R.id.layout_4);
        // Without the storage grant the first tap asks for it; a denial ends in a toast and
        // nothing is deleted.
        answer(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未获取到文件处理权限"));

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.layout_4);
        assertEquals("确定清除缓存吗", shadowOf(dialog()).getMessage().toString());
        // Cancelling leaves the files in place.
        press(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(files[0].exists());

        tap(R.id.layout_4);
        press(dialog(), DialogInterface.BUTTON_POSITIVE);
        for (File f : files) {
            assertFalse(f.getPath(), f.exists());
        }
        // The clear removes the nuangguang folder itself, not only its files.
        assertFalse(files[2].getParentFile().exists());
        waitForToast("缓存清除成功");
    }

    @Test
    public void callServiceDialsTheHotlineOnceGranted() {
        page = openMyPage(2);
        tap(R.id.layout_5);
        // Granting CALL_PHONE leads straight to an ACTION_DIAL intent, which opens the dialer with
        // the number rather than placing the call.
        answer(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
        Intent dial = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void otherVersionOffersTheUpdateAndQueuesTheDownload() {
        page = openMyPage(1);
        server.setVersion("2");
        tap(R.id.layout_6);
        waitFor(() -> dialog() != null);
        assertEquals("发现新版本2，请更新", shadowOf(dialog()).getMessage().toString());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted, confirming enqueues one DownloadManager request, whose id the
        // fragment keeps in page.id.
        press(dialog(), DialogInterface.BUTTON_POSITIVE);

        ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getActivity().getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        // The URL points at the fake server on port 18080, and the destination file name carries
        // the new version, 2.
        assertEquals("http://127.0.0.1:18080/download/app.apk", shadowOf(downloads.getRequest(page.id)).getUri().toString());
        assertTrue(shadowOf(downloads.getRequest(page.id)).getDestination().getPath().endsWith("/download/ng_lifehome_erp2.apk"));
        // A tap while the download is under way only toasts, so the request count stays 1.
        tap(R.id.layout_6);
        assertEquals("正在下载最新版本中...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void versionCheckIsSilentWhenEqualAndToastsWhenTheFileIsMissing() {
        page = openMyPage(1);
        // SAVE_APP_NAME is emptied so the wait below shows the check ran; an equal version sets it
        // to the version 1 name and opens no dialog.
        Utils.SAVE_APP_NAME = "";
        tap(R.id.layout_6);
        waitFor(() -> "ng_lifehome_erp1.apk".equals(Utils.SAVE_APP_NAME));
        // With no version the check fails: the failure toast shows and no dialog opens.
        server.setVersion(null);
        tap(R.id.layout_6);
        waitForToast("获取服务器更新信息失败");
        assertNull(dialog());
        // 0.9 differs from the app's version, so the prompt opens.
        server.setVersion("0.9");
        tap(R.id.layout_6);
        waitFor(() -> dialog() != null);
    }

    @Test
    public void signOutClearsTheSavedLoginAndSkipsAutoLogin() {
        page = openMyPage(3);
        // layout_7 signs out: the saved token and userId become empty strings rather than being
        // removed, and the activity finishes.
        tap(R.id.layout_7);
        assertTrue(page.getActivity().isFinishing());
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
        assertEquals("", sp.getString("token", null));
        assertEquals("", sp.getString("userId", null));
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        // formeType 1 is the extra that makes the login screen skip auto login.
        assertEquals(1, intent.getIntExtra("formeType", 0));
        // Restoring a valid token shows that the skip comes from the extra and not from the
        // emptied preferences.
        sp.edit().putString("token", "seed-token-3").putString("userId", "u3").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertFalse(shown(login.findViewById(R.id.iv_loading)));
        assertTrue(shown(login.findViewById(R.id.bt_login)));
    }
}
