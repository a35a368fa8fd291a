/*
 * Opens ServerAreaActivity from a user's my page, waits until its LineBreakLayout holds the
 * expected number of tag views, then taps tags and saves. For user 1 the tags are service areas,
 * and the toggled selection is stored on the server as area codes. For user 3 they are styles:
 * tapping a tag twice restores its state, and saving with none selected is refused with a toast
 * while the screen stays open.
 */
package com.ng.erp.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.R;
import com.ng.erp.home.MPageFragement;
import com.ng.erp.home.MPageFragementTest;
import com.ng.erp.view.LineBreakLayout;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The tags of ServerAreaActivity, opened from my page's layout_1, and LineBreakLayout's toggle. */
public class ServerAreaActivityTest extends AppTestBase {

    /**
     * Set by open and used by tag and save, so each test must call open first.
     */
    private ServerAreaActivity activity;
    private LineBreakLayout tags;

    private void open(int user, int count) {
        MPageFragement page = MPageFragementTest.openMyPage(user);
        page.getView().findViewById(R.id.layout_1).performClick();
        activity = next(page.getActivity(), ServerAreaActivity.class);
        tags = activity.findViewById(R.id.lineBreakLayout);
        // The wait both syncs the test with the tags being filled in and checks their number: 5
        // areas for user 1, 4 styles for user 3.
        waitFor(() -> tags.getChildCount() == count);
    }

    private TextView tag(int i) {
        return (TextView) tags.getChildAt(i);
    }

    private void save() {
        activity.findViewById(R.id.bt_commit).performClick();
    }

    @Test
    public void toggledAreasAreSaved() {
        open(1, 5);
        assertEquals("服务区域", ((TextView) activity.findViewById(R.id.tv_top)).getText().toString());
        assertEquals("玄武区", tag(0).getText().toString());
        assertTrue(tag(0).isSelected() && tag(1).isSelected() && !tag(2).isSelected());
        tag(2).performClick();
        tag(0).performClick();
        assertTrue(tag(2).isSelected());
        assertFalse(tag(0).isSelected());
        save();
        waitForToast("编辑成功");
        assertTrue(activity.isFinishing());
        // Tags 0 and 1 start selected; adding tag 2 and dropping tag 0 leaves tags 1 and 2, saved
        // as 320104 and 320105.
        assertEquals(Arrays.asList("320104", "320105"), server.user("13800000001").get("tags"));
    }

    @Test
    public void designerStylesToggleBackAndOneMustStay() {
        open(3, 4);
        assertEquals("擅长风格", ((TextView) activity.findViewById(R.id.tv_top)).getText().toString());
        assertEquals("北欧", tag(1).getText().toString());
        tag(1).performClick();
        tag(1).performClick();
        assertFalse(tag(1).isSelected());
        // Tags 0 and 2 were the selected ones, so these taps leave nothing selected.
        tag(0).performClick();
        tag(2).performClick();
        save();
        assertEquals("必须保留一个选项", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        tag(2).performClick();
        save();
        waitForToast("编辑成功");
        // Reselecting tag 2 alone saves the single style code s3.
        assertEquals(Arrays.asList("s3"), server.user("13800000003").get("tags"));
    }
}
