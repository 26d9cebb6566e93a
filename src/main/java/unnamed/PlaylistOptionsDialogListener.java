/*
 * Carries out the option picked in a playlist's options dialog, keyed by the tapped index, for the
 * playlist at the stored position of the adapter's playlist list. Index 0 replaces the service's
 * song list with the playlist and plays from its first song. Index 1 appends its songs to the play
 * queue, 2 opens a rename dialog, 3 opens the playlist and 4 deletes it; other indexes do nothing.
 */
package unnamed;

import android.content.DialogInterface;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.adapters.adapter_playlist;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.createPlaylistDiag;
import com.music.player.mp3.player.cut.extras.PlaylistUtil;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;

final class PlaylistOptionsDialogListener implements DialogInterface.OnClickListener {
    final PlaylistOptionsClickListener clickListener;
    private final int position;

    PlaylistOptionsDialogListener(PlaylistOptionsClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Loop counter used only by the queue case below.
        int i = 0;
        switch (which) {
            case 0:
                dialog.cancel();
                MDService mService = MDService.get(adapter_playlist.getActivity(this.clickListener.adapter));
                // Stopping first keeps the old track from playing on; any failure here is printed
                // and ignored so the new list still starts.
                try {
                    if (mService.isPlaying()) {
                        mService.stop();
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                mService.setAllSongs(common_class.allSongsByPlayList(adapter_playlist.getActivity(this.clickListener.adapter), adapter_playlist.getPlaylists(this.clickListener.adapter).get(this.position).getId()));
                // Index 0 is the first song of the playlist just loaded.
                mService.playFile(0, true);
                return;
            case 1:
                dialog.cancel();
                MDService queueService = MDService.get(adapter_playlist.getActivity(this.clickListener.adapter));
                ArrayList<AudioFile> songs = common_class.allSongsByPlayList(adapter_playlist.getActivity(this.clickListener.adapter), adapter_playlist.getPlaylists(this.clickListener.adapter).get(this.position).getId());
                int size = songs.size();
                while (i < size) {
                    queueService.addSongPlaylist(songs.get(i));
                    i++;
                }
                // The queue is saved once after all songs are added, not once per song.
                queueService.saveSongs();
                return;
            case 2:
                dialog.cancel();
                final createPlaylistDiag playlistDia = new createPlaylistDiag(adapter_playlist.getActivity(this.clickListener.adapter), null, R.string.rename, adapter_playlist.getActivity(this.clickListener.adapter).getIntent());
                // The rename is applied by PlaylistRenameListener when this dialog is dismissed,
                // using the same position.
                playlistDia.setOnDismissListener(new PlaylistRenameListener(this, playlistDia, this.position));
                playlistDia.show();
                return;
            case 3:
                long playlistId = adapter_playlist.getPlaylists(this.clickListener.adapter).get(this.position).getId();
                adapter_playlist.openPlaylist(this.clickListener.adapter, Long.valueOf(playlistId), adapter_playlist.getPlaylists(this.clickListener.adapter).get(this.position).getName());
                return;
            case 4:
                // The playlist is removed from the content provider first and then by index from
                // the in-memory list, so both agree and the refresh below drops the row.
                PlaylistUtil.deletePlaylist(adapter_playlist.getActivity(this.clickListener.adapter).getContentResolver(), adapter_playlist.getPlaylists(this.clickListener.adapter).get(this.position).getId());
                adapter_playlist.getPlaylists(this.clickListener.adapter).remove(this.position);
                this.clickListener.adapter.notifyDataSetChanged();
                return;
            default:
                return;
        }
    }
}
