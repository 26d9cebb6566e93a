/*
 * Shows AudioFile tracks with title and artist, sorted by the constructor and indexed by first
 * letter for fast scroll. The list passed in is sorted in place, so the caller's list changes
 * order too, and then allFiles and filteredFiles both refer to it. Static accessors let outside
 * code read allFiles and read or replace filteredFiles. Count, lookup, binding and getTracks all
 * use filteredFiles.
 */
package com.music.player.mp3.player.cut.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ListDetailsTitleComparator;
import unnamed.ListDetailsOptionsListener;
import unnamed.ListDetailsFilter;
import unnamed.ListDetailsViewHolder;

public class adapter_list_details extends ArrayAdapter<AudioFile> implements
		Filterable, SectionIndexer {

	private final Activity activity;
	private ArrayList<AudioFile> allFiles;
	private ArrayList<AudioFile> filteredFiles;
	public int play_position = 0;

	private String[] sections;
	private HashMap<String, Integer> indexer;
	private Filter filter;
	public String currentPath = "";

	public static Activity getActivity(adapter_list_details adapter) {
		return adapter.activity;
	}

	public static ArrayList<AudioFile> getAllFiles(adapter_list_details adapter) {
		return adapter.allFiles;
	}

	/**
	 * Replacing filteredFiles changes what the list shows, but the section index built in the
	 * constructor stays as it was.
	 */
	public static void setFilteredFiles(adapter_list_details adapter, ArrayList<AudioFile> files) {
		adapter.filteredFiles = files;
	}

	public static ArrayList<AudioFile> getFilteredFiles(adapter_list_details adapter) {
		return adapter.filteredFiles;
	}
	
	public adapter_list_details(final Activity activity,
			ArrayList<AudioFile> files) {

		// The base layout id is row_artist, the same layout getView inflates.
		super(activity, R.layout.row_artist, files);
		this.activity = activity;
		if (files.size() > 0)
			Collections.sort(files, new ListDetailsTitleComparator(this));
		allFiles = files;
		filteredFiles = files;
		indexer = new HashMap<String, Integer>();
		int arraylength = filteredFiles.size();
		for(int x = 0; x < arraylength; x++) {
			
			String letter;
			
			// For sorted titles Alpha, beta, Bravo, the index is A→0 and B→1. Only the first
			// occurrence of each letter is kept.
			if(filteredFiles.get(x).getTitle().length() > 0) {
				
				letter = filteredFiles.get(x).getTitle().substring(0, 1);
				// Upper-casing in the default locale puts "b" and "B" in one section.
				letter = letter.toUpperCase(Locale.getDefault());
			}
			else {
				
				letter = "";
			}
			
			if(!indexer.containsKey(letter))
			{
			    indexer.put(letter, x);
			}
		}
		
		ArrayList<String> sectionlist = new ArrayList<String>(indexer.keySet());
		
		// An empty-title key sorts before every letter, so when present it becomes section 0.
		Collections.sort(sectionlist);
		
		sections = new String[sectionlist.size()];
		
		sections = sectionlist.toArray(sections);
	}

	public ArrayList<AudioFile> getTracks() {
		return filteredFiles;
	}

	@Override
	public int getCount() {
		return filteredFiles.size();
	}

	@Override
	public AudioFile getItem(int position) {
		return filteredFiles.get(position);
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			// Created on the first request and then cached in filter.
			filter = new ListDetailsFilter(this, (byte) 0);
		}
		return filter;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ListDetailsViewHolder holder;

		if (view == null) {

			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.row_artist, null);

			holder = new ListDetailsViewHolder();
			holder.nameText = (TextView) view.findViewById(R.id.name_txt);
			holder.artistText = (TextView) view.findViewById(R.id.artist_txt);
			holder.optionsImage = (ImageView) view.findViewById(R.id.options_img);
			view.setTag(holder);
		}

		// A position outside filteredFiles leaves a recycled row showing its old content.
		if (position >= 0 && position < filteredFiles.size()) {

			final AudioFile file = filteredFiles.get(position);

			holder = (ListDetailsViewHolder) view.getTag();
			
			holder.nameText.setText(file.getTitle());
			holder.artistText.setText(file.getArtist());
			
			// The listener is given this adapter and the position in filteredFiles.
			holder.optionsImage.setOnClickListener(new ListDetailsOptionsListener(this, position));
		}
		return view;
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
