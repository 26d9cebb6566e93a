/*
 * Lists playlists in a ListView whose list and adapter onCreateView creates empty; a
 * PlaylistLoadTask fills them through the static accessors. Loads start from refresh. refresh runs
 * when the view is built while the page is visible, and again each time the page becomes visible
 * with a view, so returning to this page reloads the playlists. refresh cancels an unfinished task
 * before starting a new one, and onDestroyView and onDestroy cancel and drop an unfinished task.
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

import com.music.player.mp3.player.cut.adapters.adapter_playlist;
import com.music.player.mp3.player.cut.audio.playlistobj;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;

import unnamed.PlaylistItemClickListener;
import unnamed.PlaylistLoadTask;

public class fragment_playlist extends Fragment {
	private ListView listView;
	private adapter_playlist adapter;
	private ArrayList<playlistobj> playlist;
	/**
	 * Read and written only through the static accessors; this class itself never changes it.
	 */
	private Boolean refreshing = false;
	private ProgressBar progressBar;
	private PlaylistLoadTask loadTask;
	
	public static Fragment newInstance() {
		fragment_playlist f = new fragment_playlist();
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
		// Reuses the artist layout with its list and progress bar ids.
		View rootView = inflater.inflate(R.layout.fragment_artist, container,false);
		listView = (ListView) rootView.findViewById(R.id.list_artist);
		progressBar= (ProgressBar)rootView.findViewById(R.id.progressbar_loading);
		
		playlist = new ArrayList<playlistobj>();
		adapter = new adapter_playlist(getActivity(), playlist);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new PlaylistItemClickListener(this));
		// A hidden page skips the load here and gets it from setMenuVisibility once it is shown.
		if (isMenuVisible()) refresh();
		return rootView;
	}
	
		
	public void refresh() {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadTask = new PlaylistLoadTask(this, (byte) 0);
		loadTask.execute();
	}

	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		// getView is null before onCreateView, which then loads by itself if visible, so this
		// check keeps the task from starting before the list exists.
		if(visible && getView() != null){
			if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
				loadTask.cancel(true);
			}
			this.refresh();
		}
	}
	
	@Override
	public void onDestroy() {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask=null;
		}
		super.onDestroy();
	}

	public static Boolean getRefreshing(fragment_playlist aThis) {
		return aThis.refreshing;
	}
	
	public static void setRefreshing(fragment_playlist aThis, Boolean refreshing) {
		aThis.refreshing=refreshing;
	}

	public static ProgressBar getProgressBar(fragment_playlist aThis) {
		return aThis.progressBar;
	}

	public static ArrayList getPlaylist(fragment_playlist aThis) {
		return aThis.playlist;
	}

	public static adapter_playlist getAdapter(fragment_playlist aThis) {
		return aThis.adapter;
	}
}
