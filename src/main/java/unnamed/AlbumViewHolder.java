/*
 * Plain holder for one album row's cover image, name and artist texts, and options icon.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class AlbumViewHolder
{
	public ImageView picture;
	public TextView nameText;
	public TextView artistText;
	public ImageView optionsImage;

}
