/*
 * Groups MainActivity.files into albums off the UI thread and shows them in the album fragment's
 * grid. onPreExecute shows the progress bar and makes an empty list, doInBackground fills and
 * sorts it, and onPostExecute installs an adapter_album with an AlbumItemClickListener and hides
 * the bar. The albums list is filled on the worker thread and read afterwards on the UI thread.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.adapters.adapter_album;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.audio.album_obj;
import com.music.player.mp3.player.cut.fragment_album;

import java.util.ArrayList;
import java.util.Collections;

public final class AlbumLoadTask extends AsyncTask{

    final fragment_album fragment;
    ArrayList<album_obj> albums;

    private AlbumLoadTask(fragment_album fragment_album){
        this.fragment=fragment_album;
    }

    /**
     * The byte argument is not read; this constructor only delegates to the private one.
     */
    public AlbumLoadTask(fragment_album fragment_album,byte ignored){
        this(fragment_album);
    }

    @Override
    protected final void onPreExecute(){
        super.onPreExecute();
        fragment_album.getProgressBar(fragment).setVisibility(View.VISIBLE);
        albums=new ArrayList<album_obj>();
    }

    @Override
    protected final Object doInBackground(Object... params){
        // First pass collects distinct non-null album names in first-seen order, so albums A, b,
        // A, null give [A, b].
        ArrayList<String> albumNames=new ArrayList<String>();
        for(AudioFile file:MainActivity.files){
            if(isCancelled()){
                return null;
            }
            final String albumName=file.getAlbum();
            if(albumName!=null&&!albumNames.contains(albumName)){
                albumNames.add(albumName);
            }
        }
        for(String albumName:albumNames){
            if(isCancelled()){
                return null;
            }
            ArrayList<AudioFile> tracks=new ArrayList<AudioFile>();
            for(AudioFile file:MainActivity.files){
                // Matching uses case-sensitive equals, so "Rock" and "rock" become two albums; in
                // the example above, A gets two tracks and b gets one.
                if(file.getAlbum()!=null&&albumName.equals(file.getAlbum())){
                    tracks.add(file);
                }
            }
            album_obj currentAlbum=new album_obj(albumName,tracks);
            albums.add(currentAlbum);
            if(albums.size()>0){
                // The list is sorted after each add, so when the loop ends it is in
                // case-insensitive name order.
                Collections.sort(albums,new AlbumNameComparator(this));
            }
        }
        return null;
    }


    @Override
    protected final void onPostExecute(Object result){
        super.onPostExecute(result);
        if(!isCancelled()){
            // With no albums the grid keeps its earlier adapter, but the progress bar is still
            // hidden below.
            if(albums!=null&&albums.size()>0){
                fragment_album.setAdapter(fragment,new adapter_album(fragment.getActivity(),albums));
                fragment_album.getGridView(fragment).setAdapter(fragment_album.getAdapter(fragment));
                fragment_album.getGridView(fragment).setOnItemClickListener(new AlbumItemClickListener(this));
            }
            fragment_album.getProgressBar(fragment).setVisibility(View.GONE);
        }
    }
}
