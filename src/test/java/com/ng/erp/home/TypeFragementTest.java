/*
 * Checks the two order tabs inside HomePageFragement on HomeActivity. The cases are the first page
 * of ten, loading more by scrolling to the footer, the End footer once no rows are left,
 * pull-to-refresh going back to the first page, the empty state, and the call-owner button with
 * and without CALL_PHONE. The static helpers home, tab and count are also used by HomeActivityTest
 * to reach the tab fragments and their rows.
 */
package com.ng.erp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.ng.erp.AppTestBase;
import com.ng.erp.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Order lists (load more, empty tab), calling the owner and the end-of-list rule. */
public class TypeFragementTest extends AppTestBase {

    /** The home screen of seed user n once both tabs hold their first page. */
    public static HomeActivity home(int n) {
        final HomeActivity home = login(n);
        // The wait covers both tabs, so tests can read tab 2 without a wait of their own.
        waitFor(() -> tab(home, 1) != null && tab(home, 1).list != null && tab(home, 2).list != null);
        return home;
    }

    static TypeFragement tab(HomeActivity home, int i) {
        // Only the first HomePageFragement found counts; any i other than 1 gives its mTab02, and
        // null comes back while none is attached.
        for (Fragment f : home.getFragmentManager().getFragments()) {
            if (f instanceof HomePageFragement) {
                return i == 1 ? ((HomePageFragement) f).mTab01 : ((HomePageFragement) f).mTab02;
            }
        }
        return null;
    }

    /** The row at the position of a tab's list, scrolled into view. */
    public static View row(HomeActivity home, int tab, final int position) {
        final RecyclerView rv = tab(home, tab).ultimateRecyclerView.mRecyclerView;
        // RecyclerView only binds rows near the visible range, so the row is scrolled in and the
        // wait lasts until a holder is bound at that position.
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static int count(HomeActivity home, int tab) {
        return tab(home, tab).simpleRecyclerViewAdapter.getAdapterItemCount();
    }

    /** Scrolls to the end of the tab and returns the end-of-list text once the next page is in. */
    private static String loadMore(HomeActivity home, final int tab) {
        // The footer sits at adapter position before, just past the last order; with 10 orders it
        // is position 10, and scrolling to it starts the next page.
        final int before = count(home, tab);
        View footer = row(home, tab, before);
        advance(1000);
        waitFor(() -> count(home, tab) > before);
        // The footer is read after the page arrives, so its text tells whether more can follow:
        // End or Loading.
        return text(footer, R.id.tv_text);
    }

    /** What a pull on the list ends in: the spinner's animation (which needs drawing) calls the refresh listener. */
    private static void pullToRefresh(UltimateRecyclerView list) throws Exception {
        // mListener is SwipeRefreshLayout's private refresh listener; calling it directly stands
        // in for the gesture the animation would complete.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        list.mSwipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.mSwipeRefreshLayout)).onRefresh();
        advance(1000);
    }

    @Test
    public void inspectorSeesFirstPageThenLoadsMore() {
        HomeActivity home = home(1);
        HomePageFragement page = (HomePageFragement) tab(home, 1).getParentFragment();
        assertEquals("待接单", page.tv1.getText().toString());
        assertEquals("已接单", page.tv2.getText().toString());
        assertFalse(shown(tab(home, 1).error_content));
        assertEquals(10, count(home, 1));
        View first = row(home, 1, 0);
        assertEquals("订单编号:H1-1", text(first, R.id.tv_dobId));
        assertEquals("玄武区锦绣花园1栋", text(first, R.id.tv_address));
        assertEquals("预约时间:2024-06-18 09:00", text(first, R.id.tv_createTime));
        loadMore(home, 1);
        assertEquals(20, count(home, 1));
        assertEquals("订单编号:H1-11", text(row(home, 1, 10), R.id.tv_dobId));
        // tv2 switches to tab 2, which holds three orders.
        page.tv2.performClick();
        assertEquals(3, count(home, 2));
        assertTrue(shown(row(home, 2, 0)));
        assertEquals("订单编号:H2", text(row(home, 2, 0), R.id.tv_dobId));
    }

    @Test
    public void endOfListRule() throws Exception {
        HomeActivity home = home(1);
        // Tab 2's three orders are fewer than a page of ten, so its footer at position 3 already
        // reads End.
        assertEquals("End", text(row(home, 2, 3), R.id.tv_text));
        // Tab 1 holds 21 orders in pages of 10, 10 and 1; the short third page turns the footer to
        // End.
        loadMore(home, 1);
        assertEquals("End", loadMore(home, 1));
        assertEquals(21, count(home, 1));
        assertEquals("订单编号:H1-21", text(row(home, 1, 20), R.id.tv_dobId));
        row(home, 1, 0);
        // Scrolls to the top first, then refreshes; the list drops back to the first 10 and the
        // spinner stops.
        pullToRefresh(tab(home, 1).ultimateRecyclerView);
        waitFor(() -> count(home, 1) == 10);
        assertFalse(tab(home, 1).ultimateRecyclerView.mSwipeRefreshLayout.isRefreshing());
        // The refresh clears the end state: the next load reads Loading and brings the count to
        // 20.
        assertEquals("Loading", loadMore(home, 1));
        assertEquals(20, count(home, 1));
    }

    @Test
    public void emptyTabShowsTheEmptyState() {
        // Seed user 5 has no orders on tab 1, so error_content is shown as the empty state.
        HomeActivity home = home(5);
        assertEquals(0, count(home, 1));
        assertTrue(shown(tab(home, 1).error_content));
    }

    @Test
    public void callingTheOwnerDialsOnlyWithThePermission() {
        HomeActivity home = home(1);
        advance(100);
        // With the grant, the click dials the owner at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        View row = row(home, 2, 0);
        assertEquals("联系业主", text(row, R.id.tv_btn1));
        row.findViewById(R.id.tv_btn1).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000012", dial.getDataString());

        // A denial without rationale gives the toast for no longer asking; with rationale set, the
        // same denial gives the plain denial toast.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.CALL_PHONE");
        String[] names = {"android.permission.CALL_PHONE"};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        row.findViewById(R.id.tv_btn1).performClick();
        home.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, names, denied);
        assertEquals("未获取到拨打电话权限并不在提示获取权限", ShadowToast.getTextOfLatestToast());
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CALL_PHONE", true);
        row.findViewById(R.id.tv_btn1).performClick();
        home.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42, names, denied);
        assertEquals("未获取到拨打电话权限", ShadowToast.getTextOfLatestToast());
        // Drains every started intent to confirm that neither denied click opened the dialer.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_DIAL.equals(i.getAction()));
        }
    }
}
