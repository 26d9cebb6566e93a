package com.music.player.mp3.player.cut.extras;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.content.Context;
public class artworkmethods {
    public static void deleteArtwork(Context c, long songId) { throw new UnsupportedOperationException(); }
    public static void clearAlbumArtCache() { throw new UnsupportedOperationException(); }
}
