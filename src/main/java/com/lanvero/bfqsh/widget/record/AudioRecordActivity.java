/*
 * Records a clip from the microphone as an AAC file in M4A form in the cache directory. A tap
 * checks the microphone permission (asking for it if needed) and starts the recorder; a second
 * tap, reaching MAX_SECONDS, or leaving the screen stops it. A stop of at least MIN_MILLIS posts
 * the file path on the event bus and closes the screen. A shorter stop deletes the file and stays
 * on the screen, and cancel deletes the file and closes it. The recording flag guards every path,
 * so stop and cancel do nothing unless recording is on.
 */
package com.lanvero.bfqsh.widget.record;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanvero.bfqsh.R;
import com.lanvero.bfqsh.components.my.event.RecordEvent;

import java.io.File;

import cn.droidlover.xdroidmvp.event.BusProvider;

/**
 * Records a voice clip from the microphone (tap to start, tap again to finish, at most
 * MAX_SECONDS) and hands the file to the screen that asked through a RecordEvent on the bus.
 */
public class AudioRecordActivity extends AppCompatActivity {

    /**
     * Request code checked in onRequestPermissionsResult.
     */
    private static final int PERMISSION_ID = 0x0002;
    private static final int MAX_SECONDS = 60;
    /**
     * Clips shorter than this are deleted instead of delivered.
     */
    private static final long MIN_MILLIS = 1000;

    private TextView tvTime;
    private TextView tvRecord;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private boolean recording;

    /**
     * Runs every 200 ms while recording and shows whole elapsed seconds; recording ends on the
     * first tick at or after 60 s.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long seconds = (SystemClock.elapsedRealtime() - startTime) / 1000;
            tvTime.setText(seconds + "\"");
            if (seconds >= MAX_SECONDS) {
                stopRecord();
            } else {
                tvTime.postDelayed(this, 200);
            }
        }
    };

    public static void startRecordAudio(Context context) {
        Intent intent = new Intent(context, AudioRecordActivity.class);
        // Starting an activity from a context that is not an activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_activity_audio_record);
        tvTime = findViewById(R.id.tv_record_time);
        tvRecord = findViewById(R.id.tv_record);
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    stopRecord();
                } else {
                    startRecordByPermission();
                }
            }
        });
        findViewById(R.id.tv_record_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRecord();
                finish();
            }
        });
    }

    private void startRecordByPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // When the user grants it, onRequestPermissionsResult starts the recording.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSION_ID);
            return;
        }
        startRecord();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ID) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecord();
            } else {
                Toast.makeText(this, R.string.widget_record_no_permission, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startRecord() {
        // The external cache directory can be null when shared storage is unavailable.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The timestamp gives each recording its own file.
        file = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        // MediaRecorder requires this order: source, format, encoder, output file, prepare, start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // recording stays false, so the button and timer are left as they were.
            releaseRecorder();
            Toast.makeText(this, R.string.widget_record_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        recording = true;
        startTime = SystemClock.elapsedRealtime();
        tvRecord.setText(R.string.widget_record_stop);
        tvTime.setText("0\"");
        tvTime.post(ticker);
    }

    private void stopRecord() {
        if (!recording) {
            return;
        }
        // Cleared first, so the ticker stops and a second call returns at once.
        recording = false;
        tvTime.removeCallbacks(ticker);
        long millis = SystemClock.elapsedRealtime() - startTime;
        try {
            // stop throws when no audio was captured; setting millis to 0 sends such a clip down
            // the too-short path.
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was taken
            millis = 0;
        }
        releaseRecorder();
        tvRecord.setText(R.string.widget_record_start);
        // For example, an 800 ms clip gives a toast, the file is deleted, and the screen stays
        // open for another try.
        if (millis < MIN_MILLIS) {
            Toast.makeText(this, R.string.widget_record_too_short, Toast.LENGTH_SHORT).show();
            deleteFile();
            return;
        }
        // Only a clip of at least one second reaches the bus, with its absolute path.
        BusProvider.getBus().post(new RecordEvent(file.getAbsolutePath()));
        finish();
    }

    private void cancelRecord() {
        if (recording) {
            recording = false;
            tvTime.removeCallbacks(ticker);
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing recorded yet
            }
            releaseRecorder();
            deleteFile();
        }
    }

    private void deleteFile() {
        if (file != null && file.exists()) {
            // A failed delete is ignored.
            file.delete();
        }
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // Set to null so that a later call does nothing.
            recorder.release();
            recorder = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends the recording as a normal stop, so a long enough clip is still
        // delivered.
        if (recording) {
            stopRecord();
        }
    }
}
