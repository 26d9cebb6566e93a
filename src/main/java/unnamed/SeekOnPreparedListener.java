/*
 * Once the player is prepared, seeks the service's shared media player to the position given at
 * construction, without starting playback.
 */
package unnamed;

import android.media.MediaPlayer;

import com.music.player.mp3.player.cut.MDService;

public final class SeekOnPreparedListener implements MediaPlayer.OnPreparedListener
{
    final MDService service;
    private final int seekPosition;

    public SeekOnPreparedListener(MDService service, int seekPosition)
    {
        this.service = service;
        this.seekPosition = seekPosition;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer)
    {
        // The seek targets the static MDService.mMediaPlayer, not the mediaPlayer argument.
        MDService.mMediaPlayer.seekTo(this.seekPosition);
    }
}
