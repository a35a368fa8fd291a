/*
 * Opens the profile screen from user 2's my page and checks that the stored remark is shown.
 * Submitting an empty remark gives a toast and keeps the screen open. A new remark is saved to the
 * server's user record, closes the screen, and is shown again when the screen is reopened.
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

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The remark of PersonalprofileActivity, opened from my page's layout_2. */
public class PersonalprofileActivityTest extends AppTestBase {

    /**
     * Taps layout_2 and returns, through next, the PersonalprofileActivity that the tap started;
     * the second call in the test reads back the saved remark.
     */
    private PersonalprofileActivity open(MPageFragement page) {
        page.getView().findViewById(R.id.layout_2).performClick();
        return next(page.getActivity(), PersonalprofileActivity.class);
    }

    @Test
    public void remarkIsSavedAndEmptyIsRefused() {
        MPageFragement page = MPageFragementTest.openMyPage(2);
        PersonalprofileActivity activity = open(page);
        TextView remark = activity.findViewById(R.id.et_profile);
        assertEquals("个人简介", ((TextView) activity.findViewById(R.id.tv_top)).getText().toString());
        assertEquals("工地每日巡检", remark.getText().toString());

        remark.setText("");
        activity.findViewById(R.id.bt_commit).performClick();
        assertEquals("没有内容无法提交", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        remark.setText("十年工地监理经验");
        activity.findViewById(R.id.bt_commit).performClick();
        waitForToast("简介修改成功");
        assertTrue(activity.isFinishing());
        assertEquals("十年工地监理经验", server.user("13800000002").get("remark"));
        assertEquals("十年工地监理经验", ((TextView) open(page).findViewById(R.id.et_profile)).getText().toString());
    }
}
