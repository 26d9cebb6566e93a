/*
 * Lists playlists by name with an options button and a first-letter fast-scroll index, and can
 * open a playlist in PlaylistActivity. It keeps no separate filtered list. Count and item lookup
 * come from the base ArrayAdapter over the same list, while getView reads the playlists field
 * directly. The section index is built once in the constructor from the list order as given,
 * without sorting the list.
 */
package com.music.player.mp3.player.cut.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.music.player.mp3.player.cut.PlaylistActivity;
import com.music.player.mp3.player.cut.audio.playlistobj;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import unnamed.PlaylistOptionsClickListener;
import unnamed.PlaylistViewHolder;

public class adapter_playlist extends ArrayAdapter<playlistobj> implements
		SectionIndexer {

	private Activity activity;
	private ArrayList<playlistobj> playlists;
	private String[] sections;
	private HashMap<String, Integer> indexer;

	public static Activity getActivity(adapter_playlist adapter) {
		return adapter.activity;
	}

	/**
	 * Gives code outside the class the same list that backs the rows.
	 */
	public static ArrayList<playlistobj> getPlaylists(adapter_playlist adapter) {
		return adapter.playlists;
	}
	
	public adapter_playlist(Activity activity, ArrayList<playlistobj> playlists) {

		super(activity, R.layout.row_playlist, playlists);
		this.activity = activity;
		this.playlists = playlists;
		
		indexer = new HashMap<String, Integer>();
		int arraylength = playlists.size();
		for(int x = 0; x < arraylength; x++) {
			
			String letter;
			
			if(playlists.get(x).getName().length() > 0) {
				
				letter = playlists.get(x).getName().substring(0, 1);
				// For Mix, chill, Car, the index is M→0 and C→1, and the sorted sections are C
				// then M.
				letter = letter.toUpperCase(Locale.getDefault());
			}
			else {
				
				// Empty names share the empty-string key, which sorts first among the sections.
				letter = "";
			}
			
			if(!indexer.containsKey(letter))
			{
			    indexer.put(letter, x);
			}
		}
		
		ArrayList<String> sectionlist = new ArrayList<String>(indexer.keySet());
		
		Collections.sort(sectionlist);
		
		sections = new String[sectionlist.size()];
		
		sections = sectionlist.toArray(sections);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		PlaylistViewHolder holder;

		if (view == null) {
			
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.row_playlist, null);

			holder = new PlaylistViewHolder();
			holder.nameText = (TextView) view.findViewById(R.id.name_txt);
			holder.artistText = (TextView) view.findViewById(R.id.artist_txt);
			holder.optionsImage = (ImageView) view.findViewById(R.id.options_img);
			view.setTag(holder);
		}

		// A position outside the list leaves a recycled row showing its old content.
		if (position >= 0 && position < playlists.size()) {

			holder = (PlaylistViewHolder) view.getTag();
			
			holder.nameText.setText(playlists.get(position).getName());
			
			// The listener is given this adapter and the row's position.
			holder.optionsImage.setOnClickListener(new PlaylistOptionsClickListener(this,position));
		}
		return view;
	}
	
	/**
	 * Starts PlaylistActivity with the id under the key "playlist" and the name under "title". The
	 * receiving activity must read those keys.
	 */
	public static void openPlaylist(adapter_playlist adapter, Long playlistId, String title) {
		
		Intent openPlaylist = new Intent(adapter.activity, PlaylistActivity.class);

		openPlaylist.putExtra("playlist", playlistId);
		openPlaylist.putExtra("title", title);

		adapter.activity.startActivity(openPlaylist);
	}

	@Override
	public int getPositionForSection(int section)
	{
		// A section number past the end maps to position 0.
		return (section > sections.length -1) ? 0 : indexer.get(sections[section]);
	}

	@Override
	public int getSectionForPosition(int position)
	{
		// Every position reports section 0.
		return 0;
	}

	@Override
	public Object[] getSections()
	{
		return sections;
	}
}
