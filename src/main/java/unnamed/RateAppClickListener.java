package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.music.player.mp3.player.cut.MainActivity;

public final class RateAppClickListener implements View.OnClickListener
{
    final MainActivity activity;
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    public RateAppClickListener(MainActivity activity, SharedPreferences.Editor editor, Dialog dialog)
    {
        this.activity = activity;
        this.editor = editor;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(final View v)
    {
        // Marks the prompt as answered before leaving; this is skipped when no editor is given.
        if (this.editor != null)
        {
            this.editor.putBoolean("dontshowagain_new", true);
            this.editor.commit();
        }
        // Opens the store entry through a market: URI for this package, then dismisses the dialog,
        // also on a phone with no app for that URI.
        try {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        this.dialog.dismiss();
    }
}
