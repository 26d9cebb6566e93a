package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one artist row. Unlike the album row, it has no picture.
 */
public final class ArtistViewHolder
{
	public ImageView optionsImage;
	public TextView nameText;
	public TextView artistText;

}
