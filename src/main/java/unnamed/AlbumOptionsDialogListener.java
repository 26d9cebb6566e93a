/*
 * Carries out the option picked for one album, read from the adapter's filtered list at the stored
 * position in every branch. Index 0 replaces the service's song list with the album's tracks and
 * plays from the first. Index 1 appends them to the queue and saves it, and 2 passes their ids to
 * the add-to-playlist helper. Index 3 opens a confirmation whose OK runs
 * AlbumDeleteConfirmListener and whose Cancel runs AlbumCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.adapters.adapter_album;
import com.music.player.mp3.player.cut.common_class;
import com.xiaxuedis.futamusicplayer.R;

final class AlbumOptionsDialogListener implements DialogInterface.OnClickListener {
    final AlbumOptionsClickListener clickListener;
    private final int position;
    private final String title;

    AlbumOptionsDialogListener(AlbumOptionsClickListener clickListener, int position, String title) {
        super();
        this.clickListener = clickListener;
        this.position = position;
        this.title = title;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                dialog.cancel();
                MDService service = MDService.get(adapter_album.getActivity(clickListener.albumAdapter));
                // Stopping is wrapped so that an exception from isPlaying or stop is only logged,
                // and the new list is still set and played.
                try {
                    if (service.isPlaying()) {
                        service.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.setAllSongs(clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks());
                // Index 0 is the album's first track in the list just set.
                service.playFile(0, true);
                break;
            case 1:
                dialog.cancel();
                service = MDService.get(adapter_album.getActivity(clickListener.albumAdapter));
                for (int i = 0; i < clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().size(); i++) {
                    service.addSongPlaylist(clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().get(i));
                }
                // Called once, after every track has been appended.
                service.saveSongs();
                break;
            case 2:
                // One slot per track, kept in the album's track order.
                int[] ids = new int[clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().size()];
                for (int i = 0; i < ids.length; i++)
                    ids[i] = Integer.valueOf(clickListener.albumAdapter.mObjects_forfilter_album.get(position).get_tracks().get(i).getId());
                common_class.add_to_plylst(adapter_album.getActivity(clickListener.albumAdapter), ids);
                break;
            case 3:
                dialog.cancel();
                android.app.AlertDialog.Builder deleteConfirmDialogBuilder = new android.app.AlertDialog.Builder(adapter_album.getActivity(clickListener.albumAdapter));
                deleteConfirmDialogBuilder.setTitle(title);
                // The message is the all-songs-of-album text, the album name and the
                // will-be-deleted text, joined by single spaces. setCancelable(false) stops back
                // press from dismissing it, so the user must pick OK or Cancel.
                deleteConfirmDialogBuilder.setMessage(adapter_album.getActivity(clickListener.albumAdapter).getResources().getString(R.string.all_songs_album) + " " + clickListener.albumAdapter.mObjects_forfilter_album.get(position).album_name() + " " + adapter_album.getActivity(clickListener.albumAdapter).getResources().getString(R.string.will_be_deleted))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new AlbumDeleteConfirmListener(this, position))
                        .setNegativeButton(R.string.cancel, new AlbumCancelListener(this));
                AlertDialog deleteConfirmDialog = deleteConfirmDialogBuilder.create();
                deleteConfirmDialog.show();
                break;
        }
    }
}
