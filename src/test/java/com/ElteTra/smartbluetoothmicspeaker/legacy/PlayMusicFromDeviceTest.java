/*
 * Tests the older file list against files created in Robolectric's external storage. file makes an
 * empty file of a given size, start opens the screen, rows collects the visible rows by title in
 * sorted order, and menu and confirm drive a row's popup menu and its dialog. Tabs, row taps,
 * rename, delete and share are each checked through the files on disk, the started intents, the
 * toasts and the dialogs.
 */
package com.ElteTra.smartbluetoothmicspeaker.legacy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ElteTra.smartbluetoothmicspeaker.MediaPlayer;
import com.ElteTra.smartbluetoothmicspeaker.PlayMusicFromDevice;
import com.ElteTra.smartbluetoothmicspeaker.R;
import com.ElteTra.smartbluetoothmicspeaker.media.FakeMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

/** The older file list: scans external storage by tab; each row's menu renames, deletes and shares. */
@RunWith(RobolectricTestRunner.class)
public class PlayMusicFromDeviceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File storage;

    @Before
    public void setUp() {
        // The scan's background work runs where it is started, so each scan ends at the next idle; FileProvider
        // maps this test's external storage.
        FakeMediaStore.Companion.deviceStorage();
        storage = Environment.getExternalStorageDirectory();
    }

    private File file(String path, int bytes) throws Exception {
        // RandomAccessFile.setLength gives the file exactly that many bytes without writing any
        // content, so the size labels can be checked. Parent folders are created first.
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    private PlayMusicFromDevice start() {
        return Robolectric.buildActivity(PlayMusicFromDevice.class, new Intent(app, PlayMusicFromDevice.class))
                .setup().get();
    }

    /** The rows on screen by title. */
    private static Map<String, View> rows(PlayMusicFromDevice screen) {
        // 100 ms of looper time let the scan finish and the list lay itself out before its
        // children are read. Only rows attached to the RecyclerView are seen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // TreeMap keeps titles sorted, so the printed key set can be compared as a fixed string.
        Map<String, View> rows = new TreeMap<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            View row = list.getChildAt(k);
            rows.put(((TextView) row.findViewById(R.id.title)).getText().toString(), row);
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static AlertDialog menu(View row, int item) {
        row.findViewById(R.id.menu_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the chosen item in place of a tap on the popup. For
        // share, which opens no dialog, the returned dialog goes unused.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the list's update run before rows are read again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTwoMp3FilesWithTheirSizesRenamesOneAndDeletesTheOther() throws Exception {
        // 3 × 1024 bytes shows as 3 KB, and 2560 × 1024 bytes, that is 2.5 × 1024 KB, shows as 2.5
        // MB. Both the Music and the Download files appear in the default tab.
        File small = file("Music/first.mp3", 3 * 1024);
        File big = file("Download/second.mp3", 2560 * 1024);
        PlayMusicFromDevice screen = start();

        Map<String, View> rows = rows(screen);
        assertEquals("[first.mp3, second.mp3]", rows.keySet().toString());
        View first = rows.get("first.mp3");
        assertEquals("MP3", text(first, R.id.ext));
        assertEquals("3 KB", text(first, R.id.size));
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date(small.lastModified())),
                text(first, R.id.date));
        assertEquals("2.5 MB", text(rows.get("second.mp3"), R.id.size));

        // Tapping a row opens the player with the file's full path as the "path" extra.
        first.performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals(small.getPath(), player.getStringExtra("path"));

        AlertDialog rename = menu(first, R.id.rename);
        EditText name = (EditText) shadowOf(rename).getView();
        // The rename field starts with the name minus its extension, and the extension is kept, so
        // "renamed" becomes renamed.mp3 in the same folder.
        assertEquals("first", name.getText().toString());
        name.setText("renamed");
        confirm(rename);
        assertTrue(new File(storage, "Music/renamed.mp3").exists());
        assertFalse(small.exists());
        rows = rows(screen);
        assertEquals("[renamed.mp3, second.mp3]", rows.keySet().toString());

        AlertDialog delete = menu(rows.get("second.mp3"), R.id.delete);
        assertEquals(app.getString(R.string.areYouSureDelete), shadowOf(delete).getMessage().toString());
        confirm(delete);
        assertFalse(big.exists());
        assertEquals(app.getString(R.string.deleted), ShadowToast.getTextOfLatestToast());
        rows = rows(screen);
        assertEquals("[renamed.mp3]", rows.keySet().toString());

        menu(rows.get("renamed.mp3"), R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser carries the send intent as EXTRA_INTENT. Its stream is a content URI under
        // the app's provider authority with read permission granted, not a file path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("com.ElteTra.smartbluetoothmicspeaker.provider", shared.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aRecordingSharesAsAContentUriThatOpensToItsBytes() throws Exception {
        // The file is created empty and then given its bytes, so what the shared content URI opens
        // to can be compared byte for byte.
        File recording = file("Smart Bluetooth Speaker/recording1.3gp", 0);
        byte[] bytes = "3gp recording".getBytes();
        Files.write(recording.toPath(), bytes);
        PlayMusicFromDevice screen = start();
        // Recordings are listed only under the recorded tab.
        screen.findViewById(R.id.btn_recoded).performClick();

        menu(rows(screen).get("recording1.3gp"), R.id.share);
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }

    @Test
    public void eachTabScansItsOwnPlaceAndAnEmptyTabClearsTheList() throws Exception {
        // The Music mp3 and the recording each appear only in their own tab; the DCIM clip shows
        // in none of the tabs checked here.
        file("Music/song.mp3", 1024);
        file("DCIM/clip.3gp", 1024);
        file("Smart Bluetooth Speaker/recording1.3gp", 1024);
        PlayMusicFromDevice screen = start();
        assertEquals("[song.mp3]", rows(screen).keySet().toString());

        screen.findViewById(R.id.btn_recoded).performClick();
        assertEquals("[recording1.3gp]", rows(screen).keySet().toString());

        screen.findViewById(R.id.btn_mp3).performClick();
        assertEquals("[song.mp3]", rows(screen).keySet().toString());

        // The wav tab finds nothing, so the list is cleared and a dialog with the no-file message
        // is showing.
        screen.findViewById(R.id.btn_wav).performClick();
        assertEquals("[]", rows(screen).keySet().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("No File Found Try Again \nThanks for Using our Tools .",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aRowTappedWhileATabIsScanningPlaysTheFileItShows() throws Exception {
        file("Music/a.mp3", 1024);
        File b = file("Music/b.mp3", 1024);
        file("Smart Bluetooth Speaker/recording1.3gp", 1024);
        PlayMusicFromDevice screen = start();
        // The row view is taken before switching tabs. Tapping it while the new scan runs must
        // still open b.mp3, the file it shows, and the list then holds the recorded tab's rows.
        View row = rows(screen).get("b.mp3");

        screen.findViewById(R.id.btn_recoded).performClick();
        row.performClick();
        assertEquals(b.getPath(), shadowOf(screen).getNextStartedActivity().getStringExtra("path"));
        assertEquals("[recording1.3gp]", rows(screen).keySet().toString());
    }
}
