package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.quickaction.QuickActionPopup;

/**
 * A tap on one item of a QuickActionPopup: hands its position and action id to the popup's
 * listener (if any), then dismisses the popup.
 */
public final class QuickActionItemClickListener implements View.OnClickListener
{
    final QuickActionPopup owner;
    final int pos;
    final int actionId;

    public QuickActionItemClickListener(QuickActionPopup owner, int pos, int actionId)
    {
        this.owner = owner;
        this.pos = pos;
        this.actionId = actionId;
    }

    @Override
    public final void onClick(final View v)
    {
        QuickActionPopup.OnActionItemClickListener listener = QuickActionPopup.getListener(this.owner);
        if (listener != null)
        {
            listener.onItemClick(this.owner, this.pos, this.actionId);
        }
        this.owner.dismiss();
    }
}
