/*
 * AudioLoadThread posts this with a 200 ms delay after a successful load. It then runs
 * AudioEditor.onLoadComplete on the handler's thread.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;

final class PostLoadRunnable implements Runnable {
    final AudioLoadThread loader;

    PostLoadRunnable(AudioLoadThread loader) {
        this.loader = loader;
    }

    public final void run() {
        AudioEditor.onLoadComplete(this.loader.editor);
    }
}
