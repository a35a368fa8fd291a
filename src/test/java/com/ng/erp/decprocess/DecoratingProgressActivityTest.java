/*
 * Opens DecoratingProgressActivity as account 4 with an empty dobId and type 1. It checks that the
 * list holds one row per order, four here, each with its order number, a step bar read through
 * drawnStates, a type icon or none, and ten stages. It then works the first order's stage list:
 * tapping a stage that has day logs inserts its days below it, and tapping a day, or a stage
 * without days, starts DecoratingLogActivity with that log's id. item, title and tap wait for a
 * view holder before using it, because a row may not be laid out yet.
 */
package com.ng.erp.decprocess;

import static com.ng.erp.decprocess.NewDecoratingProgressActivityTest.drawnStates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.Journal.DecoratingLogActivity;
import com.ng.erp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The progress of all of the user's orders, one row per order with its step bar and its stages. */
public class DecoratingProgressActivityTest extends AppTestBase {

    @Test
    public void oneRowPerOrderWithItsStepBarAndStages() {
        loggedIn(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecoratingProgressActivity.class)
                .putExtra("dobId", "").putExtra("type", "1");
        final DecoratingProgressActivity a = Robolectric.buildActivity(DecoratingProgressActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycleView);
        // The adapter being set is waited for as the sign that the orders have loaded.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getItemCount());
        String[] codes = {"NG20240601", "NG20240605", "NG20240301", "NG20240620"};
        // level codes from the server: D1, D2 "1 1 2 0 0 0", D3 all "1", D4 (not started) all "0"
        String[] steps = {"[1, 1, 0, -1, -1, -1]", "[1, 1, 0, -1, -1, -1]", "[1, 1, 1, 1, 1, 1]", "[-1, -1, -1, -1, -1, -1]"};
        // A 0 marks the order that has no type icon, whose ImageView must be hidden.
        int[] icons = {R.drawable.pic_decpro_schedule01, R.drawable.pic_decpro_schedule02, 0, R.drawable.pic_decpro_schedule01};
        for (int i = 0; i < 4; i++) {
            final int position = i;
            // Each row is scrolled into view first, because a RecyclerView only has holders for
            // rows that are laid out.
            list.scrollToPosition(i);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("订单号: " + codes[i], ((TextView) row.findViewById(R.id.tv_order_num)).getText().toString());
            assertEquals(steps[i], drawnStates(row.findViewById(R.id.stepview)));
            ImageView type = (ImageView) row.findViewById(R.id.iv_type);
            if (icons[i] == 0) {
                assertFalse(shown(type));
            } else {
                assertEquals(icons[i], shadowOf(type.getDrawable()).getCreatedFromResId());
            }
            // Every order shows all ten stages collapsed.
            assertEquals(10, ((RecyclerView) row.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        }

        // D1's stages: 开工验收 (log L11, no days), 拆建阶段 (day L12), 水电阶段 (days L13 to L15)
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView stages = (RecyclerView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycleView);
        assertEquals("开工验收", title(stages, 0));
        assertEquals("竣工验收", title(stages, 9));
        // Tapping 拆建阶段 inserts its one day, taking the list from 10 to 11 items.
        tap(stages, 1);
        assertEquals(11, stages.getAdapter().getItemCount());
        // Expanding 水电阶段 collapses 拆建阶段: 10 stages plus its 3 days give 13, and 水电阶段 moves back to
        // position 2.
        tap(stages, 3);
        assertEquals(13, stages.getAdapter().getItemCount());
        assertEquals("水电阶段", title(stages, 2));
        assertEquals("第5天", ((TextView) item(stages, 3).findViewById(R.id.sub_title)).getText().toString());
        // Position 3 is now the first day of 水电阶段, 第5天, so this tap opens log L13.
        tap(stages, 3);
        Intent day = shadowOf(a).getNextStartedActivity();
        assertEquals(DecoratingLogActivity.class.getName(), day.getComponent().getClassName());
        assertEquals("L13", day.getStringExtra("doldId"));
        // Tapping the open stage again collapses it, back to 10 items.
        tap(stages, 2);
        assertEquals(10, stages.getAdapter().getItemCount());
        // 开工验收 has no days, so a tap goes straight to its log L11 with isCheck "1".
        tap(stages, 0);
        Intent acceptance = shadowOf(a).getNextStartedActivity();
        assertEquals("L11", acceptance.getStringExtra("doldId"));
        assertEquals("1", acceptance.getStringExtra("isCheck"));
    }

    private static View item(final RecyclerView stages, final int position) {
        waitFor(() -> stages.findViewHolderForAdapterPosition(position) != null);
        return stages.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView stages, int position) {
        return ((TextView) item(stages, position).findViewById(R.id.title)).getText().toString();
    }

    private static void tap(RecyclerView stages, int position) {
        item(stages, position).performClick();
    }
}
