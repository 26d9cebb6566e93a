/*
 * Carries out the option tapped in a track's options dialog for the track at the stored position
 * of the adapter's filtered list. The index follows the label order built by
 * TrackOptionsClickListener: play alone, play all, queue one, queue all, add to playlist, cut,
 * share, delete, set as ringtone. Delete and ringtone open a second confirmation dialog whose
 * buttons are handled by listener classes given the same position. Several actions first resolve
 * the row's path to a fresh media store entry through findAudioFile.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.adapters.adapter_track;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

final class TrackOptionListener implements DialogInterface.OnClickListener {
    final TrackOptionsClickListener parent;
    private final int position;
    private final String deleteTitle;
    private final String ringtoneTitle;

    TrackOptionListener(TrackOptionsClickListener parent, int position, String delete, String setAsRingtone) {
        this.parent = parent;
        this.position = position;
        this.deleteTitle = delete;
        this.ringtoneTitle = setAsRingtone;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This one service handle serves every case except cut, which fetches its own.
        MDService mService = MDService.get(adapter_track.getActivity(this.parent.adapter));
        switch (which) {
            case 0:
                try {
                    if (mService.isPlaying()) {
                        mService.stop();
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                // The song is re-read from the media store by path; when no entry matches nothing
                // plays, though the current track was already stopped above.
                AudioFile song = findAudioFile(((AudioFile) adapter_track.getFilteredTracks(this.parent.adapter).get(this.position)).getData());
                if (song != null) {
                    mService.setAllSongs(new SingleSongList(this, song));
                    mService.playFile(0, true);
                }
                return;
            case 1:
                dialog.cancel();
                try {
                    if (mService.isPlaying()) {
                        mService.stop();
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
                // The filtered list itself becomes the service's song list and play starts at the
                // tapped row, so with tracks A, B, C and position 1, play begins at B.
                if (adapter_track.getFilteredTracks(this.parent.adapter).size() > 0) {
                    mService.setAllSongs(adapter_track.getFilteredTracks(this.parent.adapter));
                    mService.playFile(this.position, true);
                }
                return;
            case 2:
                dialog.cancel();
                AudioFile queuedSong = findAudioFile(((AudioFile) adapter_track.getFilteredTracks(this.parent.adapter).get(this.position)).getData());
                if (queuedSong != null) {
                    mService.addSongPlaylist(queuedSong);
                    mService.saveSongs();
                }
                return;
            case 3:
                mService.addSongPlaylist(adapter_track.getFilteredTracks(this.parent.adapter));
                return;
            case 4:
                AudioFile audioFile = findAudioFile(((AudioFile) adapter_track.getFilteredTracks(this.parent.adapter).get(this.position)).getData());
                if (audioFile != null) {
                    // The playlist helper takes an array of ids; here it holds just this track's
                    // id.
                    common_class.add_to_plylst(adapter_track.getActivity(this.parent.adapter), new int[]{Integer.valueOf(audioFile.getId())});
                }
                return;
            case 5:
                MDService editService = MDService.get(adapter_track.getActivity(this.parent.adapter));
                // Only mp3 files that still exist on disk reach the editor; other formats and
                // missing files each get their own long toast and stop here.
                if (!common_class.isMp3(((AudioFile) adapter_track.getFilteredTracks(this.parent.adapter).get(this.position)).getData())) {
                    Toast.makeText(adapter_track.getActivity(this.parent.adapter), adapter_track.getActivity(this.parent.adapter).getResources().getString(R.string.file_frmt_not), Toast.LENGTH_LONG).show();
                    return;
                } else if (!new File(((AudioFile) adapter_track.getFilteredTracks(this.parent.adapter).get(this.position)).getData()).exists()) {
                    Toast.makeText(adapter_track.getActivity(this.parent.adapter), adapter_track.getActivity(this.parent.adapter).getResources().getString(R.string.filenotfo), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // If something is playing it is toggled with playPause; a false result clears
                    // the notification and a true one refreshes it, before the editor opens.
                    if (editService.isPlaying()) {
                        if (!editService.playPause()) {
                            editService.clearNotification();
                        } else {
                            editService.update_notification();
                        }
                    }
                    Bundle bundle = new Bundle();
                    // The editor receives the file path under the "url" extra.
                    bundle.putString("url", ((AudioFile) adapter_track.getFilteredTracks(this.parent.adapter).get(this.position)).getData());
                    adapter_track.getActivity(this.parent.adapter).startActivity(new Intent(adapter_track.getActivity(this.parent.adapter), AudioEditor.class).putExtras(bundle));
                    return;
                }
            case 6:
                Intent intent = new Intent("android.intent.action.SEND");
                File file = new File(((AudioFile) adapter_track.getFilteredTracks(this.parent.adapter).get(this.position)).getData());
                intent.setType("audio/*");
                // The file is shared as a file uri with a generic audio type through the system
                // chooser.
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                adapter_track.getActivity(this.parent.adapter).startActivity(Intent.createChooser(intent, adapter_track.getActivity(this.parent.adapter).getResources().getString(R.string.sendvia)));
                return;
            case 7:
                dialog.cancel();
                AlertDialog.Builder alert = new AlertDialog.Builder(adapter_track.getActivity(this.parent.adapter));
                alert.setTitle(this.deleteTitle);
                // The confirmation cannot be dismissed by back or outside taps, so one of its two
                // buttons must be pressed; the message names the track's title.
                alert.setMessage(adapter_track.getActivity(this.parent.adapter).getResources().getString(R.string.are_u_sure_d) + " " + ((AudioFile) adapter_track.getFilteredTracks(this.parent.adapter).get(this.position)).getTitle() + " " + adapter_track.getActivity(this.parent.adapter).getResources().getString(R.string.will_be_deleted)).setCancelable(false).setPositiveButton(android.R.string.ok, new DeleteConfirmListener(this, this.position)).setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
                alert.create().show();
                return;
            case 8:
                AlertDialog.Builder ringAlert = new AlertDialog.Builder(adapter_track.getActivity(this.parent.adapter));
                ringAlert.setTitle(this.ringtoneTitle);
                // This has the same confirmation shape as delete, titled with the ringtone label
                // and showing the track title; OK hands the stored position to
                // SetRingtoneListener.
                ringAlert.setMessage(((AudioFile) adapter_track.getFilteredTracks(this.parent.adapter).get(this.position)).getTitle()).setCancelable(false).setPositiveButton(android.R.string.ok, new SetRingtoneListener(this, this.position)).setNegativeButton(R.string.cancel, new RingtoneCancelListener(this));
                ringAlert.create().show();
                return;
            default:
                return;
        }
    }

    // Looks up the first MediaStore audio entry whose path starts with the given path.
    final AudioFile findAudioFile(String songData) {
        // Only the external audio store is queried.
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"_id", "artist", "album", "album_id", "track", "title", "duration", "_data", "year"};
        // The pattern appends %, so for /music/a.mp3 both /music/a.mp3 and /music/a.mp3.bak match,
        // and ordering by _data puts the shorter exact path first.
        Cursor cursor = adapter_track.getActivity(this.parent.adapter).getContentResolver().query(uri, projection, "_data LIKE ?", new String[]{songData + "%"}, "_data");
        try {
            if (cursor.moveToFirst()) {
                // Cursor columns are read by index in projection order, 0 for _id through 8 for
                // year, so changing the projection means changing these reads.
                return new AudioFile(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getInt(4), cursor.getString(5), cursor.getLong(6), cursor.getString(7), cursor.getInt(8));
            }
            return null;
        } finally {
            // The cursor is closed whether a row was found or not.
            cursor.close();
        }
    }
}
