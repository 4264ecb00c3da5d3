/*
 * Records microphone audio to a timestamped 3GP file in the app's external files folder and
 * returns the file's path. A single button toggles: with a live recorder it stops, and otherwise
 * it either asks for the microphone permission or starts recording. A non-null recorder means
 * recording is in progress, and path holds the last file. play refuses to run while recording, and
 * both ok and onDestroy stop a live recording first so the file is finished and the microphone
 * released.
 */
package com.ixbeza.cardgame.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.ixbeza.hokm.databinding.ActivityRecordAudioBinding;

import java.io.File;
import java.io.IOException;

/** Records a voice message: record (tap again to stop), play it back, ok returns its path. */
public class RecordAudioActivity extends AppCompatActivity {
    private static final String TAG = "RecordAudioActivity";

    private ActivityRecordAudioBinding b;
    /**
     * Non-null only between a successful start and the next stop.
     */
    private MediaRecorder recorder;
    /**
     * Set before each attempt and cleared when a start fails; while it is null, ok returns no
     * result.
     */
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = ActivityRecordAudioBinding.inflate(getLayoutInflater());
        setContentView(b.getRoot());

        b.recordAudio.setOnClickListener(v -> {
            if (recorder != null) {
                stopRecording();
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                // This only asks for the permission; nothing starts when it is granted, so the
                // user taps again to record.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            } else {
                startRecording();
            }
        });
        b.playAudio.setOnClickListener(v -> play());
        b.ok.setOnClickListener(v -> {
            stopRecording();
            // Without a path, the activity finishes with the default canceled result.
            if (path != null) setResult(RESULT_OK, new Intent().putExtra("path", path));
            finish();
        });
    }

    private void startRecording() {
        // The millisecond timestamp in the name keeps a new recording from overwriting the
        // previous one.
        path = new File(getExternalFilesDir(null), "audio_" + System.currentTimeMillis() + ".3gp").getAbsolutePath();
        recorder = new MediaRecorder();
        // MediaRecorder needs its source, then format, then encoder, then output file, all before
        // prepare; this order follows that sequence.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
            recorder.start();
            b.recordAudio.setSelected(true);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot record", e);
            recorder.release();
            recorder = null;
            path = null;
        }
    }

    private void stopRecording() {
        // Returns at once when there is no recorder, which lets ok and onDestroy call it whether
        // or not recording is on.
        if (recorder == null) return;
        recorder.stop();
        recorder.release();
        recorder = null;
        b.recordAudio.setSelected(false);
    }

    private void play() {
        // Refuses when nothing has been recorded, and also while the file is still being written.
        if (path == null || recorder != null) return;
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // Each player releases itself when playback ends, so no reference to it is kept here.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot play " + path, e);
            player.release();
        }
    }

    @Override
    protected void onDestroy() {
        stopRecording();
        super.onDestroy();
    }
}
