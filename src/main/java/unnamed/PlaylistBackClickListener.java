/*
 * Click handler that finishes the given PlaylistActivity, closing that screen; it keeps no other
 * state.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.PlaylistActivity;

public final class PlaylistBackClickListener implements android.view.View.OnClickListener
{
	final PlaylistActivity activity;

	public PlaylistBackClickListener(PlaylistActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		this.activity.finish();
	}
}
