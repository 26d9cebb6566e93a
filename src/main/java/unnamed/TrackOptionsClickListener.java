/*
 * Opens the options dialog for one row of the track list when the view it is attached to is
 * clicked. The nine labels are read from the adapter's activity resources on each click. Their
 * array order is the index TrackOptionListener switches on, so play is 0 and set as ringtone is 8.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.music.player.mp3.player.cut.adapters.adapter_track;
import com.xiaxuedis.futamusicplayer.R;

public final class TrackOptionsClickListener implements View.OnClickListener {
    final adapter_track adapter;
    private final int position;

    public TrackOptionsClickListener(adapter_track adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        String play = adapter_track.getActivity(this.adapter).getResources().getString(R.string.play);
        String playAll = adapter_track.getActivity(this.adapter).getResources().getString(R.string.play_all);
        String addToQueue = adapter_track.getActivity(this.adapter).getResources().getString(R.string.add_to_queue);
        String addToQueueAll = adapter_track.getActivity(this.adapter).getResources().getString(R.string.add_to_queue_al);
        String addToPlaylist = adapter_track.getActivity(this.adapter).getResources().getString(R.string.add_to_plylst);
        String cut = adapter_track.getActivity(this.adapter).getResources().getString(R.string.cut);
        String sendVia = adapter_track.getActivity(this.adapter).getResources().getString(R.string.sendvia);
        String delete = adapter_track.getActivity(this.adapter).getResources().getString(R.string.delete);
        String setAsRingtone = adapter_track.getActivity(this.adapter).getResources().getString(R.string.set_as_ring);
        // Reordering this array changes which action each item runs.
        ArrayAdapter<String> songOptionsAdapter = new ArrayAdapter<>(adapter_track.getActivity(this.adapter), R.layout.diag_options_item, new String[]{play, playAll, addToQueue, addToQueueAll, addToPlaylist, cut, sendVia, delete, setAsRingtone});
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter_track.getActivity(this.adapter));
        builder.setTitle(R.string.select_option);
        // The delete and ringtone labels are passed on to title the confirmation dialogs; the row
        // position is the one captured at construction.
        builder.setAdapter(songOptionsAdapter, new TrackOptionListener(this, this.position, delete, setAsRingtone));
        AlertDialog alert = builder.create();
        // Tapping outside closes the menu without running any option.
        alert.setCanceledOnTouchOutside(true);
        alert.show();
    }
}
