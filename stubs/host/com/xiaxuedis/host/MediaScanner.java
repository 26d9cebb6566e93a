package com.xiaxuedis.host;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.AudioHeader;
import org.jaudiotagger.audio.SupportedFileFormat;
import org.jaudiotagger.audio.mp3.MP3AudioHeader;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone's media scanner under Robolectric (stubs/host): install() puts
 * MediaStoreStandIn in place of the "media" provider and lets MediaPlayer open any existing file
 * (a path, a file:// URI, a media-store content URI or a descriptor opened on the file) with the
 * duration of its audio header;
 * scan() and scanFile() read files with jaudiotagger into the store.
 */
public class MediaScanner {

    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger");

    /** Call in @Before: Robolectric drops both registrations after each test. */
    public static MediaStoreStandIn install() {
        TAGGER_LOG.setLevel(Level.OFF);
        MediaStoreStandIn store = Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
        // a file descriptor's data source names the file that the descriptor was opened on
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + ReflectionHelpers.getField(fd, "fd"))).toString();
            } catch (IOException e) {
                return fd + "@" + offset;
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            File file = file(ReflectionHelpers.getField(source, "dataSource"));
            try {
                return file != null && file.isFile() ? new ShadowMediaPlayer.MediaInfo((int) duration(AudioFileIO.read(file)), 0) : null;
            } catch (Exception e) {
                return null;
            }
        });
        return store;
    }

    private static File file(String source) {
        Uri uri = Uri.parse(source);
        if ("content".equals(uri.getScheme())) {
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[] {"_data"}, null, null, null)) {
                return c != null && c.moveToFirst() ? new File(c.getString(0)) : null;
            } catch (RuntimeException e) {
                return null;
            }
        }
        return new File("file".equals(uri.getScheme()) ? uri.getPath() : source);
    }

    private static long duration(AudioFile audio) {
        AudioHeader header = audio.getAudioHeader();
        return header instanceof MP3AudioHeader
                ? Math.round(((MP3AudioHeader) header).getPreciseTrackLength() * 1000) : header.getTrackLength() * 1000L;
    }

    /** Scans every audio file under folder, sub-folders too, in name order; returns how many went in. */
    public static int scan(Context context, File folder) {
        int count = 0;
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                count += file.isDirectory() ? scan(context, file) : scanFile(context, file) != null ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Puts one audio file in the store as music, in place of its row (same _data, same _id) if it
     * has one. Returns the row's URI, or null for a file that jaudiotagger cannot read.
     */
    public static Uri scanFile(Context context, File file) {
        String name = file.getName();
        if (name.lastIndexOf('.') < 0 || Arrays.stream(SupportedFileFormat.values())
                .noneMatch(f -> name.substring(name.lastIndexOf('.') + 1).equalsIgnoreCase(f.getFilesuffix()))) {
            return null;
        }
        ContentValues values = new ContentValues();
        try {
            AudioFile audio = AudioFileIO.read(file);
            Tag tag = audio.getTag();
            values.put("_data", file.getAbsolutePath());
            values.put("_display_name", name);
            values.put("title", text(tag, FieldKey.TITLE, name.substring(0, name.lastIndexOf('.'))));
            values.put("artist", text(tag, FieldKey.ARTIST, MediaStore.UNKNOWN_STRING));
            values.put("album", text(tag, FieldKey.ALBUM, MediaStore.UNKNOWN_STRING));
            values.put("track", number(text(tag, FieldKey.TRACK, "")));
            values.put("year", number(text(tag, FieldKey.YEAR, "")));
            values.put("duration", duration(audio));
            values.put("_size", file.length());
            values.put("is_music", 1);
        } catch (Exception e) {
            return null;
        }
        Uri media = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = context.getContentResolver().query(media, new String[] {"_id"}, "_data = ?", new String[] {file.getAbsolutePath()}, null)) {
            if (c.moveToFirst()) {
                Uri row = ContentUris.withAppendedId(media, c.getLong(0));
                context.getContentResolver().update(row, values, null, null);
                return row;
            }
        }
        return context.getContentResolver().insert(media, values);
    }

    private static String text(Tag tag, FieldKey key, String none) {
        String value = tag == null ? "" : tag.getFirst(key);
        return value == null || value.trim().isEmpty() ? none : value.trim();
    }

    /** Leading digits: "3/10" gives 3, "2021-05-01" gives 2021, "" gives 0. */
    private static int number(String text) {
        String digits = text.replaceFirst("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
