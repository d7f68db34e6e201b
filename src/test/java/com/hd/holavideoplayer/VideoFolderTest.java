/*
 * Robolectric tests that create files under a temporary folder, register them with Start.scan,
 * launch MainActivity and compare the screen texts in on-screen order. Start.touch, Start.gallery
 * and Start.press drive taps, long presses and dialog buttons, so each test follows the path a
 * user takes. Each test makes only its own files, so the folder list reflects just those files.
 */
package com.hd.holavideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.holavideoplayer.Activity.MainActivity;
import com.hd.holavideoplayer.Activity.VideoShowGalleryActivity;
import com.hd.holavideoplayer.Fragment.VideoFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoFolderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Makes an empty file at path below the temporary root, creating its folders; the extension
     * alone decides whether scan takes the file as a video.
     */
    private File video(String path, long seconds) throws IOException {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // Seconds become milliseconds here and MediaStoreProvider.scan divides them back, so 30
        // ends up as date_added 30.
        file.setLastModified(seconds * 1000);
        return file;
    }

    private static RecyclerView list(Activity main) {
        return main.findViewById(R.id.recycler_view);
    }

    @Test
    public void listsFoldersByNameWithTheirCounts() throws IOException {
        video("B/b.mp4", 10);
        video("A/a1.mp4", 20);
        video("A/a2.mkv", 30);
        // notes.txt has no video MIME type, so A counts 2 videos; A is listed before B although B
        // was made first.
        video("A/notes.txt", 40);
        Start.scan(folder.getRoot());
        MainActivity main = Start.launch();

        assertEquals(Arrays.asList("A", "2 videos", "B", "1 video"), Start.texts(list(main)));
        assertNotNull(list(main).getChildAt(0).findViewById(R.id.image).getTag());
    }

    @Test
    public void tapOpensTheFolderNewestFirstSkippingGoneFiles() throws IOException {
        video("Camera/clip.old.mp4", 10);
        video("Camera/new.mp4", 30);
        File gone = video("Camera/gone.mp4", 20);
        video("Movies/m.mp4", 40);
        Start.scan(folder.getRoot());
        // Deleted after the scan, so its row stays in the table while the file is gone; the Camera
        // count of 2 shows that such paths are left out.
        gone.delete();
        MainActivity main = Start.launch();
        assertEquals("2 videos", Start.texts(list(main)).get(1));

        Start.touch(list(main), "Camera", false);

        assertEquals("Camera", shadowOf(main).peekNextStartedActivity().getStringExtra("Title"));
        // Newest first by time: new (30) comes before clip.old (10), and only the last extension
        // is cut off.
        assertEquals(Arrays.asList("new", "clip.old"), Start.texts(Start.gallery(main).findViewById(android.R.id.content)));
    }

    @Test
    public void galleryShowsANameWithoutExtensionWhole() {
        // videosList is static and outlives each test, so it is cleared first; the gallery starts
        // here with no Title extra.
        VideoFragment.videosList.clear();
        VideoFragment.videosList.add("/videos/clip");
        VideoShowGalleryActivity gallery = Robolectric.buildActivity(VideoShowGalleryActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("clip"), Start.texts(gallery.findViewById(android.R.id.content)));
    }

    @Test
    public void longPressAsksThenDeletesTheFoldersVideosOnly() throws IOException {
        File a1 = video("A/a1.mp4", 10);
        File a2 = video("A/a2.mp4", 20);
        // sub/file.bin is not a video, so it is never listed, and it must survive the deletion of
        // A.
        File inner = video("A/sub/file.bin", 30);
        video("B/b.mp4", 40);
        Start.scan(folder.getRoot());
        MainActivity main = Start.launch();

        Start.touch(list(main), "A", true);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("Delete", "Following file will be deleted permanently..\nA", "CANCEL", "OK"), Start.texts(dialog));
        Start.press(dialog, "CANCEL");
        assertTrue(inner.exists());
        assertEquals(Arrays.asList("A", "2 videos", "B", "1 video"), Start.texts(list(main)));

        Start.touch(list(main), "A", true);
        Start.press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");

        assertFalse(a1.exists() || a2.exists());
        assertTrue(inner.exists());
        assertEquals(Arrays.asList("B", "1 video"), Start.texts(list(main)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
