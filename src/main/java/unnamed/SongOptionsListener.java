/*
 * Carries out the choice made in a song's options dialog, for the song at position in the
 * adapter's filtered list. Choices 0 to 8 play that song alone, play the whole filtered list from
 * it, queue it or the whole list, add it to a playlist, open it in the mp3 editor, share it, or
 * open delete and ringtone confirmation dialogs whose listeners hold this object as owner.
 * Playback goes through MDService. findSongByPath finds a song's media store row by exact file
 * path, and DeleteSongListener also calls it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.adapters.adapterfusion_allsongs;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

final class SongOptionsListener implements android.content.DialogInterface.OnClickListener
{
    final AllSongsOptionsClickListener owner;
    /**
     * Index into the adapter's filtered list, fixed when this listener was built; every case reads
     * the song there.
     */
    private final int position;
    /**
     * Title of the delete confirmation dialog built for choice 7.
     */
    private final String deleteDialogTitle;
    /**
     * Title of the ringtone confirmation dialog built for choice 8.
     */
    private final String  ringtoneTitle;

    SongOptionsListener(AllSongsOptionsClickListener allSongsOptionsClickListener, int position, String deleteTitle, String ringtoneTitle)
    {
        owner = allSongsOptionsClickListener;
        this.position = position;
        deleteDialogTitle = deleteTitle;
        this.ringtoneTitle = ringtoneTitle;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // One service instance serves every case except 5, which fetches its own.
        MDService instance = MDService.get(adapterfusion_allsongs.getActivity(owner.adapter));
        switch(i) 
        {
        case 0:
            // Current playback is stopped first; an exception is printed and ignored, so the new
            // song still plays.
            try
            {
                if(instance.isPlaying())
                    instance.stop();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            AudioFile song = findSongByPath(((AudioFile)adapterfusion_allsongs.getFilteredTracks(owner.adapter).get(position)).getData());
            // The service gets a one-song list, so index 0 below is that song.
            instance.setAllSongs(new AllSongsSingleSongList(this, song));
            instance.playFile(0, true);
            return;

        case 1:
            // The options dialog is cancelled before playback changes.
            dialoginterface.cancel();
            try
            {
                if(instance.isPlaying())
                    instance.stop();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
            // The filtered list itself is handed over and position indexes it, so position 3
            // starts at the fourth visible song.
            instance.setAllSongs(adapterfusion_allsongs.getFilteredTracks(owner.adapter));
            instance.playFile(position, true);
            return;

        case 2:
            dialoginterface.cancel();
            AudioFile queuedSong = findSongByPath(((AudioFile)adapterfusion_allsongs.getFilteredTracks(owner.adapter).get(position)).getData());
            // Only a song found in the store is queued, and the queue is then saved.
            if(queuedSong != null)
            {
                instance.addSongPlaylist(queuedSong);
                instance.saveSongs();
            }
            return;

        case 3:
            // Adds every visible track in one call; no save call follows here.
            instance.addSongPlaylist(adapterfusion_allsongs.getFilteredTracks(owner.adapter));
            return;

        case 4:
            AudioFile audioFile = findSongByPath(((AudioFile)adapterfusion_allsongs.getFilteredTracks(owner.adapter).get(position)).getData());
            if(audioFile != null)
            {
                // The song id is passed in a one-element int array together with the activity.
                common_class.add_to_plylst(adapterfusion_allsongs.getActivity(owner.adapter), new int[]{Integer.valueOf(audioFile.getId())});
            }
            return;

        case 5:
            MDService editService = MDService.get(adapterfusion_allsongs.getActivity(owner.adapter));
            // The file must pass the mp3 check and must exist; each failure shows its own toast
            // and returns before playback is touched.
            if(!common_class.isMp3(((AudioFile)adapterfusion_allsongs.getFilteredTracks(owner.adapter).get(position)).getData()))
            {
                Toast.makeText(adapterfusion_allsongs.getActivity(owner.adapter), adapterfusion_allsongs.getActivity(owner.adapter).getResources().getString(R.string.file_frmt_not), Toast.LENGTH_LONG).show();
                return;
            }
            if(!(new File(((AudioFile)adapterfusion_allsongs.getFilteredTracks(owner.adapter).get(position)).getData())).exists())
            {
                Toast.makeText(adapterfusion_allsongs.getActivity(owner.adapter), adapterfusion_allsongs.getActivity(owner.adapter).getResources().getString(R.string.filenotfo), Toast.LENGTH_LONG).show();
                return;
            }
            // Audio that is playing is toggled through playPause; a false result clears the
            // notification, and any other result refreshes it.
            if(editService.isPlaying())
            {
                if(!editService.playPause())
                    editService.clearNotification();
                else
                    editService.update_notification();
            }
            Bundle bundle = new Bundle();
            // The editor receives the file path under the extra key "url".
            bundle.putString("url", ((AudioFile)adapterfusion_allsongs.getFilteredTracks(owner.adapter).get(position)).getData());
            adapterfusion_allsongs.getActivity(owner.adapter).startActivity((new Intent(adapterfusion_allsongs.getActivity(owner.adapter), AudioEditor.class)).putExtras(bundle));
            return;

        case 6:
            Intent intent = new Intent("android.intent.action.SEND");
            File file = new File(((AudioFile)adapterfusion_allsongs.getFilteredTracks(owner.adapter).get(position)).getData());
            intent.setType("audio/*");
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            adapterfusion_allsongs.getActivity(owner.adapter).startActivity(Intent.createChooser(intent, adapterfusion_allsongs.getActivity(owner.adapter).getResources().getString(R.string.sendvia)));
            return;

        case 7:
            dialoginterface.cancel();
            // Deletion needs confirmation; the dialog can't be cancelled by back or an outside
            // touch, and OK passes the same position to DeleteSongListener.
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(adapterfusion_allsongs.getActivity(owner.adapter));
            builder.setTitle(deleteDialogTitle);
            builder.setMessage(adapterfusion_allsongs.getActivity(owner.adapter).getResources().getString(R.string.are_u_sure_d) + " " + ((AudioFile)adapterfusion_allsongs.getFilteredTracks(owner.adapter).get(position)).getTitle() + " " + adapterfusion_allsongs.getActivity(owner.adapter).getResources().getString(R.string.will_be_deleted)).setCancelable(false).setPositiveButton(android.R.string.ok, new DeleteSongListener(this, position)).setNegativeButton(R.string.cancel, new AllSongsDeleteCancelListener(this));
            builder.create().show();
            return;

        case 8:
            // A ringtone change also needs confirmation; the message is the song title, and OK
            // hands the position to AllSongsRingtoneListener.
            android.app.AlertDialog.Builder ringtoneBuilder = new android.app.AlertDialog.Builder(adapterfusion_allsongs.getActivity(owner.adapter));
            ringtoneBuilder.setTitle(ringtoneTitle);
            ringtoneBuilder.setMessage(((AudioFile)adapterfusion_allsongs.getFilteredTracks(owner.adapter).get(position)).getTitle()).setCancelable(false).setPositiveButton(android.R.string.ok, new AllSongsRingtoneListener(this, position)).setNegativeButton(R.string.cancel, new AllSongsRingtoneCancelListener(this));
            ringtoneBuilder.create().show();
            return;

        // Any other index does nothing.
        default:
            break;
        }
    }



    /**
     * Finds the MediaStore row whose DATA is path.
     */
    final AudioFile findSongByPath(String path) {
        final Uri uri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Column order matters: the AudioFile constructor below reads columns 0 to 8 by index in
        // this order, from _ID to YEAR.
        final String[] projection = new String[] {
                android.provider.MediaStore.Audio.Media._ID, android.provider.MediaStore.Audio.Media.ARTIST, android.provider.MediaStore.Audio.Media.ALBUM, android.provider.MediaStore.Audio.Media.ALBUM_ID, android.provider.MediaStore.Audio.Media.TRACK, android.provider.MediaStore.Audio.Media.TITLE, android.provider.MediaStore.Audio.Media.DURATION, android.provider.MediaStore.Audio.Media.DATA, android.provider.MediaStore.Audio.Media.YEAR
        };

        // Exact match on the stored file path, passed as a bound argument.
        String selection = android.provider.MediaStore.Audio.Media.DATA + " = ?";
        String[] selectionArguments = new String[] {
            String.valueOf(path)        };
        String orderBy = android.provider.MediaStore.Audio.Media.DATA;

        ContentResolver resolver = adapterfusion_allsongs.getActivity(owner.adapter).getContentResolver();
        Cursor tempCursor = resolver.query(uri, projection, selection, selectionArguments, orderBy);

        // Only the first matching row is used; the cursor is closed on both branches, and null is
        // returned when no row matches.
        if(tempCursor.moveToFirst()) {
            AudioFile audioFile = new AudioFile(tempCursor.getLong(0),
                    tempCursor.getString(1),
                    tempCursor.getString(2),
                    tempCursor.getLong(3),
                    tempCursor.getInt(4),
                    tempCursor.getString(5),
                    tempCursor.getLong(6),
                    tempCursor.getString(7),
                    tempCursor.getInt(8));
            tempCursor.close();
            return audioFile;
        } else {
            tempCursor.close();
            return null;
        }
    }
}
