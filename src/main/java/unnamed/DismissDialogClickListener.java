/*
 * Cancel handler for the rename dialog that ListActionClickListener builds. A click only dismisses
 * that dialog and renames nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final ListActionClickListener parent;

    DismissDialogClickListener(ListActionClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.dismiss();
    }
}
