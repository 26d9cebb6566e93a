/*
 * Carries out the option picked for one artist entry, read from the adapter's filtered artist list
 * at the stored position. Index 0 makes its tracks the service's song list and plays the first.
 * Index 1 appends them to the queue and saves once, and 2 sends their ids to the add-to-playlist
 * helper. Index 3 asks for confirmation, with OK running ArtistDeleteConfirmListener and Cancel
 * running ArtistCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.adapters.adapter_artist;
import com.music.player.mp3.player.cut.common_class;
import com.xiaxuedis.futamusicplayer.R;

/**
 * Runs the chosen artist option. Artist entries are album_obj instances, and get_tracks returns
 * their songs.
 */
final class ArtistOptionsDialogListener implements DialogInterface.OnClickListener {
    final ArtistOptionsClickListener clickListener;
    /**
     * Index into mObjects_forfilter_artist, fixed when the options dialog was opened.
     */
    private final int position;
    private final String title;

    ArtistOptionsDialogListener(ArtistOptionsClickListener clickListener, int position, String title) {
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
                MDService service = MDService.get(adapter_artist.getActivity(clickListener.artistAdapter));
                // An exception from isPlaying or stop is only logged, so the artist's tracks are
                // still set and played.
                try {
                    if (service.isPlaying())
                        service.stop();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                service.setAllSongs(clickListener.artistAdapter.mObjects_forfilter_artist.get(position).get_tracks());
                // Index 0 is the artist's first track in the list just set.
                service.playFile(0, true);
                break;
            case 1:
                dialog.cancel();
                service = MDService.get(adapter_artist.getActivity(clickListener.artistAdapter));

                for (int i = 0; i < clickListener.artistAdapter.mObjects_forfilter_artist.get(position).get_tracks().size(); i++)
                    service.addSongPlaylist(clickListener.artistAdapter.mObjects_forfilter_artist.get(position).get_tracks().get(i));

                // Called once, after every track has been appended.
                service.saveSongs();
                break;
            case 2:
                // One slot per track, kept in the artist's track order.
                int[] ids = new int[clickListener.artistAdapter.mObjects_forfilter_artist.get(position).get_tracks().size()];
                for (int i = 0; i < ids.length; i++)
                    ids[i] = Integer.valueOf(clickListener.artistAdapter.mObjects_forfilter_artist.get(position).get_tracks().get(i).getId());

                common_class.add_to_plylst(adapter_artist.getActivity(clickListener.artistAdapter), ids);
                break;
            case 3:
                dialog.cancel();
                android.app.AlertDialog.Builder deleteConfirmDialogBuilder = new android.app.AlertDialog.Builder(adapter_artist.getActivity(clickListener.artistAdapter));
                deleteConfirmDialogBuilder.setTitle(title);
                // The message is the artist name, a space, then the will-be-deleted text.
                // setCancelable(false) stops back press from dismissing it, so OK or Cancel must
                // be chosen.
                deleteConfirmDialogBuilder.setMessage(clickListener.artistAdapter.mObjects_forfilter_artist.get(position).album_name() + " " + adapter_artist.getActivity(clickListener.artistAdapter).getResources().getString(R.string.will_be_deleted))
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new ArtistDeleteConfirmListener(this, position))
                        .setNegativeButton(R.string.cancel, new ArtistCancelListener(this));
                AlertDialog deleteConfirmDialog = deleteConfirmDialogBuilder.create();
                deleteConfirmDialog.show();
                break;
        }
    }
}
