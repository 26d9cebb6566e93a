/*
 * Caches one file-browser row's views so the row can be reused.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class FileBrowserViewHolder {
	public ImageView optionsImage;
    public TextView nameText;
    public ImageView folderImage;
}
