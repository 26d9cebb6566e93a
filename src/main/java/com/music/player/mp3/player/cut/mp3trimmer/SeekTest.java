package com.music.player.mp3.player.cut.mp3trimmer;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.CompletionTimingListener;

/**
 * Whether this phone's player seeks into an MP3 accurately. The first run plays the last 600 ms
 * of 2.6 s of silent frames after a seek and times the completion; the answer is kept in prefs.
 */
public class SeekTest {
    private static final String KEY = "seek_test_ok";
    public static long completionTime;

    public static boolean runSeekTest(SharedPreferences prefs) {
        if (prefs.contains(KEY)) {
            return prefs.getBoolean(KEY, false);
        }
        boolean ok = false;
        File file = null;
        MediaPlayer player = null;
        try {
            file = File.createTempFile("seektest", ".mp3");
            // 100 silent frames: MPEG1 layer III, 128 kbit/s, 44100 Hz, mono; 417 bytes, 1152 samples
            byte[] frame = new byte[417];
            frame[0] = (byte) 0xff;
            frame[1] = (byte) 0xfb;
            frame[2] = (byte) 0x90;
            frame[3] = (byte) 0xc4;
            FileOutputStream out = new FileOutputStream(file);
            for (int i = 0; i < 100; i++) {
                out.write(frame);
            }
            out.close();
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.prepare();
            player.setOnCompletionListener(new CompletionTimingListener());
            completionTime = 0;
            player.seekTo(2000);
            long started = System.currentTimeMillis();
            player.start();
            for (int i = 0; i < 30 && completionTime == 0; i++) {
                Thread.sleep(100);
            }
            ok = completionTime != 0 && completionTime - started < 1200;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (player != null) {
                player.release();
            }
            if (file != null) {
                file.delete();
            }
        }
        prefs.edit().putBoolean(KEY, ok).commit();
        return ok;
    }
}
