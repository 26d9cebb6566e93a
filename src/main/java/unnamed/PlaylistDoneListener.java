package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.playlistReorder;
import com.xiaxuedis.futamusicplayer.R;

/**
 * Listens for done button click and saves any playlist items 
 * that is rearranged to the MDService
 */
public final class PlaylistDoneListener implements View.OnClickListener {
		
	final playlistReorder playlist;

	public PlaylistDoneListener(playlistReorder playlistReorder) {
		this.playlist = playlistReorder;
	}

	public final void onClick(View view) {
		// The new order reaches the service only for lists of two or more songs. setAllSongs
		// keeps the service on the song playing, wherever a drag or a fling moved it, unless it was
		// removed (then the index stays, at most the new last entry). The screen always closes
		// with the slide animation.
		if(playlistReorder.getSongList(playlist)!=null && playlistReorder.getSongList(playlist).size()>1)
		{
			MDService service = MDService.get(playlist);
			service.setAllSongs(playlistReorder.getSongList(playlist));
		}
		playlist.finish();
		playlist.overridePendingTransition(R.anim.anim_left_in,R.anim.anim_left_out);
	}
}
