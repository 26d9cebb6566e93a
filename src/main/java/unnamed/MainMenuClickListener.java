/*
 * Builds the main overflow popup on each click and shows it anchored on the clicked view. Each
 * QuickActionItem carries an action id (2, 3, 4 or 6) that MainMenuItemClickListener switches on,
 * so ids here and there must change together.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.quickaction.QuickActionItem;
import com.music.player.mp3.player.cut.quickaction.QuickActionPopup;
import com.xiaxuedis.futamusicplayer.R;

public final class MainMenuClickListener implements View.OnClickListener
{
    final MainActivity activity;

    public MainMenuClickListener(MainActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(final View v)
    {
        // The items are rebuilt on every click from current resources, with their strings and
        // drawables read fresh each time.
        QuickActionItem equalizerItem = new QuickActionItem(2, this.activity.getResources().getString(R.string.equalizer), this.activity.getResources().getDrawable(R.drawable.eq_icn));
        QuickActionItem playallItem = new QuickActionItem(6, this.activity.getResources().getString(R.string.play_all), this.activity.getResources().getDrawable(R.drawable.status_icn));
        QuickActionItem settingsItem = new QuickActionItem(3, this.activity.getResources().getString(R.string.settings), this.activity.getResources().getDrawable(R.drawable.settings));
        QuickActionItem shareItem = new QuickActionItem(4,this.activity.getResources().getString(R.string.share_link),this.activity.getResources().getDrawable(R.drawable.share));
        QuickActionPopup mQuickAction = new QuickActionPopup(this.activity, 1);
        mQuickAction.addActionItem(playallItem);
        mQuickAction.addActionItem(shareItem);
        mQuickAction.addActionItem(settingsItem);
        // The item listener gets this object so that it can reach the activity later.
        mQuickAction.setOnActionItemClickListener(new MainMenuItemClickListener(this));
        mQuickAction.show(v);
    }
}
