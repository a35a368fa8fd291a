/*
 * Opens evaluations from order rows on the home screen for accounts 1 to 4 and checks what
 * EvaActivity shows: reviewer, score, area, time, text, tag chips and up to three photos. Every
 * test goes through open, and text and photos read views by id. For accounts 2 to 4 the
 * description joins a house-info line, a heading that changes with the account type, and the free
 * comment. A photo tap must start ImagePagerActivity at that photo's index.
 */
package com.ng.erp.Journal;

import static com.ng.erp.home.TypeFragementTest.home;
import static com.ng.erp.home.TypeFragementTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.R;
import com.ng.erp.home.HomeActivity;
import com.ng.erp.showimage.ImagePagerActivity;

import org.junit.Test;

/** Reading an evaluation, its photos full screen, and the order comment's heading per account type. */
public class EvaActivityTest extends AppTestBase {

    /** Opens the evaluation from "查看评价" of the row and waits until it is filled. */
    private static EvaActivity open(int user, int tab, int position, int button) {
        // home and row come from TypeFragementTest: user picks the account, tab and position pick
        // the order row, and button picks the view inside that row.
        HomeActivity home = home(user);
        View eva = row(home, tab, position).findViewById(button);
        assertEquals("查看评价", ((TextView) eva).getText().toString());
        eva.performClick();
        final EvaActivity activity = next(home, EvaActivity.class);
        // The score text being non-empty is taken as the sign that the evaluation has loaded and
        // the screen is filled.
        waitFor(() -> activity.tv_score.length() > 0);
        return activity;
    }

    private static String text(EvaActivity eva, int id) {
        return ((TextView) eva.findViewById(id)).getText().toString();
    }

    /**
     * Each of the three picture slots must be visible when its index is below count and gone
     * otherwise, so count 2 means pic1 and pic2 shown and pic3 gone.
     */
    private static void photos(EvaActivity eva, int count) {
        int[] ids = {R.id.iv_pic1, R.id.iv_pic2, R.id.iv_pic3};
        for (int i = 0; i < 3; i++) {
            assertEquals(i < count ? View.VISIBLE : View.GONE, eva.findViewById(ids[i]).getVisibility());
        }
    }

    @Test
    public void readingAnEvaluation() {
        EvaActivity inspector = open(1, 2, 2, R.id.tv_btn2);
        assertEquals("周女士", text(inspector, R.id.tv_goods_comment_username));
        assertEquals("5分", text(inspector, R.id.tv_score));
        assertEquals("白鹭洲", text(inspector, R.id.tv_area));
        assertEquals("2024-05-22 19:40", text(inspector, R.id.tv_time));
        assertEquals("验得很仔细，指出了好几处空鼓。", text(inspector, R.id.tv_describes));
        // For this evaluation the tags are separate chips in lineBreakLayout, one child per tag.
        ViewGroup tags = inspector.lineBreakLayout;
        assertEquals(2, tags.getChildCount());
        assertEquals("准时", ((TextView) tags.getChildAt(1)).getText().toString());
        photos(inspector, 2);

        EvaActivity supervisor = open(2, 2, 0, R.id.tv_btn1);
        assertEquals("冯先生", text(supervisor, R.id.tv_goods_comment_username));
        // Here the tag text is folded into the description after 【监理评价】, on the second of three
        // lines, and the chip layout is hidden instead.
        assertEquals("【房屋信息】 三室两厅 现代简约 120㎡ 20万\n【监理评价】 巡检认真 \n监理很负责。", text(supervisor, R.id.tv_describes));
        assertEquals(View.GONE, supervisor.lineBreakLayout.getVisibility());
        photos(supervisor, 1);
    }

    @Test
    public void orderCommentHeadingPerAccountType() {
        EvaActivity designer = open(3, 2, 0, R.id.tv_btn1);
        // Account 3 gets the heading 【设计评价】, where account 2 got 【监理评价】.
        assertEquals("【房屋信息】 三室两厅 现代简约 120㎡ 20万\n【设计评价】 方案细致 \n设计合心意。", text(designer, R.id.tv_describes));
        assertEquals("4分", text(designer, R.id.tv_score));
        photos(designer, 0);
        EvaActivity foreman = open(4, 2, 0, R.id.tv_btn1);
        // Account 4 gets 【施工评价】, and its house line holds only the layout.
        assertEquals("【房屋信息】 三室两厅\n【施工评价】 做工精细 \n做工不错。", text(foreman, R.id.tv_describes));
    }

    @Test
    public void photoOpensFullScreenAtItsIndex() {
        EvaActivity eva = open(1, 2, 2, R.id.tv_btn2);
        // pic2 is the second photo, so the pager must open at item 1 and its indicator must read
        // 2/2.
        eva.pic2.performClick();
        ImagePagerActivity pager = next(eva, ImagePagerActivity.class);
        assertEquals(1, ((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("2/2", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
        // image_urls carries every photo in order, and the second one ends with the seeded red.png
        // path.
        assertTrue(pager.getIntent().getStringArrayListExtra("image_urls").get(1).endsWith("/seed/red.png"));
    }
}
