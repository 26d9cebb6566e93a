package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.music.player.mp3.player.cut.mp3trimmer.SeekTest;

import java.io.IOException;

/**
 * Runs the seek test and then prepares the MediaPlayer off the UI thread. This is because
 * prepare() blocks.
 */
public final class SeekTestThread extends Thread{

    final AudioEditor editor;

    public SeekTestThread(AudioEditor audioEditor){
        editor=audioEditor;
    }

    @Override
    public final void run(){
        MediaPlayer player=null;
        AudioEditor.setSeekTestResult(editor,SeekTest.runSeekTest(editor.getPreferences(Context.MODE_PRIVATE)));
        System.out.println("Seek test done, creating media player.");
        try{
            player=new MediaPlayer();
            player.setDataSource(AudioEditor.getSoundFile(editor).getAbsolutePath());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            // The player is stored only after prepare succeeds. On an IOException it is released,
            // the editor gets no player and an error is posted to the UI thread.
            AudioEditor.setMediaPlayer(editor,player);
        }catch(IOException iOException){
            if(player!=null){
                player.release();
            }
            ErrorDisplayRunnable errorRunnable=new ErrorDisplayRunnable(this, iOException);
            AudioEditor.getHandler(editor).post(errorRunnable);
        }
    }
}
