/*
 * Holds a row's title, icon and container views so that listeners such as
 * TrimmerHolderClickListener can reach them directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewHolder{
    public TextView title;
    public ImageView icon;
    public LinearLayout container;
}
