/*
 * Opens the options dialog for one file-browser row when the view it is set on is clicked. It
 * loads eight labels from resources and lists them in an AlertDialog through an ArrayAdapter. The
 * choice goes to FileBrowserOptionsDialogListener together with the row position and the delete
 * and ringtone labels.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.music.player.mp3.player.cut.adapters.adapter_filebrowser;
import com.xiaxuedis.futamusicplayer.R;

public final class FileBrowserOptionsClickListener implements android.view.View.OnClickListener
{
	final adapter_filebrowser fileAdapter;
	private final int position;

	public FileBrowserOptionsClickListener(adapter_filebrowser fileAdapter, int position)
	{
		this.fileAdapter = fileAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		String play = adapter_filebrowser.getActivity(this.fileAdapter).getResources().getString(R.string.play);
		String playAll = adapter_filebrowser.getActivity(this.fileAdapter).getResources().getString(R.string.play_all);
		String queue = adapter_filebrowser.getActivity(this.fileAdapter).getResources().getString(R.string.add_to_queue);
		String plist = adapter_filebrowser.getActivity(this.fileAdapter).getResources().getString(R.string.add_to_plylst);
		String cut = adapter_filebrowser.getActivity(this.fileAdapter).getResources().getString(R.string.cut);
		String sendVia = adapter_filebrowser.getActivity(this.fileAdapter).getResources().getString(R.string.sendvia);
		String delete = adapter_filebrowser.getActivity(this.fileAdapter).getResources().getString(R.string.delete);
		String settoRing = adapter_filebrowser.getActivity(this.fileAdapter).getResources().getString(R.string.set_as_ring);
		// This order fixes the index the dialog listener switches on: 0 play, 1 play all, 2 queue,
		// 3 playlist, 4 cut, 5 send, 6 delete, 7 ringtone.
		String[] options = new String[] { play, playAll, queue, plist, cut, sendVia, delete, settoRing };

		ArrayAdapter<String> adp = new ArrayAdapter(adapter_filebrowser.getActivity(this.fileAdapter), R.layout.diag_options_item, options);

		AlertDialog.Builder builder = new AlertDialog.Builder(adapter_filebrowser.getActivity(this.fileAdapter));
		builder.setTitle(R.string.select_option);
		// The delete and set-as-ringtone labels are reused as the titles of the two confirmation
		// dialogs.
		builder.setAdapter(adp, new FileBrowserOptionsDialogListener(this, this.position, delete, settoRing));

		AlertDialog diag = builder.create();
		// Tapping outside closes the menu without making a choice.
		diag.setCanceledOnTouchOutside(true);
		diag.show();
	}
}
