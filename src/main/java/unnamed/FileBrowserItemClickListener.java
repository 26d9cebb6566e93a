/*
 * Handles taps in the file browser list. A directory tap lists that directory's subdirectories and
 * supported, non-excluded files, sorts them, records the old scroll position and swaps in a new
 * adapter_filebrowser. A file tap stops current playback, loads the audio files of the file's
 * parent directory into MDService and starts playing at the fragment's selected position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.adapters.adapter_filebrowser;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.fragment_files;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class FileBrowserItemClickListener implements AdapterView.OnItemClickListener{

    final fragment_files fragment;

    public FileBrowserItemClickListener(fragment_files fragment_files){
        this.fragment=fragment_files;
    }

    @Override
    public final void onItemClick(AdapterView parent,View view,int position,long id){
        if(position>=0&&position<fragment_files.getAdapter(fragment).getList().size()){
            ArrayList<File> filelist=fragment_files.getAdapter(fragment).getList();
            // The path is rebuilt from the current directory and the item's name, so it depends on
            // currentDir still matching the listed entries.
            File file=new File(fragment_files.getCurrentDir(fragment),filelist.get(position).getName());
            if(file.isDirectory()){
                try{
                    // listFiles returns null for an unreadable directory. The length access then
                    // throws before the browser changes, and the catch shows access_denied.
                    File[] files=file.listFiles();
                    int count=files.length;
                    // These changes happen only after listFiles succeeded, so a failed listing
                    // leaves the directory, the file list and the back button as they were.
                    fragment_files.getBackButton(fragment).setVisibility(View.VISIBLE);
                    fragment_files.setCurrentDir(fragment,file);
                    fragment_files.getFiles(fragment).clear();
                    for(int j=0;j<count;){
                        file=files[j];
                        // Directories are always kept; other files must pass isSupportedFile, and
                        // anything matched by isExcluded is dropped.
                        if((file.isDirectory()||common_class.isSupportedFile(file))&&!fragment_files.isExcluded(file)){
                            fragment_files.getFiles(fragment).add(file);
                        }
                        ++j;
                    }
                    // File's natural ordering compares pathnames, so entries are sorted by path
                    // and directories are not grouped first.
                    Collections.sort(fragment_files.getFiles(fragment));
                    // remember the scroll position of the directory being left
                    fragment_files.getPositionStack().add(String.valueOf(fragment_files.getListView(fragment).getFirstVisiblePosition()));
                    fragment_files.setAdapter(fragment,new adapter_filebrowser(fragment.getActivity(),fragment_files.getFiles(fragment)));
                    fragment_files.getListView(fragment).setAdapter(fragment_files.getAdapter(fragment));
                }
                catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(fragment.getActivity(),(fragment.getActivity().getResources().getString(R.string.access_denied)),Toast.LENGTH_SHORT).show();
                }
            }else {
                // Current playback is stopped first; an exception from isPlaying or stop is only
                // printed, so the new list still loads.
                MDService manager=MDService.get((fragment.getActivity()));
                try{
                    if(manager.isPlaying()){
                        manager.stop();
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                fragment_files.setSelectedPath(this.fragment,filelist.get(position).getAbsolutePath());
                System.out.println(fragment_files.getSelectedPath(this.fragment));
                // Songs come from the tapped file's parent directory; if there are none, the
                // no_songs toast shows and playback stays stopped.
                ArrayList<AudioFile> audioFiles=fragment.getAudioFilesOnDir((filelist.get(position)).getParent());
                if(audioFiles.size()>0){
                    manager.setAllSongs(audioFiles);
                    manager.playFile(fragment_files.getSelectedPosition(fragment),true);
                }else{
                    Toast.makeText(this.fragment.getActivity(),(this.fragment.getResources().getString(R.string.no_songs)),Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
