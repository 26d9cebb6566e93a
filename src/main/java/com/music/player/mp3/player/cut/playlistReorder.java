package com.music.player.mp3.player.cut;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.app.Activity;
import android.widget.ListView;
import com.music.player.mp3.player.cut.audio.AudioFile;
import java.util.ArrayList;
public class playlistReorder extends Activity {
    public static ArrayList<AudioFile> getSongList(playlistReorder p) { throw new UnsupportedOperationException(); }
    public static int getCurrentPos(playlistReorder p) { throw new UnsupportedOperationException(); }
    public static void setCurrentPos(playlistReorder p, int pos) { throw new UnsupportedOperationException(); }
    public static SongAdapter getSongAdapter(playlistReorder p) { throw new UnsupportedOperationException(); }
    public static ListView getListView(playlistReorder p) { throw new UnsupportedOperationException(); }
    public static class SongAdapter { public ArrayList<AudioFile> getSongs() { throw new UnsupportedOperationException(); } }
}
