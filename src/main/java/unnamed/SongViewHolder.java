/*
 * Holds one song row's thumbnail, title and artist views for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class SongViewHolder
{
    public ImageView thumbView;
    public TextView  titleView;
    public TextView  artistView;
}
