package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.xiaxuedis.futamusicplayer.R;

public final class ListDetailsOptionsListener implements View.OnClickListener {
    private final int position;
    final adapter_list_details owner;

    public ListDetailsOptionsListener(adapter_list_details owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    /**
     * Builds and shows the options menu for the song at position.
     */
    public final void onClick(View v) {
        String listdetail_c = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.play);
        String listdetail_c_1 = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.play_all);
        String listdetail_c_4 = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.add_to_queue);
        String listdetail_c_5 = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.add_to_queue_al);
        String listdetail_c_6 = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.add_to_plylst);
        String listdetail_c_2 = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.cut);
        String listdetail_c_3 = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.sendvia);
        String listdetail_c_7 = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.delete);
        String listdetail_c_8 = adapter_list_details.getActivity(this.owner).getResources().getString(R.string.set_as_ring);

        // Order matters: the dialog listener switches on the clicked index, 0 play through 8 set
        // as ringtone. Inserting or moving a label shifts every action after it.
        String[] values = new String[]{listdetail_c, listdetail_c_1, listdetail_c_4, listdetail_c_5, listdetail_c_6, listdetail_c_2, listdetail_c_3, listdetail_c_7, listdetail_c_8};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(adapter_list_details.getActivity(this.owner), R.layout.diag_options_item, values);
        AlertDialog.Builder diaBuilder = new AlertDialog.Builder(adapter_list_details.getActivity(this.owner));
        diaBuilder.setTitle(R.string.select_option);
        // The delete and ringtone labels are passed on to title the confirmation dialogs.
        diaBuilder.setAdapter(adapter, new ListDetailsOptionsDialogListener(this, this.position, listdetail_c_7, listdetail_c_8));

        AlertDialog diag = diaBuilder.create();
        diag.setCanceledOnTouchOutside(true);
        diag.show();
    }
}
