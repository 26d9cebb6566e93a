/*
 * Keeps a reference to an AdapterTrimmed and implements View.OnClickListener; a click runs an
 * empty handler and changes no state.
 */
package unnamed;

import android.view.View;

import com.music.player.mp3.player.cut.mp3trimmer.AdapterTrimmed;

public final class  TrimmerAdapterClickListener implements View.OnClickListener{

    final AdapterTrimmed adapter;

    public TrimmerAdapterClickListener(AdapterTrimmed adaptertrimmed){
        adapter=adaptertrimmed;
    }


    @Override
    public final void onClick(View v){
    }
}
