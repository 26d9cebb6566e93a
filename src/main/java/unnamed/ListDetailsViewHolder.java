package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one song row's artist, title and options views for reuse.
 */
public final class ListDetailsViewHolder {
    public TextView artistText;
    public TextView nameText;
    public ImageView optionsImage;
}
