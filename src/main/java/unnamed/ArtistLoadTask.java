/*
 * Groups MainActivity.files by artist in the background and lists them in the artist fragment.
 * Each artist is stored as an album_obj holding a name and its tracks. onPreExecute shows progress
 * and creates the list, doInBackground fills and sorts it, and onPostExecute binds an
 * adapter_artist and an ArtistItemClickListener and then hides the progress bar.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.adapters.adapter_artist;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.audio.album_obj;
import com.music.player.mp3.player.cut.fragment_artist;

import java.util.ArrayList;
import java.util.Collections;

public final class ArtistLoadTask extends AsyncTask{

    final fragment_artist fragment;
    ArrayList<album_obj> artists;

    private ArtistLoadTask(fragment_artist fragment_artist){
        this.fragment=fragment_artist;
    }

    /**
     * The byte argument is ignored; the call only delegates to the private constructor.
     */
    public ArtistLoadTask(fragment_artist fragment_artist,byte ignored){
        this(fragment_artist);
    }

    @Override
    protected final void onPreExecute(){
        super.onPreExecute();
        fragment_artist.getProgressBar(fragment).setVisibility(View.VISIBLE);
        artists=new ArrayList<album_obj>();
    }

    @Override
    protected final Object doInBackground(Object... params){
        // Collects distinct non-null artist names in first-seen order; ArrayList.contains makes
        // this a linear scan for each file.
        ArrayList<String> artistNames=new ArrayList<String>();
        for(AudioFile file:MainActivity.files){
            if(isCancelled()){
                return null;
            }
            final String artistName=file.getArtist();
            if(artistName!=null&&!artistNames.contains(artistName)){
                artistNames.add(artistName);
            }
        }
        for(String artistName:artistNames){
            if(isCancelled()){
                return null;
            }
            ArrayList<AudioFile> tracks=new ArrayList<AudioFile>();
            for(AudioFile file:MainActivity.files){
                // Case-sensitive equals, so "Queen" and "queen" end up as separate artists.
                if(file.getArtist()!=null&&artistName.equals(file.getArtist())){
                    tracks.add(file);
                }
            }
            album_obj currentArtist=new album_obj(artistName,tracks);
            artists.add(currentArtist);
            if(artists.size()>0){
                Collections.sort(artists,new ArtistNameComparator(this));
            }
        }
        return null;
    }


    @Override
    protected final void onPostExecute(Object result){
        super.onPostExecute(result);
        if(!isCancelled()){
            // Unlike the album task, the adapter is replaced even when no artists were found, so
            // an empty list is shown.
            fragment_artist.setAdapter(fragment,new adapter_artist(fragment.getActivity(),artists));
            fragment_artist.getListView(fragment).setAdapter(fragment_artist.getAdapter(fragment));
            fragment_artist.getListView(fragment).setOnItemClickListener(new ArtistItemClickListener(this));
            fragment_artist.getProgressBar(fragment).setVisibility(View.GONE);
        }
    }
}
