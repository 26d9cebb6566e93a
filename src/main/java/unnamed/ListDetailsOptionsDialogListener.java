/*
 * Carries out the action a user picks from a song row's options menu, where the clicked index
 * selects playing, queuing, adding to a playlist, cutting, sharing, deleting or setting a
 * ringtone. Each action reads the song at the stored position in the adapter's filtered list. It
 * then works through the playback service, the media store or a new activity. Delete and ringtone
 * first open a confirmation dialog whose listeners call back into this object. Playing the whole
 * folder relies on loadSongsInFolder setting the adapter's play_position as a side effect.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;

final class ListDetailsOptionsDialogListener implements DialogInterface.OnClickListener {
    /**
     * Title for the delete confirmation dialog, which is the menu's own delete label.
     */
    private final String deleteTitle;
    /**
     * Index into the adapter's filtered list as it stood when the menu opened.
     */
    private final int position;
    /**
     * Title for the ringtone confirmation dialog.
     */
    private final String ringtoneTitle;
    final ListDetailsOptionsListener owner;

    ListDetailsOptionsDialogListener(ListDetailsOptionsListener owner, int position, String deleteTitle, String ringtoneTitle) {
        super();
        this.owner = owner;
        this.position = position;
        this.deleteTitle = deleteTitle;
        this.ringtoneTitle = ringtoneTitle;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // The chosen path is stored on the adapter before any action runs, because
        // loadSongsInFolder compares each folder row against it to find the play position.
        this.owner.owner.currentPath = adapter_list_details.getFilteredFiles(this.owner.owner).get(position).getData();
        File file = new File(this.owner.owner.currentPath);
        MDService instance = MDService.get(adapter_list_details.getActivity(this.owner.owner));
        switch (which) {
            case 0:
                // A failure while stopping is only logged, and the new song still starts.
                try {
                    if (instance.isPlaying()) {
                        instance.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                AudioFile selected = findAudioFileByPath(adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getData());
                // The service gets a one-song list, so index 0 in playFile is that song.
                instance.setAllSongs(new ListDetailsSingleSongList(this, selected));
                instance.playFile(0, true);
                break;
            case 1:
                dialog.cancel();
                try {
                    if (instance.isPlaying()) {
                        instance.stop();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Order matters here: loadSongsInFolder sets play_position while it builds the
                // list, and playFile reads that value only after it returns. With songs a.mp3,
                // b.mp3 and c.mp3 in the folder and c chosen, play_position becomes 2.
                instance.setAllSongs(loadSongsInFolder(file.getParent()));
                instance.playFile(this.owner.owner.play_position, true);
                break;
            case 2:
                dialog.cancel();
                AudioFile aF = findAudioFileByPath(adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getData());
                // A path with no media-store row is not queued, but saveSongs still runs.
                if (aF != null) {
                    instance.addSongPlaylist(aF);
                }
                instance.saveSongs();
                break;
            case 3:
                // Queues every song of the adapter, not only those the filter shows.
                instance.addSongPlaylist(adapter_list_details.getAllFiles(this.owner.owner));
                break;
            case 4:
                AudioFile song = findAudioFileByPath(adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getData());
                if (song != null) {
                    // add_to_plylst takes an array of song ids, which here holds just one.
                    int id = Integer.valueOf(song.getId());
                    int[] songsArray = new int[]{id};
                    common_class.add_to_plylst(adapter_list_details.getActivity(this.owner.owner), songsArray);
                }
                break;
            case 5:
                // Only mp3 files that still exist on disk reach the editor, and each other case
                // shows its own toast.
                if (!common_class.isMp3(adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getData())) {
                    Toast.makeText(adapter_list_details.getActivity(this.owner.owner), adapter_list_details.getActivity(this.owner.owner).getResources().getString(R.string.file_frmt_not), Toast.LENGTH_LONG).show();
                } else if (!new File(adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getData()).exists()) {
                    Toast.makeText(adapter_list_details.getActivity(this.owner.owner), adapter_list_details.getActivity(this.owner.owner).getResources().getString(R.string.filenotfo), Toast.LENGTH_LONG).show();
                } else {
                    // A song that is playing is toggled through playPause first, and its result
                    // decides between clearing and refreshing the notification.
                    if (instance.isPlaying()) {
                        if (!instance.playPause()) {
                            instance.clearNotification();
                        } else {
                            instance.update_notification();
                        }
                    }
                    Bundle b = new Bundle();
                    // The editor reads the file path from the "url" extra.
                    b.putString("url", adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getData());
                    adapter_list_details.getActivity(this.owner.owner).startActivity(new Intent(adapter_list_details.getActivity(this.owner.owner), AudioEditor.class).putExtras(b));
                }
                break;
            case 6:
                Intent shareIntent = new Intent("android.intent.action.SEND");
                File sharefile = new File(adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getData());
                shareIntent.setType("audio/*");
                // The file is shared as a file Uri from Uri.fromFile, through a chooser titled
                // with the send-via label.
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(sharefile));
                adapter_list_details.getActivity(this.owner.owner).startActivity(Intent.createChooser(shareIntent, adapter_list_details.getActivity(this.owner.owner).getResources().getString(R.string.sendvia)));
                break;
            case 7:
                dialog.cancel();
                // A file already gone from disk gets a not-found toast and no dialog.
                if (!new File(adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getData()).exists()) {
                    Toast.makeText(adapter_list_details.getActivity(this.owner.owner), adapter_list_details.getActivity(this.owner.owner).getResources().getString(R.string.filenotfo), Toast.LENGTH_LONG).show();
                } else {
                    AlertDialog.Builder deleteConfirmBuilder = new AlertDialog.Builder(adapter_list_details.getActivity(this.owner.owner));
                    deleteConfirmBuilder.setTitle(this.deleteTitle);
                    // The back key and outside taps cannot close this dialog. The user must pick
                    // OK, which deletes through ListDetailsDeleteConfirmListener, or Cancel.
                    deleteConfirmBuilder.setMessage(adapter_list_details.getActivity(this.owner.owner).getResources().getString(R.string.are_u_sure_d) + " " + adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getTitle() + " " + adapter_list_details.getActivity(this.owner.owner).getResources().getString(R.string.will_be_deleted)).setCancelable(false).setPositiveButton(android.R.string.ok, new ListDetailsDeleteConfirmListener(this, this.position)).setNegativeButton(R.string.cancel, new ListDetailsCancelListener(this));
                    AlertDialog deleteConfirmDialog = deleteConfirmBuilder.create();
                    deleteConfirmDialog.show();
                }
                break;
            case 8:
                AlertDialog.Builder ringtoneConfirmBuilder = new AlertDialog.Builder(adapter_list_details.getActivity(this.owner.owner));
                ringtoneConfirmBuilder.setTitle(this.ringtoneTitle);
                // The message is only the song title, and OK sets the song as ringtone through
                // ListDetailsRingtoneListener.
                ringtoneConfirmBuilder.setMessage(adapter_list_details.getFilteredFiles(this.owner.owner).get(this.position).getTitle()).setCancelable(false).setPositiveButton(android.R.string.ok, new ListDetailsRingtoneListener(this, this.position)).setNegativeButton(R.string.cancel, new ListDetailsDismissListener(this));
                AlertDialog ringtoneConfirmDialog = ringtoneConfirmBuilder.create();
                ringtoneConfirmDialog.show();
                break;
        }
    }

    /**
     * Lists the media-store songs directly inside the folder path, sorted by path. As a side
     * effect it sets the adapter's play_position to the index of currentPath among them.
     */
    private ArrayList<AudioFile> loadSongsInFolder(String path) {
        ArrayList<AudioFile> songs = new ArrayList<>();
        Log.d("mdplayer", "Loading file " + path);
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        Log.d("mdplayer", "videosUri = " + audioUri.toString());
        // The LIKE prefix also matches sibling and nested folders. For /music/rock it returns
        // /music/rock2/x.mp3 and /music/rock/live/y.mp3, and the parent check below drops both.
        Cursor cursor = adapter_list_details.getActivity(this.owner.owner).getContentResolver().query(audioUri, new String[]{"_id", "artist", "album", "album_id", "track", "title", "duration", "_data", "year"}, "_data LIKE ?", new String[]{path + '%'}, "_data");
        if (cursor.moveToFirst()) {
            int cnt = 0;
            do {
                File currentfile = new File(cursor.getString(7));
                // only files directly inside the folder, not in subfolders
                if (!currentfile.getParent().equals(path)) {
                    // In a do-while, continue jumps to the loop condition, so the cursor still
                    // advances.
                    continue;
                }
                // cnt counts only the kept rows, so play_position is an index into songs, not into
                // the cursor.
                if (this.owner.owner.currentPath.equals(currentfile.getAbsolutePath())) {
                    this.owner.owner.play_position = cnt;
                }
                // The column indices follow the projection order in the query, so the two must
                // change together.
                songs.add(new AudioFile(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getInt(4), cursor.getString(5), cursor.getLong(6), cursor.getString(7), cursor.getInt(8)));
                cnt++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return songs;
    }


    /**
     * Returns the row whose _data is path, or null when none matches.
     */
    final AudioFile findAudioFileByPath(String path) {
        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Matches _data exactly and builds an AudioFile from the first row only, reading columns
        // by the same projection positions as loadSongsInFolder.
        Cursor cursor = adapter_list_details.getActivity(this.owner.owner).getContentResolver().query(audioUri, new String[]{"_id", "artist", "album", "album_id", "track", "title", "duration", "_data", "year"}, "_data = ?", new String[]{path}, "_data");
        AudioFile found = null;
        if (cursor.moveToFirst()) {
            found = new AudioFile(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getInt(4), cursor.getString(5), cursor.getLong(6), cursor.getString(7), cursor.getInt(8));
        }
        cursor.close();
        return found;
    }
}
