/*
 * Shows albums in a grid whose column count follows the screen orientation: two in portrait and
 * four in landscape. The count is set both when the view is built and on each configuration
 * change. An AlbumLoadTask started from onCreateView does the loading, and the static accessors
 * let it attach its adapter and reach the grid and progress bar. A shared flag in common_class
 * makes onResume drop the adapter's cache and redraw once.
 */
package com.music.player.mp3.player.cut;

import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.music.player.mp3.player.cut.adapters.adapter_album;
import com.xiaxuedis.futamusicplayer.R;

import unnamed.AlbumLoadTask;

public class fragment_album extends Fragment {
	private GridView gridView;
	private adapter_album adapter;
	private ProgressBar progressBar;
	private AlbumLoadTask loadTask;

	/**
	 * Static accessors that take the fragment as a parameter, so helper classes can read and set
	 * its private fields.
	 */
	public static void setAdapter(fragment_album aThis, adapter_album adapter) {
		aThis.adapter=adapter;
	}

	public static adapter_album getAdapter(fragment_album aThis) {
		return aThis.adapter;
	}

	public static GridView getGridView(fragment_album aThis) {
		return aThis.gridView;
	}

	public static ProgressBar getProgressBar(fragment_album aThis) {
		return aThis.progressBar;
	}

	public static Fragment newInstance() {
		fragment_album f = new fragment_album();
		return f;
	}
	
	@Override
	public void onDestroyView() {
		// Cancelling an unfinished load when the view goes away keeps the task from working on a
		// grid that no longer belongs to a live view.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask=null;
		}
		super.onDestroyView();
	}
				
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_album, container,
				false);
		gridView = (GridView) rootView.findViewById(R.id.grid_album);
		
		if(gridView!=null){
			if(this.isPortrait()){
				gridView.setNumColumns(2);
			}else{
				gridView.setNumColumns(4);
			}
		}
				
		progressBar= (ProgressBar)rootView.findViewById(R.id.progressbar_loading);
		
		// A task left running from an earlier view is cancelled before the next one is created and
		// stored in the same field.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}

		loadTask = new AlbumLoadTask(this, (byte) 0);
		loadTask.execute();
		
		return rootView;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null) {
			// The flag is reset before the refresh, so one request leads to one cache clear even
			// across later resumes.
			if (common_class.refreshneededforalbumfragment) {
				common_class.refreshneededforalbumfragment = false;
				adapter.clearcache();
				adapter.notifyDataSetChanged();
			}
		}
	}

	private boolean isPortrait() {
		// The screen's orientation, not its rotation, which a device whose natural orientation
		// is landscape reads the other way round.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Any other orientation value, including undefined, counts as portrait and gets two
			// columns.
			return false;
		} else {
			return true;
		}
	}
	
	public void filter(CharSequence s) {
		if(adapter!=null)
			adapter.getFilter().filter(s);
	}
	
	@Override
	public void onDestroy() {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask=null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		// Runs only when the activity handles the change itself; the grid is null if no view has
		// been created yet.
		if(gridView!=null){
			if(this.isPortrait()){
				gridView.setNumColumns(2);
			}else{
				gridView.setNumColumns(4);
			}
		}
		super.onConfigurationChanged(newConfig);
	}
}
