package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a song row.
 */
public final class SongRowHolder {
	
	TextView titleView;
	
	TextView artistView;
	
	ImageView actionIcon;
	
	ImageView albumArt;
	
	/**
	 * No setup is done here; every view field starts null until assigned.
	 */
	SongRowHolder() {

	}
}
