/*
 * Opens the track list of a tapped album. The tapped position is looked up in the album fragment's
 * adapter, that album's tracks are wrapped in an adapter_list_details, and MainActivity is given
 * it as its list adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.fragment_album;

import java.util.ArrayList;

final class AlbumItemClickListener implements AdapterView.OnItemClickListener{

    /**
     * The task that built this listener; only its fragment field is read, to reach the album
     * fragment and its activity.
     */
    final AlbumLoadTask owner;

    AlbumItemClickListener(AlbumLoadTask albumloadtask){
        owner=albumloadtask;
    }

    @Override
    public final void onItemClick(AdapterView parent,View view,int position,long id){
        // Positions outside the adapter's list are ignored.
        if(position>=0&&position<fragment_album.getAdapter(owner.fragment).getList().size()){
            ArrayList<AudioFile> files=fragment_album.getAdapter(owner.fragment).getList().get(position).get_tracks();
            adapter_list_details adapter=new adapter_list_details(owner.fragment.getActivity(),files);
            ((MainActivity)owner.fragment.getActivity()).setListadapter(adapter);
        }
    }
}
