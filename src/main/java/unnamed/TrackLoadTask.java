/*
 * Sorts the shared track list by title in the background and shows it in the track fragment with a
 * TrackItemClickListener. onPreExecute shows the progress bar, doInBackground sorts, and
 * onPostExecute binds an adapter_track and hides the bar.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.adapters.adapter_track;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.fragment_track;

import java.util.ArrayList;
import java.util.Collections;

public final class TrackLoadTask extends AsyncTask{

    final fragment_track fragment;
    ArrayList<AudioFile> tracks;

    private TrackLoadTask(fragment_track fragment_track){
        this.fragment=fragment_track;
    }

    /**
     * The byte argument is never read; this constructor only delegates.
     */
    public TrackLoadTask(fragment_track fragment_track,byte ignored){
        this(fragment_track);
    }

    @Override
    protected final void onPreExecute(){
        super.onPreExecute();
        fragment_track.getProgressBar(fragment).setVisibility(View.VISIBLE);
        tracks=new ArrayList<AudioFile>();
    }

    @Override
    protected final Object doInBackground(Object... params){
        if(!isCancelled()){
            // This assigns the MainActivity.files reference rather than a copy, so the sort below
            // reorders that static list itself for every other reader.
            tracks=MainActivity.files;
            // An empty list skips sorting, and an adapter is still made for it.
            if(tracks.size()>0){
                Collections.sort(tracks,new TrackTitleComparator(this));
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result){
        super.onPostExecute(result);
        if(!isCancelled()){
            fragment_track.setAdapter(fragment,new adapter_track(fragment.getActivity(),tracks));
            fragment_track.getListView(fragment).setAdapter(fragment_track.getAdapter(fragment));
            fragment_track.getListView(fragment).setOnItemClickListener(new TrackItemClickListener(this));
            fragment_track.getProgressBar(fragment).setVisibility(View.GONE);
        }
    }
}
