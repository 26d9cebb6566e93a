/*
 * Carries out the option picked for one file in the browser's filtered list at the stored
 * position. It gets the music service once, then branches on the index. The options are: play the
 * file alone, play its whole folder starting from it, queue it, add it to a playlist, open it in
 * AudioEditor, share it, or confirm deleting it or setting it as ringtone through a second dialog.
 * Play-all also writes the adapter's currentPath and the static play_position, which the folder
 * scan uses to pick where playback starts.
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
import com.music.player.mp3.player.cut.adapters.adapter_filebrowser;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.music.player.mp3.player.cut.mp3trimmer.AudioEditor;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;

final class FileBrowserOptionsDialogListener implements DialogInterface.OnClickListener {
    final FileBrowserOptionsClickListener clickListener;
    private final int position;
    /**
     * Title for the delete confirmation in case 6; ringtoneTitle below titles the ringtone
     * confirmation in case 7.
     */
    private final String deleteTitle;
    private final String ringtoneTitle;

    FileBrowserOptionsDialogListener(FileBrowserOptionsClickListener clickListener, int position, String deleteTitle, String ringtoneTitle) {
        super();
        this.clickListener = clickListener;
        this.position = position;
        this.deleteTitle = deleteTitle;
        this.ringtoneTitle = ringtoneTitle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Fetched once before the switch, so every branch shares the same service, even branches
        // that do not use it.
        final MDService service = MDService.get(adapter_filebrowser.getActivity(clickListener.fileAdapter));
        switch (which) {
            case 0:
                try {
                    if (service.isPlaying())
                        service.stop();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                clickListener.fileAdapter.currentPath = clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getAbsolutePath();
                // getAudioFileByPath can return null, which is checked below; in that case
                // playback has already been stopped and nothing new starts.
                AudioFile selected = common_class.getAudioFileByPath(adapter_filebrowser.getActivity(clickListener.fileAdapter), clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getAbsolutePath());
                if (selected != null) {
                    // The selected file is handed over wrapped in FileBrowserSingleSongList, and
                    // index 0 is played.
                    service.setAllSongs(new FileBrowserSingleSongList(this, selected));
                    service.playFile(0, true);
                }
                break;
            case 1:
                dialog.cancel();
                try {
                    if (service.isPlaying())
                        service.stop();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // currentPath must hold the chosen file's path before the scan, because the loop
                // compares each folder file against it.
                clickListener.fileAdapter.currentPath = clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getAbsolutePath();
                String parentPath = clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getParent();
                ArrayList<AudioFile> passtoService = new ArrayList<AudioFile>();
                Log.d("FileBrowser", "Loading file " + parentPath);


                Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                Log.d("FileBrowser", "videosUri = " + audioUri.toString());

                // Column order matters: the loop reads by index, from 0 _id through 8 year, into
                // AudioFile's constructor, and index 7 (_data) gives the file path.
                String[] projection = {
                        "_id", "artist", "album", "album_id", "track", "title", "duration", "_data", "year"
                };
                // LIKE parentPath% is only a prefix match: for "/Music/A" it also returns
                // "/Music/A/sub/x.mp3" and "/Music/AB/y.mp3", which the parent check in the loop
                // drops. Rows come back sorted by _data, so the queue is in path order.
                String where = "_data LIKE ?";

                // Queue every audio file directly inside the same folder, starting at the chosen one
                Cursor cur = adapter_filebrowser.getActivity(clickListener.fileAdapter).getContentResolver().query(audioUri, projection, where, new String[] { parentPath + '%' }, "_data");
                // index counts the songs added so far, so each song's index equals its slot in
                // passtoService.
                int index = 0;
                // Reset before the scan so that a value left from an earlier call is not reused
                // when the chosen file is not found.
                adapter_filebrowser.play_position = 0;
                if (cur.moveToFirst())
                    do {
                        File f = new File(cur.getString(7));
                        // Keeps only files whose folder is exactly parentPath: "/Music/A/x.mp3"
                        // passes, while "/Music/A/sub/y.mp3", whose parent is "/Music/A/sub", does
                        // not.
                        if (f.getParent().equals(parentPath)){
                            // Example: with kept files a.mp3, b.mp3 and c.mp3 and b.mp3 chosen,
                            // play_position becomes 1, because index is 1 when b is reached.
                            if (clickListener.fileAdapter.currentPath.equals(f.getAbsolutePath())) {
                                adapter_filebrowser.play_position = index;
                            }
                            passtoService.add(new AudioFile(cur.getLong(0), cur.getString(1), cur.getString(2), cur.getLong(3), cur.getInt(4), cur.getString(5), cur.getLong(6), cur.getString(7), cur.getInt(8)));
                            index++;
                        }
                    }while (cur.moveToNext());
                cur.close();
                // If no row survives, nothing is set or played, though any earlier playback was
                // already stopped.
                if (passtoService.size() > 0) {
                    service.setAllSongs(passtoService);
                    // play_position is a static on the adapter. The loop above sets it when the
                    // chosen file is among the kept rows; otherwise it is 0, the folder's first.
                    service.playFile(adapter_filebrowser.play_position, true);
                }
                break;
            case 2:
                dialog.cancel();
                // Queue option: appends the file when it resolves, and saveSongs runs either way.
                selected = common_class.getAudioFileByPath(adapter_filebrowser.getActivity(clickListener.fileAdapter), clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getAbsolutePath());
                if (selected != null)
                    service.addSongPlaylist(selected);
                service.saveSongs();
                break;
            case 3:
                selected = common_class.getAudioFileByPath(adapter_filebrowser.getActivity(clickListener.fileAdapter), clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getAbsolutePath());
                if (selected != null) {
                    // The single id is wrapped in an array so the same helper the album and artist
                    // lists call can be reused.
                    int[] ids = { Integer.valueOf(selected.getId()) };
                    common_class.add_to_plylst(adapter_filebrowser.getActivity(clickListener.fileAdapter), ids);
                }
                break;
            case 4:
                // Only paths that isMp3 accepts go to the editor; any other file gets a format
                // toast.
                if (!common_class.isMp3(clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getAbsolutePath())) {
                    Toast.makeText(adapter_filebrowser.getActivity(clickListener.fileAdapter), adapter_filebrowser.getActivity(clickListener.fileAdapter).getResources().getString(R.string.file_frmt_not), Toast.LENGTH_LONG).show();
                } else {
                    File target = new File(clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getAbsolutePath());
                    // A path still listed but gone from disk gets a file-not-found toast instead
                    // of opening the editor.
                    if (!target.exists()) {
                        Toast.makeText(adapter_filebrowser.getActivity(clickListener.fileAdapter), adapter_filebrowser.getActivity(clickListener.fileAdapter).getResources().getString(R.string.filenotfo), Toast.LENGTH_LONG).show();
                    } else {
                        // If music is playing, playPause is called first; a false result clears
                        // the notification and a true result updates it.
                        if (service.isPlaying()) {
                            if (!service.playPause()) {
                                service.clearNotification();
                            } else {
                                service.update_notification();
                            }
                        }
                        Bundle bundle = new Bundle();
                        // The editor receives the file path under the extra key "url".
                        bundle.putString("url", clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getAbsolutePath());
                        Intent editorIntent = new Intent(adapter_filebrowser.getActivity(clickListener.fileAdapter), AudioEditor.class)
                                .putExtras(bundle);
                        adapter_filebrowser.getActivity(clickListener.fileAdapter).startActivity(editorIntent);
                    }
                }
                break;
            case 5:
                Intent shareIntent = new Intent("android.intent.action.SEND");
                File file = new File(clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getAbsolutePath());
                shareIntent.setType("audio/*");
                shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                adapter_filebrowser.getActivity(clickListener.fileAdapter).startActivity(Intent.createChooser(shareIntent, adapter_filebrowser.getActivity(clickListener.fileAdapter).getResources().getString(R.string.sendvia)));
                break;
            case 6:
                dialog.cancel();
                android.app.AlertDialog.Builder deleteConfirmDialogBuilder = new android.app.AlertDialog.Builder(adapter_filebrowser.getActivity(clickListener.fileAdapter));
                deleteConfirmDialogBuilder.setTitle(deleteTitle);
                // The message is the file name followed by the will-be-deleted text. OK runs
                // FileBrowserDeleteListener and Cancel runs FileBrowserCancelListener, and
                // setCancelable(false) blocks any other way of dismissing it.
                deleteConfirmDialogBuilder.setMessage(clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getName() + " " + adapter_filebrowser.getActivity(clickListener.fileAdapter).getResources().getString(R.string.will_be_deleted)).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new FileBrowserDeleteListener(this, position))
                        .setNegativeButton(R.string.cancel, new FileBrowserCancelListener(this));
                AlertDialog deleteConfirmDialog = deleteConfirmDialogBuilder.create();
                deleteConfirmDialog.show();
                break;
            case 7:
                android.app.AlertDialog.Builder ringtoneConfirmDialogBuilder = new android.app.AlertDialog.Builder(adapter_filebrowser.getActivity(clickListener.fileAdapter));
                ringtoneConfirmDialogBuilder.setTitle(ringtoneTitle);
                // The message is just the file name. OK runs FileBrowserRingtoneListener with the
                // same position and Cancel runs FileBrowserDismissListener, while
                // setCancelable(false) blocks back press.
                ringtoneConfirmDialogBuilder.setMessage(clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(position).getName()).setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new FileBrowserRingtoneListener(this, position))
                        .setNegativeButton(R.string.cancel, new FileBrowserDismissListener(this));

                AlertDialog ringtoneConfirmDialog = ringtoneConfirmDialogBuilder.create();
                ringtoneConfirmDialog.show();
                break;
        }
    }
}
