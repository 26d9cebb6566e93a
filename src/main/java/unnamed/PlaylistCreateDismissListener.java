/*
 * Finishes the create-playlist path started by PlaylistChoiceListener: when the name dialog
 * closes, it creates the playlist and adds the held song ids to it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.music.player.mp3.player.cut.createPlaylistDiag;
import com.music.player.mp3.player.cut.extras.PlaylistUtil;

final class PlaylistCreateDismissListener implements DialogInterface.OnDismissListener {
    final PlaylistChoiceListener owner;
    private final createPlaylistDiag playlistDialog;
    private final Activity activity;
    private final int[]    songIds;

    PlaylistCreateDismissListener(PlaylistChoiceListener
                                  owner, createPlaylistDiag playlistDialog, Activity
                                  activity, int[] songIds) {
        this.owner = owner;
        this.playlistDialog = playlistDialog;
        this.activity = activity;
        this.songIds = songIds;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        // Dismissal fires however the dialog closes, so the isAccepted check stops a cancelled
        // dialog from creating a playlist; the dialog's text becomes the new playlist's name.
        if (playlistDialog.isAccepted()) {
            long playlistId = PlaylistUtil.createPlaylist(activity.getContentResolver(), playlistDialog.getText());
            // The id returned by createPlaylist is the target; songIds holds the ids passed in
            // from PlaylistChoiceListener.
            PlaylistUtil.addToPlaylist(activity.getContentResolver(), songIds, playlistId);
        }
    }
}
