/*
 * Closes the rating dialog and records in the static common_class.showedrating that it was shown;
 * unlike the dontshowagain_new preference, this mark lives only in memory.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.common_class;

public final class RatingDismissClickListener implements View.OnClickListener
{
    final MainActivity activity;
    private final Dialog dialog;

    public RatingDismissClickListener(MainActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        common_class.showedrating = true;
        this.dialog.dismiss();
    }
}
