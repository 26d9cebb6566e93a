/*
 * On a tap, gives MDService every track of the fragment's adapter and plays the one at the tapped
 * position; the row position indexes that same list, so the tapped track is the one that plays.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.fragment_track;

final class TrackItemClickListener implements AdapterView.OnItemClickListener{

    final TrackLoadTask owner;

    TrackItemClickListener(TrackLoadTask trackloadtask){
        owner=trackloadtask;
    }


    @Override
    public final void onItemClick(AdapterView parent,View view,int position,long ID){
        MDService playback=MDService.get((owner.fragment.getActivity()));
        playback.setAllSongs(fragment_track.getAdapter(owner.fragment).getTracks());
        playback.playFile(position,true);
    }
}
