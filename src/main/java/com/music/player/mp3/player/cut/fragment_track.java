/*
 * Shows a list of tracks in a ListView that is filled by a TrackLoadTask, which is started each
 * time the view is created and is handed this fragment. The adapter stays null until something
 * sets it through the static setter, and the static getters give the list view, progress bar and
 * adapter to any code that holds the fragment. An unfinished task is cancelled when a new one
 * starts, when the view is destroyed and when the fragment is destroyed. On resume, a shared flag
 * in common_class decides whether the list is redrawn.
 */
package com.music.player.mp3.player.cut;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.music.player.mp3.player.cut.adapters.adapter_track;
import com.xiaxuedis.futamusicplayer.R;

import unnamed.TrackLoadTask;

public class fragment_track extends Fragment
{
    private ListView listView;
    private adapter_track adapter;
    private ProgressBar progressBar;
    /**
     * Latest load task. It is null before the first view exists and after a cancel in
     * onDestroyView or onDestroy.
     */
    private TrackLoadTask loadTask;

    // accessors used by the track loading task
    public static void setAdapter(fragment_track fragment, adapter_track adapter)
    {
        fragment.adapter = adapter;
    }

    public static adapter_track getAdapter(fragment_track fragment)
    {
        return fragment.adapter;
    }

    public static ProgressBar getProgressBar(fragment_track fragment)
    {
        return fragment.progressBar;
    }

    public static ListView getListView(fragment_track fragment)
    {
        return fragment.listView;
    }

    public static Fragment newInstance()
    {
        return new fragment_track();
    }

    @Override
    public void onDestroyView()
    {
        // Only an unfinished task is cancelled, and cancel(true) may interrupt its background
        // work. Setting the field to null keeps onDestroy from cancelling the same task again.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }

        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses the artist layout and its list id for the track list.
        View view = inflater.inflate(R.layout.fragment_artist, container, false);

        listView = (ListView) view.findViewById(R.id.list_artist);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar_loading);

        // A task left running from an earlier view is cancelled first, so only the newest load
        // stays uncancelled.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED){
            loadTask.cancel(true);
        }
        loadTask = new TrackLoadTask(this, (byte) 0);
        loadTask.execute();

        return view;
    }

    /** Filters the list view based on the query. */
    public void filter(CharSequence query) {
        // A query that arrives before an adapter is set is dropped, not saved for later.
        if(this.adapter != null) this.adapter.getFilter().filter(query);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (common_class.filedeletedfortracks && adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        // The flag is cleared on every resume, even when there was no adapter to refresh.
        common_class.filedeletedfortracks = false;
    }

    @Override
    public void onDestroy()
    {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }
}
