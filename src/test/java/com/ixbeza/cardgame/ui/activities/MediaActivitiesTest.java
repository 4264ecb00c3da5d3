/*
 * Robolectric tests of three activities that hand a file back: the audio recorder, the file picker
 * and the drawing screen. Each test drives the screen's views as a user would. Then resultPath
 * checks that the activity ended with RESULT_OK and reads the file path from its result's path
 * extra.
 */
package com.ixbeza.cardgame.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbeza.hokm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MediaActivitiesTest {

    /**
     * Checks finishing and the result code first, so a screen that stays open or cancels fails
     * here rather than giving a null path.
     */
    private static String resultPath(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getStringExtra("path");
    }

    @Test
    public void recordingReturnsThePathOfTheRecording() {
        // The permission is granted before the activity is built, so it is in place from its first
        // lifecycle call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordAudioActivity activity = Robolectric.buildActivity(RecordAudioActivity.class).setup().get();
        View record = activity.findViewById(R.id.record_audio);
        // The first click starts recording and selects the button; the second stops it before
        // playing back and confirming.
        record.performClick();
        assertTrue(record.isSelected());
        record.performClick();
        activity.findViewById(R.id.play_audio).performClick();
        activity.findViewById(R.id.ok).performClick();
        String path = resultPath(activity);
        // The path is the assertion's message, so a failure shows it. The path must lie in the
        // app's external files folder and end in .3gp.
        assertTrue(path, path.startsWith(activity.getExternalFilesDir(null).getPath()) && path.endsWith(".3gp"));
    }

    @Test
    public void thePickerOpensAFolderAndReturnsTheChosenFile() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "songs");
        // mkdirs gives false for a folder that already exists, so this also requires the folder to
        // be new.
        assertTrue(folder.mkdirs());
        File file = new File(folder, "song.mp3");
        assertTrue(file.createNewFile());
        FilePickerActivity activity = Robolectric.buildActivity(FilePickerActivity.class).setup().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        int songs = position(list, "songs");
        // Clicking the folder fills the list with its contents, so the file's position is looked
        // up again afterwards.
        list.performItemClick(list.getAdapter().getView(songs, null, list), songs, songs);
        int song = position(list, "song.mp3");
        list.performItemClick(list.getAdapter().getView(song, null, list), song, song);
        assertEquals(file.getAbsolutePath(), resultPath(activity));
    }

    /**
     * Builds every row to read its file_name text, and fails naming the entry if no row shows it.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.file_name)).getText().toString().equals(name)) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void aStrokeAndABrushChangeThenSaveReturnsAPng() {
        DrawingActivity activity = Robolectric.buildActivity(DrawingActivity.class).setup().get();
        View canvas = activity.findViewById(R.id.ivCanvas);
        // All three events share the down time t and follow 10 ms apart, drawing one stroke from
        // (10, 10) to (60, 40).
        long t = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));

        activity.findViewById(R.id.tvBrush).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.large_brush).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.tvSave).performClick();
        File png = new File(resultPath(activity));
        assertTrue(png.getName().endsWith(".png") && png.length() > 0);
    }
}
