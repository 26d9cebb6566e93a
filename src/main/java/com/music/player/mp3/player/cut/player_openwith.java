package com.music.player.mp3.player.cut;
// SKELETON: compile-only placeholder; the owning issue replaces this file.
import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;
public class player_openwith extends Activity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    @Override public void onPrepared(MediaPlayer mp) { }
    @Override public void onCompletion(MediaPlayer mp) { }
    @Override public boolean onError(MediaPlayer mp, int what, int extra) { return false; }
    public static MediaPlayer getMediaPlayer(player_openwith p) { throw new UnsupportedOperationException(); }
    public static AudioManager getAudioManager(player_openwith p) { throw new UnsupportedOperationException(); }
    public static boolean isPausedForFocusLoss(player_openwith p) { throw new UnsupportedOperationException(); }
    public static void setPausedForFocusLoss(player_openwith p, boolean b) { }
    public static void startPlayback(player_openwith p) { }
    public static void updateControls(player_openwith p) { }
    public static boolean isSeeking(player_openwith p) { throw new UnsupportedOperationException(); }
    public static void setSeeking(player_openwith p, boolean b) { }
    public static int getDuration(player_openwith p) { throw new UnsupportedOperationException(); }
    public static SeekBar getSeekBar(player_openwith p) { throw new UnsupportedOperationException(); }
    public static Handler getHandler(player_openwith p) { throw new UnsupportedOperationException(); }
    public static void setSongId(player_openwith p, long id) { }
    public static TextView getTitleView(player_openwith p) { throw new UnsupportedOperationException(); }
    public static TextView getArtistView(player_openwith p) { throw new UnsupportedOperationException(); }
    public void setNames() { }
}
