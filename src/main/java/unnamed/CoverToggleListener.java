package unnamed;

import android.view.View;

import com.xiaxuedis.futamusicplayer.R;

/**
 * Toggles visibility of the song details view on the album art click event
 */
final class CoverToggleListener implements View.OnClickListener {

	final CoverPagerAdapter adapter;

	CoverToggleListener(CoverPagerAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Switches between VISIBLE and INVISIBLE, so the details view keeps its layout space while
	 * hidden.
	 */
	public final void onClick(View view) {
		View songDetails = adapter.activity.findViewById(R.id.songsdetails);
		if (songDetails.getVisibility() == View.VISIBLE)
			songDetails.setVisibility(View.INVISIBLE);
		else
			songDetails.setVisibility(View.VISIBLE);
	}
}
