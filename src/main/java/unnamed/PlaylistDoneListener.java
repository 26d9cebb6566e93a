package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.audio.AudioFile;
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
		// keeps the service on the song playing, wherever a drag or a fling moved it. When it was
		// removed, the song now at its place (the last one past the end) is loaded, and plays if
		// the removed one was playing. The screen always closes with the slide animation.
		if(playlistReorder.getSongList(playlist)!=null && playlistReorder.getSongList(playlist).size()>1)
		{
			MDService service = MDService.get(playlist);
			AudioFile playing = service.get_currentsong();
			service.setAllSongs(playlistReorder.getSongList(playlist));
			if (playing != null && !service.get_currentsong().getData().equals(playing.getData()))
				service.playFile(service.get_currentsong_position(), service.isPlaying());
		}
		playlist.finish();
		playlist.overridePendingTransition(R.anim.anim_left_in,R.anim.anim_left_out);
	}
}
