/*
 * Opens the options dialog for one artist row when the view it is set on is clicked. It loads four
 * labels from resources, lists them through an ArrayAdapter in an AlertDialog, and passes the
 * choice to ArtistOptionsDialogListener with the same position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.music.player.mp3.player.cut.adapters.adapter_artist;
import com.xiaxuedis.futamusicplayer.R;

public final class ArtistOptionsClickListener implements android.view.View.OnClickListener
{
	final adapter_artist artistAdapter;
	private final int position;

	public ArtistOptionsClickListener(adapter_artist artistAdapter, int position)
	{
		this.artistAdapter = artistAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		String play = adapter_artist.getActivity(this.artistAdapter).getResources().getString(R.string.play);
		String queue = adapter_artist.getActivity(this.artistAdapter).getResources().getString(R.string.add_to_queue);
		String plist = adapter_artist.getActivity(this.artistAdapter).getResources().getString(R.string.add_to_plylst);
		String delete = adapter_artist.getActivity(this.artistAdapter).getResources().getString(R.string.delete);
		// This order fixes the index the dialog listener switches on: 0 play, 1 queue, 2 playlist,
		// 3 delete.
		String[] options = new String[] { play, queue, plist, delete };
		ArrayAdapter<String> adp = new ArrayAdapter(adapter_artist.getActivity(this.artistAdapter), R.layout.diag_options_item, options);
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter_artist.getActivity(this.artistAdapter));
		builder.setTitle(R.string.select_option);
		// The delete label is reused as the confirmation dialog's title.
		builder.setAdapter(adp, new ArtistOptionsDialogListener(this, this.position, delete));

		AlertDialog diag = builder.create();
		diag.setCanceledOnTouchOutside(true);
		diag.show();
	}
}
