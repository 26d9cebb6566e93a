/*
 * Loads playlists through PlaylistUtil.queryPlaylists in the background and refreshes the playlist
 * fragment. onPreExecute shows the progress bar and sets the refreshing flag unless a refresh is
 * already marked. doInBackground reads id and name rows into playlistobj entries, and
 * onPostExecute hides the bar, swaps the rows into the fragment's list and notifies the adapter.
 */
package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.music.player.mp3.player.cut.audio.playlistobj;
import com.music.player.mp3.player.cut.extras.PlaylistUtil;
import com.music.player.mp3.player.cut.fragment_playlist;

import java.util.ArrayList;

public final class PlaylistLoadTask extends AsyncTask{

    final fragment_playlist fragment;

    private PlaylistLoadTask(fragment_playlist fragment_playlist){
        this.fragment=fragment_playlist;
    }

    /**
     * The byte argument is unused; construction only delegates to the private constructor.
     */
    public PlaylistLoadTask(fragment_playlist fragment_playlist,byte ignored){
        this(fragment_playlist);
    }

    @Override
    protected final void onPreExecute(){
        super.onPreExecute();
        if(!fragment_playlist.getRefreshing(fragment)){
            fragment_playlist.getProgressBar(fragment).setVisibility(View.VISIBLE);
            fragment_playlist.setRefreshing(fragment,true);
        }
    }

    @Override
    protected final Object doInBackground(Object... params){
        Cursor cursor= PlaylistUtil.queryPlaylists(fragment.getActivity().getContentResolver());
        // A null cursor leaves the existing list untouched. The rows go to a new list that
        // onPostExecute puts in place on the UI thread, where the adapter reads the list.
        if(cursor!=null){
            ArrayList<playlistobj> loaded=new ArrayList<playlistobj>();
            while(cursor.moveToNext()){
                // Cancellation is checked on each row, and the cursor is closed on this early
                // return as well as after the loop.
                if(isCancelled()){
                    cursor.close();
                    return null;
                }
                // Relies on column 0 holding the playlist id and column 1 its name in the cursor
                // from queryPlaylists.
                final long id=cursor.getLong(0);
                String name=cursor.getString(1);
                playlistobj current=new playlistobj();
                current.setId(id);
                current.setname(name);
                loaded.add(current);
            }
            cursor.close();
            // The list reaches onPostExecute as its Object parameter; a null return means the
            // query gave no cursor, and the fragment's list is then kept.
            return loaded;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result){
        super.onPostExecute(result);
        if(!isCancelled()){
            fragment_playlist.getProgressBar(fragment).setVisibility(View.GONE);
            // The loaded rows replace the list, also when there are none, and the adapter is told.
            if(fragment_playlist.getPlaylist(fragment)!=null&& result!=null){
                fragment_playlist.getPlaylist(fragment).clear();
                fragment_playlist.getPlaylist(fragment).addAll((ArrayList<playlistobj>) result);
            }
            fragment_playlist.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
