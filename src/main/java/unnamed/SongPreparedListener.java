/*
 * Finishes loading a song once the player is prepared: it starts playback when autoPlay is set,
 * then refreshes the notification and announces the new song.
 */
package unnamed;

import android.media.MediaPlayer;
import android.os.Bundle;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.common_class;

public final class SongPreparedListener implements MediaPlayer.OnPreparedListener
{
    final MDService service;
    private final boolean autoPlay;

    public SongPreparedListener(MDService service, boolean autoPlay)
    {
        this.service = service;
        this.autoPlay = autoPlay;
    }
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if(this.autoPlay){
            // Start, playing flag and the started hook run only for autoPlay; otherwise the song
            // stays prepared but silent.
            MDService.mMediaPlayer.start();
            MDService.FLAG_PLAYING = true;
            MDService.handlePlaybackStarted(this.service);
        }

        this.service.update_notification();
        Bundle bundle = new Bundle();
        // The path comes from the song at the service's current index, which must be valid;
        // String.valueOf turns a null path into the text null.
        bundle.putString("path", String.valueOf(common_class.getRealPathFromURI(this.service.getApplicationContext(), MDService.getSongList(this.service).get(MDService.getCurrentIndex(this.service)).getUri())));
        this.service.broadcastIntent("com.music.player.mp3.player.cut.action.SONG_CHANGED", bundle);
        // handleSongPrepared runs after the SONG_CHANGED broadcast has been sent.
        MDService.handleSongPrepared(this.service);
    }
}
