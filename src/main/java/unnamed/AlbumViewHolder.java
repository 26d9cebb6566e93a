package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one album row, including its options menu icon.
 */
public final class AlbumViewHolder
{
	public ImageView artView;
	public TextView titleView;
	public TextView subtitleView;
	public ImageView menuView;

}
