/*
 * When an attached MediaPlayer finishes, it passes the event to AudioEditor.onPlaybackComplete for
 * the editor given at construction. Calls are synchronized on this listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioEditor editor;

    public PlaybackCompletionListener(AudioEditor editor) {
        this.editor = editor;
    }

    @Override
    public final synchronized void onCompletion(MediaPlayer mediaPlayer) {
        AudioEditor.onPlaybackComplete(this.editor);
    }
}
