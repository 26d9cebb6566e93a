package com.music.player.mp3.player.cut.extras;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Audio.Playlists;
import android.provider.MediaStore.Audio.Playlists.Members;

import unnamed.PlaylistMembersQuery;

/**
 * MediaStore playlists of the external volume.
 */
public class PlaylistUtil {

    /**
     * Column 0 is the id and column 1 the name, ordered by name.
     */
    public static Cursor queryPlaylists(ContentResolver resolver) {
        return resolver.query(Playlists.EXTERNAL_CONTENT_URI, new String[] { Playlists._ID, Playlists.NAME }, null, null, Playlists.NAME);
    }

    /**
     * The id of the playlist with this name, or -1 when there is none.
     */
    public static long getPlaylist(ContentResolver resolver, String name) {
        long id = -1;
        Cursor cursor = resolver.query(Playlists.EXTERNAL_CONTENT_URI, new String[] { Playlists._ID }, Playlists.NAME + " = ?", new String[] { name }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
            cursor.close();
        }
        return id;
    }

    /**
     * An existing playlist of that name is emptied and its id returned.
     */
    public static long createPlaylist(ContentResolver resolver, String name) {
        long id = getPlaylist(resolver, name);
        if (id != -1) {
            resolver.delete(Members.getContentUri("external", id), null, null);
            return id;
        }
        ContentValues values = new ContentValues(1);
        values.put(Playlists.NAME, name);
        return ContentUris.parseId(resolver.insert(Playlists.EXTERNAL_CONTENT_URI, values));
    }

    /**
     * Appends the songs after the playlist's last play_order, one order value each, as
     * PlaylistAdapter.move expects them.
     */
    public static void addToPlaylist(ContentResolver resolver, int[] audioIds, long playlistId) {
        Uri uri = Members.getContentUri("external", playlistId);
        long base = 0;
        Cursor cursor = resolver.query(uri, new String[] { Members.PLAY_ORDER }, null, null, Members.PLAY_ORDER);
        if (cursor != null) {
            if (cursor.moveToLast()) {
                base = cursor.getLong(0) + 1;
            }
            cursor.close();
        }
        ContentValues[] values = new ContentValues[audioIds.length];
        for (int i = 0; i < audioIds.length; i++) {
            values[i] = new ContentValues(2);
            values[i].put(Members.PLAY_ORDER, base + i);
            values[i].put(Members.AUDIO_ID, audioIds[i]);
        }
        resolver.bulkInsert(uri, values);
    }

    public static void renamePlaylist(ContentResolver resolver, long id, String name) {
        ContentValues values = new ContentValues(1);
        values.put(Playlists.NAME, name);
        resolver.update(ContentUris.withAppendedId(Playlists.EXTERNAL_CONTENT_URI, id), values, null, null);
    }

    public static void deletePlaylist(ContentResolver resolver, long id) {
        resolver.delete(ContentUris.withAppendedId(Playlists.EXTERNAL_CONTENT_URI, id), null, null);
    }

    /**
     * The playlist's members by play_order. A null projection gives all columns, the audio id
     * being column 3.
     */
    public static Cursor buildPlaylistQuery(ContentResolver resolver, long id, String[] projection) {
        return buildPlaylistQuery(id, projection, null).runQuery(resolver);
    }

    public static PlaylistMembersQuery buildPlaylistQuery(long id, String[] projection, String selection) {
        return new PlaylistMembersQuery(Members.getContentUri("external", id), projection, selection);
    }
}
