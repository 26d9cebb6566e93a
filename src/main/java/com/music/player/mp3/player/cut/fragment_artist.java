/*
 * Lists artists in a ListView filled by an ArtistLoadTask. onCreateView starts the task, and
 * onDestroyView and onDestroy cancel it while it is unfinished. Static accessors give the task the
 * list, the progress bar and the adapter slot, and filter passes search text to the adapter once
 * one has been set.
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

import com.music.player.mp3.player.cut.adapters.adapter_artist;
import com.xiaxuedis.futamusicplayer.R;

import unnamed.ArtistLoadTask;

public class fragment_artist extends Fragment{
	private ListView listView;
	private adapter_artist adapter;
	private ProgressBar progressBar;
	private ArtistLoadTask loadTask;

	/**
	 * The adapter stays null until this setter is called, so filter does nothing before then.
	 */
	public static void setAdapter(fragment_artist aThis, adapter_artist adapter) {
		aThis.adapter=adapter;
	}

	public static adapter_artist getAdapter(fragment_artist aThis) {
		return aThis.adapter;
	}

	public static ProgressBar getProgressBar(fragment_artist aThis) {
		return aThis.progressBar;
	}

	public static ListView getListView(fragment_artist aThis) {
		return aThis.listView;
	}
	
	public static Fragment newInstance() {
		fragment_artist f = new fragment_artist();
		return f;
	}
	
	@Override
	public void onDestroyView() {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask=null;
		}
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_artist, container,false);
		listView = (ListView) rootView.findViewById(R.id.list_artist);
		progressBar= (ProgressBar)rootView.findViewById(R.id.progressbar_loading);
		
		// Cancels a load left over from an earlier view before a fresh one is started for the new
		// list.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}

		loadTask = new ArtistLoadTask(this, (byte) 0);
		loadTask.execute();
		
		return rootView;
	}
	
	public void filter(CharSequence s) {
		if(adapter!=null){
			adapter.getFilter().filter(s);
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		// When this page becomes visible inside MainActivity, the activity's offscreen page limit
		// is set to 4; in any other host activity the call is skipped.
		if (visible) {
			if(getActivity() instanceof MainActivity){
				((MainActivity)getActivity()).setoffscreenlimit(4);
	        }
		}
	}
	
	@Override
	public void onDestroy() {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		super.onDestroy();
	}
}
