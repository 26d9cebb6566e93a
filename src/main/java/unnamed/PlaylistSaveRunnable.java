/*
 * Saves the service's song list as JSON under the preference key MyObject, using the Gson instance
 * and editor it was built with.
 */
package unnamed;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.music.player.mp3.player.cut.MDService;

public final class PlaylistSaveRunnable implements Runnable
{
    final MDService service;
    private final Gson gson;
    private final SharedPreferences.Editor editor;

    public PlaylistSaveRunnable(MDService service, Gson gson, SharedPreferences.Editor editor)
    {
        this.service = service;
        this.gson = gson;
        this.editor = editor;
    }

    @Override
    public final void run()
    {
        final String json = gson.toJson(MDService.getSongList(this.service));
        this.editor.putString("MyObject", json);
        // commit writes synchronously, on whatever thread runs this.
        this.editor.commit();
    }
}
