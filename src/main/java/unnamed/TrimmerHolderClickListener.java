/*
 * Makes a row's container visible when the row is clicked. Nothing here hides it again, so
 * repeated clicks leave it shown.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AdapterTrimmed;

public final class TrimmerHolderClickListener implements View.OnClickListener{

    final AdapterTrimmed adapter;
    private final ViewHolder holder;

    public TrimmerHolderClickListener(AdapterTrimmed adaptertrimmed,ViewHolder viewholder){
        adapter=adaptertrimmed;
        holder=viewholder;
    }

    @Override
    public final void onClick(View view){
        holder.container.setVisibility(View.VISIBLE);
    }
}
