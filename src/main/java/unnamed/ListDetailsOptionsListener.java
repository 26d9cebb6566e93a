/*
 * Opens the options menu for one song row when its options icon is clicked. It builds nine labels
 * from string resources and shows them in a dialog. The clicked index goes to
 * ListDetailsOptionsDialogListener, together with the row's position and the delete and ringtone
 * labels that later title the confirmation dialogs.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.xiaxuedis.futamusicplayer.R;

public final class ListDetailsOptionsListener implements View.OnClickListener {
    private final int position;
    final adapter_list_details owner;

    public ListDetailsOptionsListener(adapter_list_details owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public final void onClick(View v) {
        String play = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.play);
        String playAll = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.play_all);
        String queue = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.add_to_queue);
        String queueAll = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.add_to_queue_al);
        String playlist = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.add_to_plylst);
        String cut = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.cut);
        String sendVia = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.sendvia);
        String delete = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.delete);
        String setToRing = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.set_as_ring);

        // This order is the contract with ListDetailsOptionsDialogListener's switch: index 0
        // plays, 7 deletes and 8 sets the ringtone, so moving a label changes what it runs.
        String[] values = new String[]{play, playAll, queue, queueAll, playlist, cut, sendVia, delete, setToRing};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(adapter_list_details.getActivity(this.owner), R.layout.diag_options_item, values);
        AlertDialog.Builder diaBuilder = new AlertDialog.Builder(adapter_list_details.getActivity(this.owner));
        diaBuilder.setTitle(R.string.select_option);
        // The delete and ringtone labels are passed on so each confirmation dialog is titled with
        // the option that opened it.
        diaBuilder.setAdapter(adapter, new ListDetailsOptionsDialogListener(this, this.position, delete, setToRing));

        AlertDialog diag = diaBuilder.create();
        // Tapping outside the menu closes it without choosing anything.
        diag.setCanceledOnTouchOutside(true);
        diag.show();
    }
}
