/*
 * Loops microphone input straight to the music stream on its own thread. The constructor sizes a
 * buffer and opens an AudioRecord and an AudioTrack at 44100 Hz mono. run starts both, then copies
 * one buffer at a time from recorder to track until the shared static isrecord flag is cleared.
 * Clearing isrecord from another thread stops the loop, after which run stops and releases both
 * objects, so an instance plays once.
 */
package com.ElteTra.smartbluetoothmicspeaker.ui.mic.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

public class AudioLive extends Thread {
    public static final int SAMPLING_RATE = 44100;
    /**
     * Minimum record buffer size for the chosen format. It also serves as the read size and the
     * track buffer size.
     */
    private int BUFFER_SIZE;
    public static volatile boolean isrecord;
    AudioRecord recorder;
    AudioTrack audio;
    Context context;

    /**
     * audioSource is passed on as the AudioRecord audio source, and audioEncoding as the
     * sample encoding for both recorder and track.
     */
    public AudioLive(int audioSource, int audioEncoding,Context context) {
        this.context=context;
        // getMinBufferSize returns a negative error code when the encoding is not supported at
        // this rate. The branch below handles that by falling back to 16-bit PCM.
        BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLING_RATE, AudioFormat.CHANNEL_IN_MONO,audioEncoding);
        if (BUFFER_SIZE<0) {
            BUFFER_SIZE = AudioRecord.getMinBufferSize(SAMPLING_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // Without RECORD_AUDIO the constructor returns with recorder and track left null, and
            // run then exits at once.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            recorder = new AudioRecord(audioSource,SAMPLING_RATE,AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE);
            audio = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLING_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, BUFFER_SIZE, AudioTrack.MODE_STREAM);
        } else {
            recorder = new AudioRecord(audioSource,SAMPLING_RATE,AudioFormat.CHANNEL_IN_MONO, audioEncoding, BUFFER_SIZE);
            audio = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLING_RATE, AudioFormat.CHANNEL_OUT_MONO,
                    audioEncoding, BUFFER_SIZE, AudioTrack.MODE_STREAM);
        }
        Log.e("Audio recorder", "channel:"+AudioFormat.CHANNEL_IN_MONO+ "format:"+audioEncoding+ "track buffer size: "+BUFFER_SIZE);
    }

    @Override
    public void run() {
        if (audio == null) return;
        isrecord = true;
        Log.e("Audio recorder", "Recording done");
        byte[] buffer = new byte[BUFFER_SIZE];
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            try {
                recorder.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("khan recording", e.toString());
                recorder.release();
                audio.release();
                return;
            }
        } else {
            try {
                recorder.startRecording();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("khan recording", e.toString());
                recorder.release();
                audio.release();
                return;
            }
        }
        audio.play();
        while (isrecord) {
            // Each pass moves one buffer of BUFFER_SIZE bytes from input to output. The flag is
            // checked only between passes, so a stop waits for the current read and write to
            // finish.
            recorder.read(buffer, 0, buffer.length);
            audio.write(buffer, 0, buffer.length);
            audio.flush();
        }
        recorder.stop();
        recorder.release();
        audio.stop();
        audio.release();
        Log.e("Audio recorder", "Recording done");
        isrecord = false;
    }
}
