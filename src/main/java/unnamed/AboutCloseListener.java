/*
 * Closes the about screen when the clicked view is tapped, by finishing the activity passed in at
 * construction.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.AboutActivity;

public final class AboutCloseListener implements View.OnClickListener
{
    final AboutActivity activity;

    public AboutCloseListener(AboutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        this.activity.finish();
    }
}
