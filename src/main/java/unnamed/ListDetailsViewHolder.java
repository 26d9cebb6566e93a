package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one song row's artist, title and thumbnail views for reuse.
 */
public final class ListDetailsViewHolder {
    public TextView artist;
    public TextView title;
    public ImageView thumbnail;
}
