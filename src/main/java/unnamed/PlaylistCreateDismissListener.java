package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.music.player.mp3.player.cut.createPlaylistDiag;
import com.music.player.mp3.player.cut.extras.PlaylistUtil;

/**
 * Runs when the create-playlist dialog closes. It creates the playlist and adds the songs, but
 * only if the dialog was accepted.
 */
final class PlaylistCreateDismissListener implements DialogInterface.OnDismissListener {
    final PlaylistChoiceListener owner;
    private final createPlaylistDiag playlistDialog;
    private final Activity activity;
    private final int[]    playlistIds;

    PlaylistCreateDismissListener(PlaylistChoiceListener
                                  playlistChoiceListener, createPlaylistDiag createplaylistdiag, Activity
                                  activity1, int[] ai) {
        owner = playlistChoiceListener;
        playlistDialog = createplaylistdiag;
        activity = activity1;
        playlistIds = ai;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        // A dialog dismissed without acceptance creates nothing.
        if (playlistDialog.isAccepted()) {
            java.lang.String s = playlistDialog.getText();
            long l = PlaylistUtil.createPlaylist(activity.getContentResolver(), s);
            // The id returned by createPlaylist is the target; playlistIds holds the ids passed in
            // from PlaylistChoiceListener.
            PlaylistUtil.addToPlaylist(activity.getContentResolver(), playlistIds, Long.valueOf(l));
        }
    }
}
