package unnamed;

import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;

import com.music.player.mp3.player.cut.audio.playlistobj;
import com.music.player.mp3.player.cut.extras.PlaylistUtil;
import com.music.player.mp3.player.cut.fragment_playlist;

/**
 * Reloads playlists from the content resolver into the fragment's list, then refreshes its
 * adapter.
 */
public final class PlaylistLoadTask extends AsyncTask{

    final fragment_playlist fragment;

    private PlaylistLoadTask(fragment_playlist fragment_playlist){
        this.fragment=fragment_playlist;
    }

    public PlaylistLoadTask(fragment_playlist fragment_playlist,byte ignored){
        this(fragment_playlist);
    }

    @Override
    protected final void onPreExecute(){
        super.onPreExecute();
        // If the fragment is already refreshing, the progress bar and flag are left as they are.
        if(!fragment_playlist.getRefreshing(fragment)){
            fragment_playlist.getProgressBar(fragment).setVisibility(View.VISIBLE);
            fragment_playlist.setRefreshing(fragment,Boolean.valueOf(true));
        }
    }

    @Override
    protected final Object doInBackground(Object... params){
        Cursor cursor= PlaylistUtil.queryPlaylists(fragment.getActivity().getContentResolver());
        // A null cursor leaves the existing list untouched.
        if(cursor!=null){
            if(fragment_playlist.getPlaylist(fragment)!=null){
                fragment_playlist.getPlaylist(fragment).clear();
            }
            while(cursor.moveToNext()){
                if(isCancelled()){
                    return null;
                }
                // Relies on queryPlaylists returning the id in column 0 and the name in column 1.
                final long id=cursor.getLong(0);
                String name=cursor.getString(1);
                playlistobj current=new playlistobj();
                current.setId(id);
                current.setname(name);
                fragment_playlist.getPlaylist(fragment).add(current);
            }
            cursor.close();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result){
        super.onPostExecute(result);
        // A cancelled task leaves the progress bar as it is.
        if(!isCancelled()){
            fragment_playlist.getProgressBar(fragment).setVisibility(View.GONE);
            // When the list ends up empty the adapter is not notified.
            if(fragment_playlist.getPlaylist(fragment)!=null&& fragment_playlist.getPlaylist(fragment).size()>0){
                fragment_playlist.getAdapter(fragment).notifyDataSetChanged();
            }
        }
    }
}
