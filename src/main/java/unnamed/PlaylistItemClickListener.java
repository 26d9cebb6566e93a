/*
 * Plays a tapped playlist. Current playback is stopped, the playlist's songs are looked up by its
 * id, and MDService starts at the first song.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.audio.playlistobj;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.fragment_playlist;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;

public final class PlaylistItemClickListener implements AdapterView.OnItemClickListener{

    final fragment_playlist fragment;

    public PlaylistItemClickListener(fragment_playlist fragment_playlist){
        this.fragment=fragment_playlist;
    }

    @Override
    public final void onItemClick(AdapterView parent,View view,int position,long ID){
        // The position must index the fragment's playlist list, which PlaylistLoadTask refills;
        // any other position does nothing.
        if (position >= 0 && position < fragment_playlist.getPlaylist(fragment).size()) {
            MDService service = MDService.get((fragment.getActivity()));

            try {
                if (service.isPlaying()) {
                    service.stop();
                }
            } catch (Exception e) {
                // A failure while stopping is only logged, so the new playlist still loads.
                e.printStackTrace();
            }

            // The list entry is cast to playlistobj to read its id; allSongsByPlayList must return
            // a non-null list for the size check below.
            ArrayList<AudioFile> songs = common_class.allSongsByPlayList(fragment.getActivity(),((playlistobj)fragment_playlist.getPlaylist(fragment).get(position)).getId());
            if(songs.size()>0){
                service.setAllSongs(songs);
                service.playFile(0,true);
            }else{
                Toast.makeText(fragment.getActivity(),R.string.no_songs,Toast.LENGTH_LONG).show();
            }
        }
    }
}
