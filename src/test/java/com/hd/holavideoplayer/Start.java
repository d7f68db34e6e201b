package com.hd.holavideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hd.holavideoplayer.Activity.MainActivity;
import com.hd.holavideoplayer.Activity.VideoShowGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

/**
 * Starts the program under Robolectric, its Android host here, on the videos below -Dvideos=FOLDER
 * and prints what the screen shows. -Dtap=ROW taps a folder row; -Dhold=ROW long-presses one and
 * -Dpress=OK or CANCEL answers the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // -Dvideos is required; without it new File(null) throws NullPointerException.
        scan(new File(System.getProperty("videos")));
        MainActivity main = launch();
        show(main);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        if (System.getProperty("tap") != null) {
            touch(list, System.getProperty("tap"), false);
            show(gallery(main));
        }
        if (System.getProperty("hold") != null) {
            touch(list, System.getProperty("hold"), true);
            // With no dialog shown, getLatestDialog is null and this throws.
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            System.out.println(texts(dialog));
            if (System.getProperty("press") != null) {
                press(dialog, System.getProperty("press"));
                show(main);
            }
        }
    }

    /** Registers the media store stand-in, as the host's, over the videos below folder. */
    public static void scan(File folder) {
        // "media" is MediaStore's authority, so the app's media queries reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media").scan(folder);
    }

    /** Starts the launcher activity as the host does. */
    public static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work queued on the paused main looper, so the folder list is filled before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps the row of list titled name, or holds it past the long-press timeout. */
    public static void touch(RecyclerView list, String name, boolean hold) {
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // The loop doesn't stop at a match, so the last row with that title wins. Only rows
            // currently laid out are searched; with no match, row stays null and the next lines
            // throw.
            if (((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(name)) {
                row = list.getChildAt(i);
            }
        }
        long down = SystemClock.uptimeMillis();
        // getLeft and getTop are relative to list, so this is the row's centre in the coordinates
        // the list's touch events use.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (hold) {
            // Advancing the looper clock past the timeout fires the pending long-press; no
            // ACTION_UP follows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        } else {
            // Lifting 50 ms after the press is well under the long-press timeout, so it counts as
            // a tap.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gallery screen that main started last, created with its intent. */
    public static VideoShowGalleryActivity gallery(Activity main) {
        // peek leaves the intent queued; reusing it gives the gallery the "Title" extra.
        VideoShowGalleryActivity gallery = Robolectric.buildActivity(VideoShowGalleryActivity.class, shadowOf(main).peekNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return gallery;
    }

    /** Clicks the button labelled text in view. */
    public static void press(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Matching ignores case and accepts a label that merely contains text, so the first match
        // in tree order is clicked; no match throws IndexOutOfBoundsException.
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each text that view shows, top to bottom. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Hidden text is skipped; order is depth-first child order.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void show(Activity activity) {
        System.out.println(activity.getTitle() + ": " + texts(activity.findViewById(android.R.id.content)));
    }
}
