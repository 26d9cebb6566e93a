/*
 * Keeps one track row's icon, title and subtitle views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class TrackViewHolder {
    public ImageView icon;
    public TextView subtitle;
    public TextView title;
}
