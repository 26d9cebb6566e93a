/*
 * Plays the tapped row of playlistReorder's queue through MDService.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.playlistReorder;

/**
 * Listen for click on items in the list view
 */
public final class QueueItemClickListener implements AdapterView.OnItemClickListener {
	
	final playlistReorder playlist;
	
	public QueueItemClickListener(playlistReorder playlistReorder) {
		this.playlist = playlistReorder;
	}
	
	public final void onItemClick(AdapterView<?> listView, View view, int position, long id) {
		MDService service = MDService.get(playlist);
		// The service queue is first replaced with the adapter's songs, so position indexes the
		// list the user tapped; passing true to playFile starts playback at once.
		service.setAllSongs(playlistReorder.getSongAdapter(playlist).getSongs());
		playlistReorder.setCurrentPos(playlist, position);
		service.playFile(position, true);
	}
}
