/*
 * Binds each queue row to a song from the list it was given, keeping a holder as the view's tag so
 * a recycled row skips the child lookups. getSongs returns that same list, so whatever order the
 * list holds is the order the rows show.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;

/**
 * The queue editor's rows. It shows the list it is given, the same list the editor reorders.
 */
public final class QueueSongAdapter extends ArrayAdapter<AudioFile> {
	private final Activity activity;
	/**
	 * The same list object that is passed to the superclass, so getSongs and getView read what the
	 * ArrayAdapter holds.
	 */
	private final ArrayList<AudioFile> songs;

	public QueueSongAdapter(Activity activity, ArrayList<AudioFile> songs) {
		super(activity, R.layout.row_queue, songs);
		this.activity = activity;
		this.songs = songs;
	}

	public ArrayList<AudioFile> getSongs() {
		return songs;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SongRowHolder holder;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.row_queue, parent, false);
			holder = new SongRowHolder();
			holder.actionIcon = (ImageView) view.findViewById(R.id.drag_img);
			holder.albumArt = (ImageView) view.findViewById(R.id.picture);
			holder.titleView = (TextView) view.findViewById(R.id.name_txt);
			holder.artistView = (TextView) view.findViewById(R.id.artist_txt);
			view.setTag(holder);
		} else {
			holder = (SongRowHolder) view.getTag();
		}
		AudioFile song = songs.get(position);
		holder.titleView.setText(song.getTitle());
		holder.artistView.setText(song.getArtist());
		// Art is requested from the song's image Uri with the shared small-image options, so every
		// row uses the same display settings.
		ImageLoader.getInstance().displayImage(song.getImageUri().toString(), holder.albumArt, common_class.optionsforsmall);
		return view;
	}
}
