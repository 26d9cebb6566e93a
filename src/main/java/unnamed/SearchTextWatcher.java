/*
 * Filters the visible list as the search text changes. When the pager is showing, the text goes to
 * the filter of the current page's fragment, if that fragment is visible and is an album, artist,
 * files or track fragment. Otherwise the text goes to the adapter filter of the activity's artist
 * detail list. The watcher reaches the activity through the LoadSongsTask that created it.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import com.music.player.mp3.player.cut.MainActivity;
import com.music.player.mp3.player.cut.adapters.adapter_list_details;
import com.music.player.mp3.player.cut.fragment_album;
import com.music.player.mp3.player.cut.fragment_artist;
import com.music.player.mp3.player.cut.fragment_files;
import com.music.player.mp3.player.cut.fragment_track;

final class SearchTextWatcher implements TextWatcher
{
    final LoadSongsTask task;

    SearchTextWatcher(LoadSongsTask task)
    {
        this.task = task;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
    {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
    {
        // Pager visibility decides between the tabbed lists and the detail list.
        if (MainActivity.getViewPager(this.task.activity).getVisibility() == View.VISIBLE)
        {
            // The pager's adapter holds its fragments by position, whatever order the fragment
            // manager added them in; the current one already exists, so none is made here.
            final Fragment fragment = (Fragment) MainActivity.getViewPager(this.task.activity).getAdapter().instantiateItem(MainActivity.getViewPager(this.task.activity), MainActivity.getViewPager(this.task.activity).getCurrentItem());
            // Only the first matching type is filtered; a hidden fragment or any other type
            // ignores the text.
            if ((fragment.isVisible()) && ((fragment instanceof fragment_album)))
            {
                ((fragment_album) fragment).filter(s);
            }
            else if ((fragment.isVisible()) && ((fragment instanceof fragment_artist)))
            {
                ((fragment_artist) fragment).filter(s);
            }
            else if ((fragment.isVisible()) && ((fragment instanceof fragment_files)))
            {
                ((fragment_files) fragment).filter(s);
            }
            else if ((fragment.isVisible()) && ((fragment instanceof fragment_track)))
            {
                ((fragment_track) fragment).filter(s);
            }
        }
        else
        {
            System.out.println("filter working");
            // Precondition: the artist list's adapter must be an adapter_list_details, since it is
            // cast without a check.
            final ListView listView = MainActivity.getArtistList(this.task.activity);
            final adapter_list_details mvAdapter = (adapter_list_details) listView.getAdapter();
            // The adapter's Filter runs the filtering asynchronously and publishes results to the
            // list when done.
            mvAdapter.getFilter().filter(s);
        }
    }

    @Override
    public final void afterTextChanged(final Editable s)
    {
    }
}
