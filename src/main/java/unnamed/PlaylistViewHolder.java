package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for one playlist row's icon, title and subtitle views.
 */
public final class PlaylistViewHolder {
    public ImageView icon;
    public TextView subtitle;
    public TextView title;
}
