/*
 * Moves a dragged queue item within playlistReorder's song list and refreshes the list view.
 */
package unnamed;

import android.widget.BaseAdapter;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.extras.draglist;
import com.music.player.mp3.player.cut.playlistReorder;

/**
 * Handles the drop and rearranging of the list items
 */
public final class PlaylistDropListener implements draglist.DropListener{

	final playlistReorder playlist;
	
	public PlaylistDropListener(
			playlistReorder playlistReorder) {
		this.playlist = playlistReorder;
	}

	public final void drop(int from, int to) 
	{
		// Empty or single-item lists are left alone.
		if(playlistReorder.getSongList(playlist)!=null && playlistReorder.getSongList(playlist).size()>1)
		{	
			AudioFile item = playlistReorder.getSongList(playlist).get(from);
			// The item is removed and then inserted, so to is an index in the shortened list:
			// [A,B,C,D] with from 0 and to 2 becomes [B,C,A,D].
			playlistReorder.getSongList(playlist).remove(from);
			playlistReorder.getSongList(playlist).add(to, item);
			((BaseAdapter) playlistReorder.getListView(playlist).getAdapter()).notifyDataSetChanged();
			playlistReorder.getListView(playlist).invalidateViews();
		}	
	}
}
