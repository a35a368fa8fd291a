/*
 * Scores the three workers of stage D1S0 in DecCommentActivity and checks what is posted. open
 * builds the activity with dolId D1S0 and waits until the supervisor's name shows. score sets each
 * seek bar by its place in the argument list, to 3, 4, 5 and so on. Each tag chip in a
 * FlowTagLayout toggles when clicked, and the selected tags are sent per worker as one string with
 * a comma after each tag. A submit with a bar left at zero is refused, and nothing reaches the
 * server.
 */
package com.ng.erp.decprocess;

import static com.ng.erp.decprocess.NewDecoratingProgressActivityTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.R;
import com.ng.erp.decprocess.view.FlowTagLayout;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Scoring the supervisor, designer and foreman of a stage, with their tags (FlowTagLayout multi-select). */
public class DecCommentActivityTest extends AppTestBase {

    private DecCommentActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecCommentActivity.class).putExtra("dolId", "D1S0");
        DecCommentActivity a = Robolectric.buildActivity(DecCommentActivity.class, intent).setup().get();
        // The supervisor's name appearing is the sign that the stage data has loaded.
        waitForText(a, "李监理", 0);
        return a;
    }

    private static void score(DecCommentActivity a, int... ids) {
        for (int i = 0; i < ids.length; i++) {
            ((SeekBar) a.findViewById(ids[i])).setProgress(i + 3);
        }
    }

    /**
     * The order matters: score gives each bar its value by position in this array, and the asserts
     * on the posted map depend on it.
     */
    private static final int[] BARS = {R.id.sb_supervision_attitude, R.id.sb_supervision_ability, R.id.sb_designer_attitude,
            R.id.sb_designer_ability, R.id.sb_foreman_attitude, R.id.sb_foreman_ability};

    @Test
    public void workersScoredWithTagsArePosted() {
        DecCommentActivity a = open();
        assertEquals("张设计", ((TextView) a.findViewById(R.id.tv_designer_name)).getText().toString());
        assertEquals("赵工长", ((TextView) a.findViewById(R.id.tv_foreman_name)).getText().toString());
        FlowTagLayout foreman = (FlowTagLayout) a.findViewById(R.id.foreman_flow_layout);
        assertEquals(2, ((FlowTagLayout) a.findViewById(R.id.supervision_flow_layout)).getChildCount());
        assertEquals(3, foreman.getChildCount());
        assertEquals("守时", ((TextView) foreman.getChildAt(2)).getText().toString());

        // Chips 0, 1 and 2 are tapped, then 1 again, so chip 1 ends up toggled off while 0 and 2
        // stay selected.
        for (int i : new int[]{0, 1, 2, 1}) {
            foreman.getChildAt(i).performClick();
        }
        assertTrue(foreman.getChildAt(0).isSelected());
        assertFalse(foreman.getChildAt(1).isSelected());
        assertTrue(foreman.getChildAt(2).isSelected());
        ((FlowTagLayout) a.findViewById(R.id.designer_flow_layout)).getChildAt(1).performClick();
        // a tag chosen and then dropped again is not sent
        FlowTagLayout supervision = (FlowTagLayout) a.findViewById(R.id.supervision_flow_layout);
        supervision.getChildAt(0).performClick();
        supervision.getChildAt(0).performClick();
        score(a, BARS);
        // The score label shows the bar's progress followed by 分, here 8 for the sixth bar.
        assertEquals("8分", ((TextView) a.findViewById(R.id.tv_foreman_ability_score)).getText().toString());

        a.findViewById(R.id.tv_commit).performClick();
        waitForToast("提交成功");
        assertTrue(a.isFinishing());
        Map<String, Object> s = server.scores().get(0);
        assertEquals("D1S0", s.get("dolId"));
        // The posted values follow BARS order: 3 and 4 under hsb, 5 under hdb, 7 and 8 under hlb.
        assertEquals("3", s.get("hsbService"));
        assertEquals("4", s.get("hsbPro"));
        // The supervision tag that was picked and then unpicked leaves an empty string, while
        // hdbTags and hlbTags end each chosen tag with a comma, in chip order.
        assertEquals("", s.get("hsbTags"));
        assertEquals("5", s.get("hdbService"));
        assertEquals("沟通耐心,", s.get("hdbTags"));
        assertEquals("7", s.get("hlbService"));
        assertEquals("8", s.get("hlbPro"));
        assertEquals("做工精细,守时,", s.get("hlbTags"));
    }

    @Test
    public void aZeroScoreIsNotPosted() {
        DecCommentActivity a = open();
        // Only five ids are given, so the foreman ability bar stays at 0 and the submit must be
        // refused.
        score(a, R.id.sb_supervision_attitude, R.id.sb_supervision_ability, R.id.sb_designer_attitude,
                R.id.sb_designer_ability, R.id.sb_foreman_attitude);
        a.findViewById(R.id.tv_commit).performClick();
        assertEquals("0分不能提交", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // An empty scores list shows that nothing was posted.
        assertTrue(server.scores().isEmpty());
    }
}
