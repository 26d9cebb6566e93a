/*
 * Handles a choice in the add-to-playlist list for a fixed set of song ids: item 0 opens a dialog
 * to create a new playlist, and any other item adds the songs to an existing playlist.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.createPlaylistDiag;
import com.music.player.mp3.player.cut.extras.PlaylistUtil;
import com.xiaxuedis.futamusicplayer.R;

public final class PlaylistChoiceListener implements android.content.DialogInterface.OnClickListener
{

    public PlaylistChoiceListener(Activity activity, int songIds[])
    {
        this.activity = activity;
        this.songIds = songIds;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // Creating the playlist is deferred to PlaylistCreateDismissListener, which acts only once
        // the name dialog closes.
        if(i == 0)
        {
            createPlaylistDiag createplaylistdiag = new createPlaylistDiag(activity, null, R.string.create, activity.getIntent());
            android.content.DialogInterface.OnDismissListener ondismisslistener = new PlaylistCreateDismissListener(this, createplaylistdiag, activity, songIds);
            createplaylistdiag.setOnDismissListener(ondismisslistener);
            createplaylistdiag.show();
        } else
        {
            // Item i maps straight to common_class.playlistIds[i], so that array must line up with
            // the shown items; slot 0 is never read here.
            PlaylistUtil.addToPlaylist(activity.getContentResolver(), songIds, common_class.playlistIds[i]);
        }
    }

    private final Activity activity;
    private final int songIds[];
}
