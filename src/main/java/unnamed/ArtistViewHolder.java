package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one artist row. Unlike the album row, it has no menu view.
 */
public final class ArtistViewHolder
{
	public ImageView artView;
	public TextView titleView;
	public TextView subtitleView;

}
