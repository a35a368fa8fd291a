/*
 * Tests writing a day log as account 4. The upload button on an order row opens JournalActivity;
 * photos are picked through the 本地相册 popup and a faked GET_CONTENT result; submit compresses them,
 * puts them to OSS and saves log L15 on the stub server. Each test runs on a temporary mounted
 * external storage with read permission granted. Other cases cover a submit made before the upload
 * keys have arrived, a photo whose file vanished, a photo that can't be decoded, validation when
 * editing an existing log, and the add cell disappearing at nine photos.
 */
package com.ng.erp.Journal;

import static com.ng.erp.decprocess.NewDecoratingProgressActivityTest.waitForText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ng.erp.AppTestBase;
import com.ng.erp.R;
import com.ng.erp.home.HomeActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A day log written with a picked photo, compressed and put to OSS; the photo grid's add cell. */
public class JournalActivityTest extends AppTestBase {

    /**
     * Each test gets its own folder, removed afterwards, to serve as the root of external storage.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void storage() throws Exception {
        // Mounted state, an emulated/0 style path and read permission are set before every test;
        // photosThatFailStillLetTheLogPost replaces the path with a memory-card style one.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(tmp.getRoot().toPath().resolve("storage/emulated/0")));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private JournalActivity openUpload() {
        HomeActivity home = login(4);
        // waitForText climbs from the order-number text up to its itemview row, and tv_btn1 inside
        // that row is the upload button.
        TextView upload = (TextView) waitForText(home, "订单编号:NG20240601", R.id.itemview).findViewById(R.id.tv_btn1);
        assertEquals("上传日志", upload.getText().toString());
        upload.performClick();
        JournalActivity j = next(home, JournalActivity.class);
        advance(100);
        return j;
    }

    private static void pick(JournalActivity j, int n) throws Exception {
        // Uses the red.png test resource so the picked image is a real PNG that can be decoded and
        // compressed.
        pick(j, n, Files.readAllBytes(Paths.get(JournalActivityTest.class.getResource("/stubserver/seed/red.png").toURI())));
    }

    /** Taps the add cell, then 本地相册, and answers the picker with n images of these bytes. */
    private static void pick(JournalActivity j, int n, byte[] png) throws Exception {
        GridView grid = (GridView) j.findViewById(R.id.gvImage);
        // The last child of the grid is expected to be the add cell, whatever the current photo
        // count.
        View add = grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.ivItemAdd);
        assertTrue(shown(add));
        add.performClick();
        // Tapping the add cell opens a popup, and its bt_localPic button is what starts the picker
        // checked below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_localPic).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(j).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        Intent data = new Intent();
        for (int i = 0; i < n; i++) {
            // nanoTime makes each uri unique, so every picked image gets its own registered
            // stream, even across repeated calls.
            Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
            shadowOf(j.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png));
            // The first uri creates the ClipData and each later one is added to it, so a single
            // result carries all n images.
            if (i == 0) {
                data.setClipData(ClipData.newRawUri("", uri));
            } else {
                data.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        // The result is delivered for the picker's own intent, which the activity then handles as
        // a picked set.
        shadowOf(j).receiveResult(picker.intent, Activity.RESULT_OK, data);
        waitFor(() -> true);
    }

    @Test
    public void logWithPickedPhotoIsUploadedAndSaved() throws Exception {
        JournalActivity j = openUpload();
        pick(j, 1);
        // The compressed copy is what gets uploaded, and luban in its path shows the compressor
        // wrote it.
        String path = j.imgList.get(0).getCompressPath();
        assertTrue(path, path.contains("luban"));
        ((EditText) j.findViewById(R.id.et_profile)).setText("吊顶龙骨安装完成");
        j.findViewById(R.id.bt_commit).performClick();
        waitForToast("编辑成功");
        assertTrue(j.isFinishing());

        // uploaded reads 2 after a post; in editFromTheLogNeedsTextAndPhoto it stays 1 when
        // nothing was sent.
        Map<String, Object> log = server.dayLog("L15");
        assertEquals("吊顶龙骨安装完成", log.get("content"));
        assertEquals("2", log.get("uploaded"));
        List<String> images = (List<String>) log.get("images");
        assertEquals(1, images.size());
        assertTrue(images.get(0).startsWith("images/user/eru4"));
        // The stored OSS object must have exactly the bytes of the compressed file.
        assertArrayEquals(Files.readAllBytes(Paths.get(path)), server.ossObject(images.get(0)));
    }

    @Test
    public void submitBeforeTheOssKeysCameAsksAgain() throws Exception {
        HomeActivity home = login(4);
        View upload = waitForText(home, "订单编号:NG20240601", R.id.itemview).findViewById(R.id.tv_btn1);
        JournalActivity j;
        // a slow server: the keys that JournalActivity asks for at its start have not come yet
        synchronized (server) {
            // Every step up to the refused submit runs while this thread holds the server's lock,
            // so the keys asked for at start have not been answered yet.
            upload.performClick();
            j = next(home, JournalActivity.class);
            pick(j, 1);
            ((EditText) j.findViewById(R.id.et_profile)).setText("地面找平");
            j.findViewById(R.id.bt_commit).performClick();
            // Instead of posting, submit shows this toast, and per the comment below it asks for
            // the keys again.
            assertEquals("正在获取上传信息，请稍后再提交", ShadowToast.getTextOfLatestToast());
        }
        // the keys asked for again have come
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The second submit, with the same text and photo, must now go through.
        j.findViewById(R.id.bt_commit).performClick();
        waitForToast("编辑成功");
        assertEquals("地面找平", server.dayLog("L15").get("content"));
    }

    @Test
    public void photosThatFailStillLetTheLogPost() throws Exception {
        // a memory card, not the primary storage
        ShadowEnvironment.setExternalStorageDirectory(Files.createDirectories(tmp.getRoot().toPath().resolve("storage/1A2B-3C4D")));
        JournalActivity j = openUpload();
        pick(j, 2);
        assertEquals(2, j.imgList.size());
        String kept = j.imgList.get(0).getCompressPath();
        // The first photo's compressed file must exist, because its bytes are compared with the
        // OSS object at the end.
        assertTrue(kept, new File(kept).isFile());
        // the second photo is gone from the cache before it is sent, so its upload fails
        assertTrue(new File(j.imgList.get(1).getCompressPath()).delete());
        // a damaged photo can't be decoded, as on a device, so it can't be compressed
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The third pick still adds an entry to imgList, only without a compressed path.
        pick(j, 1, "not a picture".getBytes("UTF-8"));
        assertNull(j.imgList.get(2).getCompressPath());

        ((EditText) j.findViewById(R.id.et_profile)).setText("墙面找平");
        j.findViewById(R.id.bt_commit).performClick();
        waitForToast("编辑成功");
        // showedToast searches every toast shown, so the failure notice is found even though 编辑成功
        // was the toast waited for.
        assertTrue(ShadowToast.showedToast("一张图片上传失败"));
        List<String> images = (List<String>) server.dayLog("L15").get("images");
        // The first stored image holds the kept photo's compressed bytes, so the good photo was
        // uploaded despite the other two.
        assertArrayEquals(Files.readAllBytes(Paths.get(kept)), server.ossObject(images.get(0)));
    }

    @Test
    public void editFromTheLogNeedsTextAndPhoto() {
        loggedIn(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecoratingLogActivity.class)
                .putExtra("doldId", "L15").putExtra("isCheck", "2");
        DecoratingLogActivity log = Robolectric.buildActivity(DecoratingLogActivity.class, intent).setup().get();
        waitForText(log, "修改日志", 0).performClick();
        JournalActivity j = next(log, JournalActivity.class);
        assertEquals("确认修改", ((TextView) j.findViewById(R.id.bt_commit)).getText().toString());
        j.findViewById(R.id.bt_commit).performClick();
        // Text is checked before photos: an empty submit reports the missing text, and only once
        // text is set does it report the missing photo.
        assertEquals("您还未填写日志", ShadowToast.getTextOfLatestToast());
        ((EditText) j.findViewById(R.id.et_profile)).setText("今日无施工");
        j.findViewById(R.id.bt_commit).performClick();
        assertEquals("您还未拍摄日志图片", ShadowToast.getTextOfLatestToast());
        // uploaded still reading 1 shows that neither refused submit reached the server.
        assertEquals("1", server.dayLog("L15").get("uploaded"));
    }

    @Test
    public void addCellUntilNinePhotos() throws Exception {
        JournalActivity j = openUpload();
        GridView grid = (GridView) j.findViewById(R.id.gvImage);
        // With no photos the adapter holds only the add cell.
        assertEquals(1, grid.getAdapter().getCount());
        pick(j, 3);
        // Three photos plus the add cell make four items, with the add cell last.
        assertEquals(4, grid.getAdapter().getCount());
        assertTrue(shown(grid.getChildAt(3).findViewById(R.id.ivItemAdd)));
        assertTrue(shown(grid.getChildAt(2).findViewById(R.id.rlItemShow)));
        pick(j, 6);
        // After nine photos the count is still 9, because the add cell is dropped rather than
        // shown as a tenth item.
        assertEquals(9, grid.getAdapter().getCount());
        for (int i = 0; i < 9; i++) {
            assertTrue(shown(grid.getChildAt(i).findViewById(R.id.rlItemShow)));
            assertFalse(shown(grid.getChildAt(i).findViewById(R.id.ivItemAdd)));
        }
    }
}
