/*
 * Clears the search box and hides the keyboard; when a song is loaded, it also swaps the search
 * bar back for the mini player.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.MDService;
import com.music.player.mp3.player.cut.MainActivity;

public final class SearchClearClickListener implements View.OnClickListener
{
    final MainActivity activity;

    public SearchClearClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        // The search field is null until LoadSongsTask sets it, so a null field is skipped.
        if (MainActivity.getSearchEditText(this.activity) != null)
        {
            MainActivity.getSearchEditText(this.activity).setText("");
        }
        MainActivity.hideKeyboard(this.activity);
        // With no current song, the search bar stays in place.
        if (MDService.get(this.activity).get_currentsong() != null)
        {
            MainActivity.getMiniPlayerHolder(this.activity).setVisibility(View.VISIBLE);
            MainActivity.getSearchHolder(this.activity).setVisibility(View.GONE);
        }

    }
}
