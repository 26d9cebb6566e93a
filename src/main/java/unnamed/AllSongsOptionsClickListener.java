/*
 * Opens a song-options menu for one row of the all-songs list when the view it is attached to is
 * clicked. On each click it reads nine labels from the adapter's activity resources and lists them
 * in a dialog. It then hands the dialog's tapped index, the stored row position and the delete and
 * ringtone labels to a SongOptionsListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.music.player.mp3.player.cut.adapters.adapterfusion_allsongs;
import com.xiaxuedis.futamusicplayer.R;

public final class AllSongsOptionsClickListener implements View.OnClickListener {
    final adapterfusion_allsongs adapter;
    private final int position;

    public AllSongsOptionsClickListener(adapterfusion_allsongs adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String play = adapterfusion_allsongs.getActivity(this.adapter).getResources().getString(R.string.play);
        String playAll = adapterfusion_allsongs.getActivity(this.adapter).getResources().getString(R.string.play_all);
        String addToQueue = adapterfusion_allsongs.getActivity(this.adapter).getResources().getString(R.string.add_to_queue);
        String addToQueueAll = adapterfusion_allsongs.getActivity(this.adapter).getResources().getString(R.string.add_to_queue_al);
        String addToPlaylist = adapterfusion_allsongs.getActivity(this.adapter).getResources().getString(R.string.add_to_plylst);
        String cut = adapterfusion_allsongs.getActivity(this.adapter).getResources().getString(R.string.cut);
        String sendVia = adapterfusion_allsongs.getActivity(this.adapter).getResources().getString(R.string.sendvia);
        String delete = adapterfusion_allsongs.getActivity(this.adapter).getResources().getString(R.string.delete);
        String setAsRingtone = adapterfusion_allsongs.getActivity(this.adapter).getResources().getString(R.string.set_as_ring);
        // Array order fixes the index the dialog reports: play is 0, play all is 1, and so on up
        // to set as ringtone at 8. Reordering this array changes which action a tap runs.
        ArrayAdapter<String> songOptionsAdapter = new ArrayAdapter<>(adapterfusion_allsongs.getActivity(this.adapter), R.layout.diag_options_item, new String[]{play, playAll, addToQueue, addToQueueAll, addToPlaylist, cut, sendVia, delete, setAsRingtone});
        AlertDialog.Builder builder = new AlertDialog.Builder(adapterfusion_allsongs.getActivity(this.adapter));
        builder.setTitle(R.string.select_option);
        // The position is the row captured when this listener was made; it is not re-read from the
        // list when the dialog is tapped.
        builder.setAdapter(songOptionsAdapter, new SongOptionsListener(this, this.position, delete, setAsRingtone));
        AlertDialog alert = builder.create();
        // A tap outside the dialog closes it without running any option.
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }
}
