package com.music.player.mp3.player.cut.extras;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.ContentResolver;
import android.database.Cursor;
public class PlaylistUtil {
    public static Cursor queryPlaylists(ContentResolver r) { throw new UnsupportedOperationException(); }
    public static long getPlaylist(ContentResolver r, String name) { throw new UnsupportedOperationException(); }
    public static long createPlaylist(ContentResolver r, String name) { throw new UnsupportedOperationException(); }
    public static void addToPlaylist(ContentResolver r, int[] ids, long playlistId) { throw new UnsupportedOperationException(); }
    public static void renamePlaylist(ContentResolver r, long id, String name) { throw new UnsupportedOperationException(); }
    public static void deletePlaylist(ContentResolver r, long id) { throw new UnsupportedOperationException(); }
    public static Cursor buildPlaylistQuery(ContentResolver r, long id, String[] projection) { throw new UnsupportedOperationException(); }
    public static Query buildPlaylistQuery(long id, String[] projection, String selection) { throw new UnsupportedOperationException(); }
    public static class Query { public Cursor runQuery(ContentResolver r) { throw new UnsupportedOperationException(); } }
}
