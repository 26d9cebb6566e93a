/*
 * Opens the track list of a tapped artist. The position is checked against and looked up in the
 * artist fragment's adapter, that artist's tracks go into a new adapter_list_details, and
 * MainActivity receives it as its list adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.fragment_artist;

import java.util.ArrayList;

final class ArtistItemClickListener implements AdapterView.OnItemClickListener{

    /**
     * Only owner.fragment is read, to reach the artist fragment and its activity.
     */
    final ArtistLoadTask owner;

    ArtistItemClickListener(ArtistLoadTask artistloadtask){
        owner=artistloadtask;
    }


    @Override
    public final void onItemClick(AdapterView parent,View view,int position,long id){
        // Positions outside the adapter's list are ignored.
        if(position>=0&&position<fragment_artist.getAdapter(owner.fragment).getList().size()){
            ArrayList<AudioFile> files=fragment_artist.getAdapter(owner.fragment).getList().get(position).get_tracks();
            adapter_list_details adapter=new adapter_list_details(owner.fragment.getActivity(),files);
            ((MainActivity)owner.fragment.getActivity()).setListadapter(adapter);
        }
    }
}
