/*
 * Builds the player screen's action popup on each tap of the menu view. Eight items with ids 1 to
 * 8 are added in order, each with a label and an icon from resources. A PlaybackMenuListener built
 * from this listener handles the chosen item. The popup is shown anchored at the tapped view and
 * then handed to the activity.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;

import com.music.player.mp3.player.cut.playbackActivity;
import com.music.player.mp3.player.cut.quickaction.QuickActionItem;
import com.music.player.mp3.player.cut.quickaction.QuickActionPopup;
import com.xiaxuedis.futamusicplayer.R;

/**
 * The player screen's menu. The item ids are the ones PlaybackMenuListener switches on.
 */
public final class QuickActionMenuListener implements View.OnClickListener {

	final playbackActivity activity;

	public QuickActionMenuListener(playbackActivity playbackActivity) {
		this.activity = playbackActivity;
	}

	public final void onClick(View view) {
		Resources res = activity.getResources();
		// A new popup is built on each tap, so no popup gets its items added twice.
		QuickActionPopup popup = new QuickActionPopup(activity, 1);
		popup.addActionItem(new QuickActionItem(1, res.getString(R.string.cut), res.getDrawable(R.drawable.status_icn)));
		popup.addActionItem(new QuickActionItem(2, res.getString(R.string.delete), res.getDrawable(R.drawable.close)));
		popup.addActionItem(new QuickActionItem(3, res.getString(R.string.settings), res.getDrawable(R.drawable.settings)));
		popup.addActionItem(new QuickActionItem(4, res.getString(R.string.edit_tags), res.getDrawable(R.drawable.options)));
		popup.addActionItem(new QuickActionItem(5, res.getString(R.string.artwork), res.getDrawable(R.drawable.default_img)));
		popup.addActionItem(new QuickActionItem(6, res.getString(R.string.share), res.getDrawable(R.drawable.share)));
		popup.addActionItem(new QuickActionItem(7, res.getString(R.string.set_as_ring), res.getDrawable(R.drawable.music)));
		popup.addActionItem(new QuickActionItem(8, res.getString(R.string.add_to_plylst), res.getDrawable(R.drawable.queue)));
		popup.setOnActionItemClickListener(new PlaybackMenuListener(this));
		popup.show(view);
		// Stored only after show, so the activity holds the popup built by the latest tap.
		playbackActivity.setQuickActionPopup(popup);
	}
}
