/*
 * Handles a choice in the main popup by its action id. Id 6 queues the whole scanned library in
 * the playback service and starts at a random track, 2 opens the equalizer, 3 opens settings in
 * the form the running Android version supports, and 4 sends a share text. Any other id does
 * nothing. Every branch reaches the activity through the MainMenuClickListener that created this
 * listener.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceActivity;
import android.view.View;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.SettingsActivity;
import com.music.player.mp3.player.cut.SettingsFragment;
import com.music.player.mp3.player.cut.equalizer.EQActivity;
import com.music.player.mp3.player.cut.quickaction.QuickActionPopup;
import com.xiaxuedis.futamusicplayer.R;

import java.util.Random;

final class MainMenuItemClickListener implements QuickActionPopup.OnActionItemClickListener
{
    final MainMenuClickListener owner;

    MainMenuItemClickListener(MainMenuClickListener owner)
    {
        this.owner = owner;
    }
    @Override
    public final void onItemClick(final QuickActionPopup quickActionPopup, final int pos, final int actionId)
    {
        // actionId carries the item id set in MainMenuClickListener, not the on-screen position.
        if (actionId == 6)
        {
            // Play all needs a non-empty MainActivity.files and an already running service;
            // otherwise it only logs.
            if ((MainActivity.files != null) && (MainActivity.files.size() > 0) && (MDService.hasInstance()))
            {
                MDService service = MDService.get(this.owner.activity);
                service.setAllSongs(MainActivity.files);
                // For example, 5 files give max 4, and nextInt(5) picks a start from 0 to 4; a
                // single file gives max 0 and start 0 without using Random.
                int max = MainActivity.files.size() - 1;
                int startIndex;
                if (max == 0)
                {
                    startIndex = 0;
                }
                else
                {
                    // random index in [0, max]
                    startIndex = new Random().nextInt(max + 1);
                    if (startIndex > max && startIndex > 1)
                    {
                        startIndex--;
                    }
                }
                // The whole library is the queue, so the index points into MainActivity.files.
                service.playFile(startIndex, true);
                // As in ListItemClickListener, the mini player is revealed only when the search
                // bar is gone.
                if (MainActivity.getSearchHolder(this.owner.activity).getVisibility() == View.GONE)
                {
                    MainActivity.getMiniPlayerHolder(this.owner.activity).setVisibility(View.VISIBLE);
                }
            }
            else
            {
                System.out.println("files null");
            }
        }
        else if (actionId == 2)
        {
            this.owner.activity.startActivity(new Intent(this.owner.activity, EQActivity.class));
        }
        else if (actionId == 3)
        {
            System.out.println("build version is " + Build.VERSION.SDK_INT);
            // Below Honeycomb the older SettingsActivity opens; from Honeycomb on,
            // SettingsFragment is launched as a preference screen.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
                this.owner.activity.startActivity(new Intent(this.owner.activity, SettingsActivity.class));
            }else{
                Intent intent = new Intent(this.owner.activity, SettingsFragment.class);
                // These extras ask PreferenceActivity to open Prefs1Fragment directly, with no
                // header list.
                intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT,SettingsFragment.Prefs1Fragment.class.getName());
                intent.putExtra(PreferenceActivity.EXTRA_NO_HEADERS, true);
                this.owner.activity.startActivity(intent);
            }
        }
        else if (actionId == 4)
        {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text is a localised message followed by a store link built from this
            // app's package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, this.owner.activity.getResources().getString(R.string.try_music_player)+"https://play.google.com/store/apps/details?id="+this.owner.activity.getPackageName());
            this.owner.activity.startActivity(shareIntent);
        }
    }
}
