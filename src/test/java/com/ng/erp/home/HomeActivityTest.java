/*
 * Drives HomeActivity through AppTestBase's login and fake server to check three things: the
 * version prompt shown at start, which server version strings count as an update, and leaving home
 * with the back key. Each case sets the server's version, logs in seed user 1, then waits for
 * either the update AlertDialog or the home view pager's adapter, since the tabs only come once
 * the version check has ended. The latest recorded dialog stays the same across logins within one
 * test, so checks compare against the dialog that was latest before the login.
 */
package com.ng.erp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import com.ng.erp.AppTestBase;
import com.ng.erp.NgApplication;
import com.ng.erp.util.Utils;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The version check at home start, leaving home and the version comparison. */
public class HomeActivityTest extends AppTestBase {

    /**
     * ShadowAlertDialog also records ProgressDialogs, which are AlertDialogs; mapping them to null
     * keeps a request's loading spinner from passing for the update prompt.
     */
    private static AlertDialog updateDialog() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d instanceof ProgressDialog ? null : d;
    }

    @Test
    public void otherVersionOffersTheUpdateThenTabs() throws Exception {
        server.setVersion("2");
        final HomeActivity home = login(1);
        waitFor(() -> updateDialog() != null);
        AlertDialog dialog = updateDialog();
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        assertEquals("发现新版本2，请更新", shadowOf(dialog).getMessage().toString());
        // While the prompt is open the pager still has no adapter, because the tabs wait for the
        // answer.
        assertNull(home.homeViewPager.getAdapter());
        // Declining dismisses the prompt; tab 1 then loads its first page of ten orders.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> TypeFragementTest.tab(home, 1) != null && TypeFragementTest.count(home, 1) == 10);

        // confirmed, but storage is refused: the tabs come without the update
        final HomeActivity refused = updateConfirmed();
        // Feeds a denied storage result to the fragment that RxPermissions registers under this
        // tag, as the system would after its permission dialog.
        refused.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> refused.homeViewPager.getAdapter() != null);

        // confirmed with version 2 already downloaded: its install is tried, then the tabs come
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The name carries the server version 2, so this empty file is taken as the already
        // downloaded update and no download is started.
        File apk = new File(Utils.APP_FILE_NAME + "ng_lifehome_erp2.apk");
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());
        final HomeActivity downloaded = updateConfirmed();
        waitForToast("本地已存在最新版本，可直接安装");
        waitFor(() -> downloaded.homeViewPager.getAdapter() != null);
    }

    /**
     * Logs in again, waits for a prompt other than the previous one and confirms it; advance(0)
     * runs the work the click posted, such as the permission request.
     */
    private static HomeActivity updateConfirmed() {
        final AlertDialog before = updateDialog();
        HomeActivity home = login(1);
        waitFor(() -> updateDialog() != before && updateDialog() != null);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        return home;
    }

    @Test
    public void versionComparison() {
        // These versions produce no new dialog, and the tabs appear instead.
        for (String same : new String[]{"1", "1.9"}) {
            server.setVersion(same);
            AlertDialog before = updateDialog();
            final HomeActivity home = login(1);
            waitFor(() -> home.homeViewPager.getAdapter() != null);
            assertSame(same, before, updateDialog());
        }
        // Lower, higher and non-numeric versions all bring a new prompt and keep the pager empty.
        for (String other : new String[]{"0", "3", "new"}) {
            server.setVersion(other);
            final AlertDialog before = updateDialog();
            final HomeActivity home = login(1);
            waitFor(() -> updateDialog() != before && updateDialog() != null);
            assertNull(other, home.homeViewPager.getAdapter());
        }
        // With no version the check fails: the failure toast shows and the tabs still load.
        server.setVersion(null);
        final HomeActivity home = login(1);
        waitForToast("获取服务器更新信息失败");
        waitFor(() -> home.homeViewPager.getAdapter() != null);
    }

    @Test
    public void backTwiceLeavesHome() throws Exception {
        HomeActivity home = TypeFragementTest.home(1);
        // exitApp finishes every activity, then calls System.exit; an activity last in the list whose
        // finish throws stops it before the exit, which would end the test run
        final boolean[] reached = {false};
        NgApplication.getInstance().getActivityList().add(new Activity() {
            @Override
            public void finish() {
                reached[0] = true;
                throw new IllegalStateException("exit");
            }
        });
        // The first press only shows the toast and keeps home open.
        home.onBackPressed();
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Sleeping 2.1 s lets the first press lapse, so the next press again counts as a first
        // press and only toasts, making two toasts.
        Thread.sleep(2100);
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // A press right after that leaves home and runs the exit, which reaches the added
        // activity's finish.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(reached[0]);
    }
}
