/*
 * Opens the options menu for one playlist row. Five labels taken from string resources go into a
 * dialog. Each click goes to PlaylistOptionsDialogListener together with the row's position, and
 * that listener picks the action from the clicked index.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.music.player.mp3.player.cut.adapters.adapter_playlist;
import com.xiaxuedis.futamusicplayer.R;

public final class PlaylistOptionsClickListener implements View.OnClickListener {
	private final int position;
	final adapter_playlist adapter;

	public PlaylistOptionsClickListener(adapter_playlist adapter, int position) {
        this.adapter = adapter;
        this.position = position;
	}

    public final void onClick(View v) {
        // setAdapter hands the clicked index to PlaylistOptionsDialogListener, so reordering these labels
        // changes which action each one runs.
        String[] values = new String[]{adapter_playlist.getActivity(this.adapter).getResources().getString(R.string.play), adapter_playlist.getActivity(this.adapter).getResources().getString(R.string.add_to_queue), adapter_playlist.getActivity(this.adapter).getResources().getString(R.string.rename), adapter_playlist.getActivity(this.adapter).getResources().getString(R.string.edit), adapter_playlist.getActivity(this.adapter).getResources().getString(R.string.delete)};
        // Each label fills one diag_options_item row of the menu.
        ArrayAdapter<String> optionsAdapter = new ArrayAdapter<String>(adapter_playlist.getActivity(this.adapter), R.layout.diag_options_item, values);
        AlertDialog.Builder diaBuilder = new AlertDialog.Builder(adapter_playlist.getActivity(this.adapter));
        diaBuilder.setTitle(R.string.select_option);
        diaBuilder.setAdapter(optionsAdapter, new PlaylistOptionsDialogListener(this, this.position));
        AlertDialog diag = diaBuilder.create();
        // Tapping outside the menu closes it and runs no action.
        diag.setCanceledOnTouchOutside(true);
        diag.show();
    }
}
