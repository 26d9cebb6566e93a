package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Plain holder for one playlist row's options icon, title and subtitle views.
 */
public final class PlaylistViewHolder {
    public ImageView optionsImage;
    public TextView artistText;
    public TextView nameText;
}
