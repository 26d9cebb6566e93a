/*
 * Plays a tapped row of a track list: the adapter's whole track list becomes the service queue,
 * and the song at the tapped position starts.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.adapters.adapter_list_details;

public final class ListItemClickListener implements AdapterView.OnItemClickListener
{
    final MainActivity activity;
    private final adapter_list_details adapter;

    public ListItemClickListener(MainActivity activity, adapter_list_details adapter)
    {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> av, View v, int pos, long id)
    {
        MDService mdService = MDService.get(this.activity);
        // The queue must be replaced before playFile, since pos indexes the adapter's list;
        // tapping row 3 plays adapter track 3.
        mdService.setAllSongs(this.adapter.getTracks());
        mdService.playFile(pos, true);
        // The mini player appears only when the search bar is gone.
        if (MainActivity.getSearchHolder(this.activity).getVisibility() == View.GONE)
        {
            MainActivity.getMiniPlayerHolder(this.activity).setVisibility(View.VISIBLE);
        }
    }
}
