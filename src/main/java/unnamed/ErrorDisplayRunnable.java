/*
 * Posted to the editor's handler by SeekTestThread when preparing its MediaPlayer throws an
 * IOException; it shows the error string resource through AudioEditor.showError.
 */
package unnamed;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

import java.io.IOException;

final class ErrorDisplayRunnable implements Runnable{

    final SeekTestThread thread;
    private final IOException error;

    ErrorDisplayRunnable(SeekTestThread seekTestThread,IOException iOException){
        thread=seekTestThread;
        error=iOException;
    }

    @Override
    public final void run(){
        AudioEditor.showError(thread.editor.getResources().getString(R.string.error));
    }
}
