package com.xiaxuedis.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.datatype.Artwork;

/**
 * Stand-in for the phone's media store under Robolectric (stubs/host): a ContentProvider for the
 * authority "media" over an in-memory SQLite database. MediaScanner installs and fills it.
 * URIs, for any volume name v:
 * v/audio/media[/id] (table media), v/audio/playlists[/id], v/audio/playlists/id/members[/id]
 * (writes go to members_map, queries read the view members, which joins the song's columns;
 * default order play_order), and v/audio/albumart/album_id, which opens the picture embedded in
 * a song of that album, read anew at each open (its delete returns 1 and changes nothing);
 * v/images/media[/id] (table images: _id, _data), the pictures a gallery hands back when picked.
 * Null-projection column orders:
 * media: _id, _data, _display_name, title, artist, album, album_id, track, year, duration, _size,
 * mime_type, is_music, is_ringtone, is_notification, is_alarm;
 * playlists: _id, name, _data, date_added, date_modified;
 * members: _id, playlist_id, play_order, audio_id, title, artist, album, album_id, _data,
 * _display_name, duration, track, year, is_music.
 * An insert or update on media that names an album but no album_id gets the album's id (one id
 * per distinct album name); an insert with neither gets the id of the empty name.
 */
public class MediaStoreStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                        + " title TEXT, artist TEXT, album TEXT, album_id INTEGER, track INTEGER DEFAULT 0,"
                        + " year INTEGER DEFAULT 0, duration INTEGER DEFAULT 0, _size INTEGER, mime_type TEXT,"
                        + " is_music INTEGER DEFAULT 0, is_ringtone INTEGER DEFAULT 0,"
                        + " is_notification INTEGER DEFAULT 0, is_alarm INTEGER DEFAULT 0)");
                d.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT)");
                d.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY, album TEXT UNIQUE)");
                d.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT,"
                        + " date_added INTEGER DEFAULT (strftime('%s','now')),"
                        + " date_modified INTEGER DEFAULT (strftime('%s','now')))");
                d.execSQL("CREATE TABLE members_map (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER,"
                        + " play_order INTEGER, audio_id INTEGER)");
                d.execSQL("CREATE VIEW members AS SELECT m._id AS _id, m.playlist_id AS playlist_id,"
                        + " m.play_order AS play_order, m.audio_id AS audio_id, a.title AS title, a.artist AS artist,"
                        + " a.album AS album, a.album_id AS album_id, a._data AS _data, a._display_name AS _display_name,"
                        + " a.duration AS duration, a.track AS track, a.year AS year, a.is_music AS is_music"
                        + " FROM members_map m JOIN media a ON a._id = m.audio_id");
                d.execSQL("CREATE TRIGGER media_gone AFTER DELETE ON media BEGIN"
                        + " DELETE FROM members_map WHERE audio_id = old._id; END");
                d.execSQL("CREATE TRIGGER playlist_gone AFTER DELETE ON playlists BEGIN"
                        + " DELETE FROM members_map WHERE playlist_id = old._id; END");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int from, int to) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** "media", "playlists", "members" or "albumart", from the path v/audio/kind/...; or "images". */
    private static String kind(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.size() >= 3 && "images".equals(s.get(1)) && "media".equals(s.get(2))) {
            return "images";
        }
        if (s.size() < 3 || !"audio".equals(s.get(1))) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return s.size() > 4 ? "members" : s.get(2);
    }

    /** The URI's own conditions (row id, playlist id) joined to the selection; args collects both. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        List<String> s = uri.getPathSegments();
        String w = null;
        if (s.size() == 4 || s.size() == 6) {
            w = "_id = ?";
            args.add(s.get(s.size() - 1));
        }
        if (s.size() > 4) {
            w = (w == null ? "" : w + " AND ") + "playlist_id = ?";
            args.add(s.get(3));
        }
        if (selection != null) {
            w = w == null ? selection : w + " AND (" + selection + ")";
            if (selectionArgs != null) {
                args.addAll(List.of(selectionArgs));
            }
        }
        return w;
    }

    private void albumId(ContentValues values, boolean insert) {
        if (values.containsKey("album_id") || !(insert || values.containsKey("album"))) {
            return;
        }
        String album = values.getAsString("album") == null ? "" : values.getAsString("album");
        db.execSQL("INSERT OR IGNORE INTO albums (album) VALUES (?)", new Object[] {album});
        values.put("album_id", DatabaseUtils.longForQuery(db, "SELECT _id FROM albums WHERE album = ?", new String[] {album}));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String kind = kind(uri);
        List<String> args = new ArrayList<>();
        String w = where(uri, selection, selectionArgs, args);
        if (sortOrder == null && kind.equals("members")) {
            sortOrder = "play_order";
        }
        Cursor c = db.query(kind, projection, w, args.toArray(new String[0]), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String kind = kind(uri);
        values = new ContentValues(values);
        if (kind.equals("media")) {
            albumId(values, true);
            String data = values.getAsString("_data");
            if (!values.containsKey("_display_name") && data != null) {
                values.put("_display_name", new File(data).getName());
            }
        } else if (kind.equals("members")) {
            values.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
            kind = "members_map";
        }
        long id = db.insert(kind, null, values);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String kind = kind(uri);
        values = new ContentValues(values);
        if (kind.equals("media")) {
            albumId(values, false);
        }
        List<String> args = new ArrayList<>();
        String w = where(uri, selection, selectionArgs, args);
        int n = db.update(kind.equals("members") ? "members_map" : kind, values, w, args.toArray(new String[0]));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String kind = kind(uri);
        if (kind.equals("albumart")) {
            return 1;
        }
        List<String> args = new ArrayList<>();
        String w = where(uri, selection, selectionArgs, args);
        int n = db.delete(kind.equals("members") ? "members_map" : kind, w, args.toArray(new String[0]));
        getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    /** albumart: image/jpeg; a media row: its mime_type. */
    @Override
    public String getType(Uri uri) {
        String kind = kind(uri);
        if (kind.equals("media") && uri.getPathSegments().size() == 4) {
            try (Cursor c = db.query("media", new String[] {"mime_type"}, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }
        return kind.equals("albumart") ? "image/jpeg" : null;
    }

    /** albumart only: the first picture found in the tags of a song whose album_id is the URI's. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!kind(uri).equals("albumart")) {
            throw new FileNotFoundException(uri.toString());
        }
        try (Cursor c = db.query("media", new String[] {"_data"}, "album_id = ?",
                new String[] {uri.getLastPathSegment()}, null, null, "_id")) {
            while (c.moveToNext()) {
                try {
                    Tag tag = AudioFileIO.read(new File(c.getString(0))).getTag();
                    Artwork art = tag == null ? null : tag.getFirstArtwork();
                    if (art != null && art.getBinaryData() != null) {
                        File picture = File.createTempFile("albumart", ".img");
                        picture.deleteOnExit();
                        Files.write(picture.toPath(), art.getBinaryData());
                        return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
                    }
                } catch (Exception e) {
                    // an unreadable file has no picture; try the album's next song
                }
            }
        }
        throw new FileNotFoundException("No album art for " + uri);
    }
}
