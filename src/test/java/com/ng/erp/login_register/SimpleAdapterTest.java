/*
 * Drives HomeActivity's order lists through the shared helpers home, row, text and count, which
 * are called with 1 for the inspector, 2 for the supervisor, 3 for the designer and 4 for the
 * foreman. Each test reads button labels and then taps them. It checks the confirm dialog's
 * question, the activity and extras that a tap starts, and the hioType or row order recorded by
 * server. The helpers confirm, reloaded and started cover the recurring steps: answering a dialog,
 * waiting for a tab to show a given order, and catching the next started activity.
 */
package com.ng.erp.login_register;

import static com.ng.erp.home.TypeFragementTest.count;
import static com.ng.erp.home.TypeFragementTest.home;
import static com.ng.erp.home.TypeFragementTest.row;
import static com.ng.erp.home.TypeFragementTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.Journal.DecoratingLogActivity;
import com.ng.erp.Journal.EvaActivity;
import com.ng.erp.Journal.JournalActivity;
import com.ng.erp.R;
import com.ng.erp.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The inspector's order buttons and the row buttons per account type, tab and state. */
public class SimpleAdapterTest extends AppTestBase {

    /** Taps a row button, checks the confirm dialog's question and answers it. */
    private static void confirm(View row, int button, String question, boolean ok) {
        row.findViewById(button).performClick();
        // The dialog is taken as the latest one ShadowDialog saw, so the tap just above must be
        // what opened it, and it must be the support AlertDialog for the cast to hold.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // ok picks the positive button and false the negative, so a test can check that declining
        // leaves the order unchanged.
        dialog.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /**
     * Waits until row position of tab shows dobId as its order number; the tests use this to see
     * that a list was reloaded after an action.
     */
    private static void reloaded(final HomeActivity home, final int tab, final int position, final String dobId) {
        waitFor(() -> dobId.equals(text(row(home, tab, position), R.id.tv_dobId)));
    }

    private static Intent started(HomeActivity home, Class<?> type, View button) {
        button.performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so each call sees the activity started by this tap as long as earlier starts were
        // consumed.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void inspectorAcceptsAnOrder() {
        HomeActivity home = home(1);
        // 已接单's three rows fit on the screen, so its load-more asks for page 2 once
        row(home, 2, 3);
        // Moving the clock on and waiting until the latest dialog is closed lets the page-2 load
        // above finish before any button is tapped.
        advance(1000);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        View row = row(home, 1, 0);
        assertEquals("确认接单", text(row, R.id.tv_btn1));
        confirm(row, R.id.tv_btn1, "确定接单吗？", true);
        waitForToast("操作成功");
        // Accepting sets H1-1's hioType to 2 on the server, so H1-2 moves to the top of tab 1,
        // H1-1 heads tab 2, and tab 2 grows from three rows to four.
        assertEquals("2", server.order("H1-1").get("hioType"));
        reloaded(home, 1, 0, "订单编号:H1-2");
        reloaded(home, 2, 0, "订单编号:H1-1");
        assertEquals(10, count(home, 1));
        assertEquals(4, count(home, 2));
        assertEquals("完成验房", text(row(home, 2, 0), R.id.tv_btn2));
    }

    @Test
    public void inspectorButtonsPerState() {
        HomeActivity home = home(1);
        // The second button on tab 1 declines; it is tapped further down and sets the order's
        // hioType to 0.
        assertEquals("无法接单", text(row(home, 1, 0), R.id.tv_btn2));
        // Rows 0 to 2 of tab 2 are in three later states, and each one's second label is read from
        // this array.
        String[] second = {"完成验房", "等待评价", "查看评价"};
        for (int i = 0; i < 3; i++) {
            assertEquals("联系业主", text(row(home, 2, i), R.id.tv_btn1));
            assertEquals(second[i], text(row(home, 2, i), R.id.tv_btn2));
        }
        // Row 1 is waiting for a review, so its second button opens a DialogFragment tagged dlg
        // instead of a confirm dialog; reminder is kept so it can be compared after recreate.
        row(home, 2, 1).findViewById(R.id.tv_btn2).performClick();
        waitFor(() -> home.getFragmentManager().findFragmentByTag("dlg") != null);
        DialogFragment reminder = (DialogFragment) home.getFragmentManager().findFragmentByTag("dlg");
        assertTrue(reminder.getDialog().isShowing());
        assertEquals("用户尚未完成评价，请记得提醒用户及时评价哦~",
                ((TextView) reminder.getDialog().findViewById(R.id.tv_content)).getText().toString());

        // Declining leaves H2 at hioType 2, while accepting moves it to 3 and relabels the button
        // 等待评价.
        confirm(row(home, 2, 0), R.id.tv_btn2, "确定完成验房吗？", false);
        assertEquals("2", server.order("H2").get("hioType"));
        confirm(row(home, 2, 0), R.id.tv_btn2, "确定完成验房吗？", true);
        waitFor(() -> "等待评价".equals(text(row(home, 2, 0), R.id.tv_btn2)));
        assertEquals("3", server.order("H2").get("hioType"));

        confirm(row(home, 1, 0), R.id.tv_btn2, "确定要拒接订单吗？", true);
        reloaded(home, 1, 0, "订单编号:H1-2");
        assertEquals("0", server.order("H1-1").get("hioType"));
        // A declined order does not join tab 2, which keeps its three rows.
        assertEquals(3, count(home, 2));

        // turned, the screen is made again: the reminder comes back with its texts and still closes
        home.recreate();
        // After recreate the reminder is shown again as a new Dialog object, so the wait is for
        // the latest dialog to differ from the old one.
        waitFor(() -> ShadowDialog.getLatestDialog() != reminder.getDialog());
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("用户尚未完成评价，请记得提醒用户及时评价哦~", ((TextView) again.findViewById(R.id.tv_content)).getText().toString());
        again.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> !again.isShowing());
    }

    @Test
    public void buttonsPerAccountTypeAndTab() {
        HomeActivity supervisor = home(2);
        View d1 = row(supervisor, 1, 0), d2 = row(supervisor, 1, 1), d4 = row(supervisor, 1, 2);
        assertEquals("查看日志", text(d1, R.id.tv_btn1));
        assertEquals("联系业主", text(d1, R.id.tv_btn2));
        assertEquals("水电阶段", text(d1, R.id.tv_typvalue));
        // Viewing a log opens DecoratingLogActivity with log id L15 and isCheck 2; on the next
        // row, uploading opens JournalActivity with L24.
        Intent log = started(supervisor, DecoratingLogActivity.class, d1.findViewById(R.id.tv_btn1));
        assertEquals("L15", log.getStringExtra("doldId"));
        assertEquals("2", log.getStringExtra("isCheck"));
        assertEquals("上传日志", text(d2, R.id.tv_btn1));
        assertEquals("L24", started(supervisor, JournalActivity.class, d2.findViewById(R.id.tv_btn1)).getStringExtra("doldId"));
        assertEquals("联系业主", text(d4, R.id.tv_btn1));
        // This row's second button is GONE and takes no room, not merely hidden.
        assertEquals(View.GONE, d4.findViewById(R.id.tv_btn2).getVisibility());
        assertEquals("待排期", text(d4, R.id.tv_typvalue));
        View d3 = row(supervisor, 2, 0);
        assertEquals(View.GONE, d3.findViewById(R.id.tv_btn2).getVisibility());
        // On tab 2 the first button opens EvaActivity with the order's dobId and decId.
        Intent eva = started(supervisor, EvaActivity.class, d3.findViewById(R.id.tv_btn1));
        assertEquals("D3", eva.getStringExtra("dobId"));
        assertEquals("C1", eva.getStringExtra("decId"));

        HomeActivity foreman = home(4);
        // The foreman's first row opens JournalActivity for L15, the log that the supervisor's
        // first row opened in DecoratingLogActivity.
        assertEquals("L15", started(foreman, JournalActivity.class, row(foreman, 1, 0).findViewById(R.id.tv_btn1)).getStringExtra("doldId"));
        assertEquals("查看日志", text(row(foreman, 1, 1), R.id.tv_btn1));

        HomeActivity designer = home(3);
        for (int i = 0; i < 2; i++) {
            View row = row(designer, 1, i);
            assertEquals("联系业主", text(row, R.id.tv_btn2));
            assertEquals(i == 0 ? "L15" : "L24",
                    started(designer, DecoratingLogActivity.class, row.findViewById(R.id.tv_btn1)).getStringExtra("doldId"));
        }
        assertEquals("查看评价", text(row(designer, 2, 0), R.id.tv_btn1));
        // isShown is false for a GONE or INVISIBLE view or a hidden parent, so this only checks
        // that the button is not seen.
        assertFalse(row(designer, 2, 0).findViewById(R.id.tv_btn2).isShown());
    }
}
