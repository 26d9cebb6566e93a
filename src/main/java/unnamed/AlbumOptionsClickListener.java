/*
 * Opens the options dialog for one album row when the view it is set on is clicked. It loads four
 * labels from resources, lists them through an ArrayAdapter in an AlertDialog, and passes the
 * choice to AlbumOptionsDialogListener with the same row position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.music.player.mp3.player.cut.adapters.adapter_album;
import com.xiaxuedis.futamusicplayer.R;

public final class AlbumOptionsClickListener implements android.view.View.OnClickListener
{
	final adapter_album albumAdapter;
	private final int position;

	public AlbumOptionsClickListener(adapter_album albumAdapter, int position)
	{
		this.albumAdapter = albumAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		String play = adapter_album.getActivity(this.albumAdapter).getResources().getString(R.string.play);
		String queue = adapter_album.getActivity(this.albumAdapter).getResources().getString(R.string.add_to_queue);
		String plist = adapter_album.getActivity(this.albumAdapter).getResources().getString(R.string.add_to_plylst);
		String delete = adapter_album.getActivity(this.albumAdapter).getResources().getString(R.string.delete);
		// This order fixes the index the dialog listener switches on: 0 play, 1 queue, 2 playlist,
		// 3 delete.
		String[] options = new String[] { play, queue, plist, delete };
		ArrayAdapter<String> adp = new ArrayAdapter(adapter_album.getActivity(this.albumAdapter), R.layout.diag_options_item, options);
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter_album.getActivity(this.albumAdapter));
		builder.setTitle(R.string.select_option);
		// The delete label is passed along and becomes the confirmation dialog's title.
		builder.setAdapter(adp, new AlbumOptionsDialogListener(this, this.position, delete));

		AlertDialog diag = builder.create();
		diag.setCanceledOnTouchOutside(true);
		diag.show();
	}
}
