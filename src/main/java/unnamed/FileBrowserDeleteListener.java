package unnamed;

import android.content.DialogInterface;
import android.net.Uri;
import android.widget.Toast;

import com.music.player.mp3.player.cut.adapters.adapter_filebrowser;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.common_class;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;

/**
 * Confirm handler: removes the media-store row, then the file on disk, then the entry at position
 * in the filtered list.
 */
final class FileBrowserDeleteListener implements DialogInterface.OnClickListener {
	    private final int position;
	    final FileBrowserOptionsDialogListener owner;

	    FileBrowserDeleteListener(FileBrowserOptionsDialogListener owner, int position) {
			super();
            this.owner = owner;
			this.position = position;
	    }

	    public final void onClick(DialogInterface dialog, int which) {
            // position indexes the filtered list, so the row is looked up by path rather than by
            // index.
            AudioFile aF_tmp = common_class.getAudioFileByPath(adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter),this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getAbsolutePath());
            // A file that the store does not hold, such as a wave file, has no row to remove.
            if (aF_tmp != null) {
                Uri uri = aF_tmp.getUri();
                adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter).getContentResolver().delete(uri, null, null);
            }
            boolean deleted = (new File(this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.get(this.position).getAbsolutePath())).delete();
            if(!deleted)
            {
                Toast.makeText(adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter),adapter_filebrowser.getActivity(this.owner.clickListener.fileAdapter).getResources().getString(R.string.failed),Toast.LENGTH_SHORT).show();
            }
            // The entry leaves the filtered list, and the full list that a new filter starts from,
            // even when the disk delete returned false.
            this.owner.clickListener.fileAdapter.total_filebrowser.remove(this.owner.clickListener.fileAdapter.mObjects_forfilter_filebrowser.remove(this.position));
            this.owner.clickListener.fileAdapter.notifyDataSetChanged();
	    }
	}
