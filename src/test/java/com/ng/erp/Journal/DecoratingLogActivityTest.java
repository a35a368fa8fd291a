/*
 * Follows one day log end to end: the progress screen for order D1 is opened, the 水电阶段 group is
 * expanded, and its 第5天 child leads into DecoratingLogActivity. The test checks the stage name,
 * the stage icon, the two-photo grid and the comments already there. It then posts a blank
 * comment, which must be refused with a toast, and a real one, which must show in the list, clear
 * the edit box and be stored on the stub server as the third comment of log L13.
 */
package com.ng.erp.Journal;

import static com.ng.erp.decprocess.NewDecoratingProgressActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.R;
import com.ng.erp.decprocess.NewDecoratingProgressActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A day log opened from its progress row shows content, photos and comments, and takes a comment. */
public class DecoratingLogActivityTest extends AppTestBase {

    @Test
    public void progressRowOpensLogAndCommentIsAdded() {
        loggedIn(3);
        Intent progress = new Intent(RuntimeEnvironment.getApplication(), NewDecoratingProgressActivity.class)
                .putExtra("dobId", "D1").putExtra("type", "2");
        NewDecoratingProgressActivity p = Robolectric.buildActivity(NewDecoratingProgressActivity.class, progress).setup().get();
        ((ExpandableListView) p.findViewById(R.id.recycleView)).performItemClick(waitForText(p, "水电阶段", R.id.ll_group), 2, 2);
        waitForText(p, "第5天", R.id.ll_child).performClick();
        DecoratingLogActivity log = next(p, DecoratingLogActivity.class);

        waitForText(log, "水电开槽，布管走顶。", 0);
        assertEquals("水电阶段", ((TextView) log.findViewById(R.id.tv_levalname)).getText().toString());
        ImageView icon = (ImageView) log.findViewById(R.id.iv_icon);
        assertEquals(R.drawable.pic_decpro_hydropower02, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(2, ((GridView) log.findViewById(R.id.grid_log_pic)).getAdapter().getCount());
        waitForText(log, "插座位置按图纸来", 0);
        waitForText(log, "收到", 0);
        assertFalse(shown(log.findViewById(R.id.tv_comment)));

        log.findViewById(R.id.tv_leave_word).performClick();
        advance(100);
        EditText edit = (EditText) log.findViewById(R.id.commentEdit);
        // Text made only of spaces must be refused just like empty text, with the toast checked
        // below.
        edit.setText("   ");
        log.findViewById(R.id.commentButton).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());

        // The escaped quotes check that text containing quote marks reaches the server unchanged.
        edit.setText("线管走向拍清楚些，标\"待改\"");
        log.findViewById(R.id.commentButton).performClick();
        waitForText(log, "线管走向拍清楚些，标\"待改\"", 0);
        assertEquals("", edit.getText().toString());
        // The log already showed two comments, so the one posted here is the last entry, at index
        // 2.
        List<Map<String, Object>> comments = (List<Map<String, Object>>) server.dayLog("L13").get("comments");
        assertEquals(3, comments.size());
        assertEquals("线管走向拍清楚些，标\"待改\"", comments.get(2).get("comment"));
        assertEquals("5", comments.get(2).get("type"));
    }
}
