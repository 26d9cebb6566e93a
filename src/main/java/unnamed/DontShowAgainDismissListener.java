/*
 * On click, stores the dontshowagain_new flag as true through the given editor, then closes the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.music.player.mp3.player.cut.MainActivity;

public final class DontShowAgainDismissListener implements View.OnClickListener
{
    final MainActivity activity;
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    public DontShowAgainDismissListener(MainActivity activity, SharedPreferences.Editor editor, Dialog dialog)
    {
        this.activity = activity;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v)
    {
        // A null editor skips the write, but the dialog is still dismissed below.
        if (this.editor != null)
        {
            this.editor.putBoolean("dontshowagain_new", true);
            // commit writes synchronously, so the flag is stored before the dialog goes.
            this.editor.commit();
        }
        this.dialog.dismiss();
    }
}
