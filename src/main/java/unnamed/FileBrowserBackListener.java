/*
 * Forwards every click to onback of the fragment_files it was built with, and keeps no other
 * state.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.fragment_files;

public final class FileBrowserBackListener implements View.OnClickListener{

    final fragment_files fragment;

    public FileBrowserBackListener(fragment_files fragment_files){
        this.fragment=fragment_files;
    }

    @Override
    public final void onClick(View v){
        fragment.onback();
    }
}
