/*
 * Holds helpers shared by the UI tests, plus one test of NewDecoratingProgressActivity. withText
 * searches a view tree depth first for a shown TextView with the given text; waitForText waits for
 * such a view and climbs to a chosen ancestor. drawnStates draws a step bar onto a recording
 * Canvas and maps each drawn icon back to a state. The test opens one order's progress from the
 * home list and checks its header, step states, ten stages and the days under 水电阶段.
 */
package com.ng.erp.decprocess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.R;
import com.ng.erp.home.HomeActivity;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An order row opens the decoration progress: header, step bar and stages with day logs. */
public class NewDecoratingProgressActivityTest extends AppTestBase {

    private static View withText(View v, String text) {
        // Only shown views count, so a TextView with the same text that is not visible is skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        // The loop condition also guards the cast, so a view that isn't a ViewGroup ends the
        // search, and the first match in child order is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the activity shows a view with this text, and returns its ancestor-or-self of the given id (0: itself). */
    public static View waitForText(final Activity a, final String text, int id) {
        waitFor(() -> withText(a.getWindow().getDecorView(), text) != null);
        View v = withText(a.getWindow().getDecorView(), text);
        // Climbs parents until the id matches, so callers must pass an id that lies on the path
        // from the found view to the root.
        while (id != 0 && v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The states that a step bar draws, read from its icons: pro03 done 1, pro02 current 0, pro01 not yet -1. */
    static String drawnStates(View stepView) {
        final List<Bitmap> icons = new ArrayList<>();
        // The canvas has a bitmap of the view's size behind it, but the overrides below only
        // record the bitmaps passed in, in drawing order, so the icons are collected without being
        // drawn.
        stepView.draw(new Canvas(Bitmap.createBitmap(stepView.getWidth(), stepView.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                icons.add(bitmap);
            }

            // legacy graphics under Robolectric draw a BitmapDrawable here
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                icons.add(bitmap);
            }
        });
        List<Bitmap> byState = new ArrayList<>();
        // The icons are loaded in the order pro01, pro02, pro03, so a bitmap's index in this list
        // is its state plus one.
        for (int id : new int[]{R.drawable.pic_decpro_pro01, R.drawable.pic_decpro_pro02, R.drawable.pic_decpro_pro03}) {
            byState.add(((BitmapDrawable) ContextCompat.getDrawable(stepView.getContext(), id)).getBitmap());
        }
        List<Integer> states = new ArrayList<>();
        for (Bitmap icon : icons) {
            // Subtracting one gives pro01 -1, pro02 0 and pro03 1; a drawn bitmap that matches
            // none of them gives indexOf -1 and thus -2.
            states.add(byState.indexOf(icon) - 1);
        }
        return states.toString();
    }

    @Test
    public void orderRowShowsHeaderStepsAndStagesWithDayLogs() {
        HomeActivity home = login(4);
        waitForText(home, "订单编号:NG20240601", R.id.itemview).performClick();
        NewDecoratingProgressActivity p = next(home, NewDecoratingProgressActivity.class);
        waitForText(p, "订单号: NG20240601", 0);
        // The order time is expected to be six days before today, so the stub server's dates are
        // relative to the day the test runs.
        assertEquals(LocalDate.now().minusDays(6).toString(), ((TextView) p.findViewById(R.id.tv_order_time)).getText().toString());
        ImageView type = (ImageView) p.findViewById(R.id.iv_type);
        assertEquals(R.drawable.pic_decpro_schedule01, shadowOf(type.getDrawable()).getCreatedFromResId());
        // codes 1 1 2 0 0 0 from the server
        assertEquals("[1, 1, 0, -1, -1, -1]", drawnStates(p.findViewById(R.id.stepview)));

        ExpandableListView stages = (ExpandableListView) p.findViewById(R.id.recycleView);
        assertEquals(10, stages.getExpandableListAdapter().getGroupCount());
        // The group row found by its text is clicked with position and id 2, which expands the
        // third stage.
        stages.performItemClick(waitForText(p, "水电阶段", R.id.ll_group), 2, 2);
        // Once expanded, the group must show a day dated two days ago along with days 5 and 7.
        waitForText(p, LocalDate.now().minusDays(2).toString(), 0);
        waitForText(p, "第5天", 0);
        waitForText(p, "第7天", 0);
    }
}
