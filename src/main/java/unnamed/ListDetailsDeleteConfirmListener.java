/*
 * Deletes one song once the user confirms. It looks up the song's media-store row by the path of
 * the entry at the stored position, deletes that row and then the file, and shows a failure toast
 * if the file delete fails. Finally it drops the entry from the adapter's filtered list and
 * redraws.
 */
package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

final class ListDetailsDeleteConfirmListener implements DialogInterface.OnClickListener {
    private final int position;
    final ListDetailsOptionsDialogListener owner;

    ListDetailsDeleteConfirmListener(ListDetailsOptionsDialogListener owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // position indexes the filtered list, which must still match the list shown when the
        // dialog opened.
        AudioFile aF_tmp = this.owner.findAudioFileByPath(adapter_list_details.getFilteredFiles(this.owner.owner.owner).get(this.position).getData());
        Uri uri = aF_tmp.getUri();
        adapter_list_details.getActivity(this.owner.owner.owner).getContentResolver().delete(uri, null, null);
        boolean deleted = (new File(aF_tmp.getData())).delete();
        if(!deleted)
        {
            Toast.makeText(adapter_list_details.getActivity(this.owner.owner.owner),adapter_list_details.getActivity(this.owner.owner.owner).getResources().getString(R.string.failed),Toast.LENGTH_SHORT).show();
        }
        // The entry is removed even when the file delete failed, and only the filtered list is
        // changed here.
        adapter_list_details.getFilteredFiles(this.owner.owner.owner).remove(this.position);
        this.owner.owner.owner.notifyDataSetChanged();
    }
}
