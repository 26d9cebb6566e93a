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
		View mviewView = adapter.activity.findViewById(R.id.songsdetails);
		if (mviewView.getVisibility() == View.VISIBLE)
			mviewView.setVisibility(View.INVISIBLE);
		else
			mviewView.setVisibility(View.VISIBLE);
	}
}
