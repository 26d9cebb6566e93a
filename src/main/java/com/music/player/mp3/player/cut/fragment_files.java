/*
 * Browses device folders, starting at the external storage root, or one level above it when that
 * folder can be listed. Each listing shows subfolders and supported audio files, sorted by path.
 * currentDir holds the folder on screen and parentDir the boundary one level above the start.
 * onback climbs toward that boundary, hides the back button on reaching the start, and hands a
 * press at the start to MainActivity's double-back exit. A static stack of list positions, stored
 * as strings, lets onback restore the scroll position, and getAudioFilesOnDir builds one folder's
 * songs from the media store and finds which one matches selectedPath.
 */
package com.music.player.mp3.player.cut;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Audio;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.music.player.mp3.player.cut.adapters.adapter_filebrowser;
import com.music.player.mp3.player.cut.audio.AudioFile;
import com.xiaxuedis.futamusicplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.FileBrowserBackListener;
import unnamed.FileBrowserItemClickListener;

public class fragment_files extends Fragment{
	private ListView listView;
	private adapter_filebrowser adapter;
	/**
	 * Static, so it is shared across instances, but onCreateView replaces it with an empty list
	 * each time a view is built.
	 */
	private static ArrayList<String> positionStack;
	private View backButton;
	private File currentDir;
	private ArrayList<File> files;
	private String selectedPath;
	/**
	 * Index of selectedPath within the list last built by getAudioFilesOnDir, or 0 if it was not
	 * found there.
	 */
	private int selectedPosition = 0;
	private String parentDir;
	public static Fragment newInstance() {
		fragment_files f = new fragment_files();
		return f;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
				
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		/* Initializations of Variables */
		View rootView = inflater.inflate(R.layout.filebrowser, container,false);
		listView = (ListView) rootView.findViewById(R.id.listView1);
		backButton=rootView.findViewById(R.id.back_press);
		positionStack = new ArrayList<String>();
		files = new ArrayList<File>();
		// currentDir starts at the storage root, and parentDir is its parent, the folder the
		// browser does not go above.
		String rootDir = Environment.getExternalStorageDirectory ().getAbsolutePath ();
		currentDir = new File(rootDir);
		parentDir=currentDir.getParent().toString();
		// Moves the start one level above the storage root, when the app may list that folder, and
		// moves the exit boundary with it. An exception is logged, and whatever was assigned before
		// it stays.
		try {
			String path = currentDir.getParent().toString();
			if (new File(path).list() != null) {
				currentDir = new File(path);
				parentDir=currentDir.getParent().toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Folders and supported files are kept unless they can be neither read nor written, the
		// same test onback applies.
		for (final File f : currentDir.listFiles()) {
			if (f.isDirectory() || common_class.isSupportedFile(f)) {
				if(isInaccessible(f)) {
					continue;
				}
				files.add(f);
			}
		}
		// File's natural order compares path names, so folders and files fall into one
		// alphabetical sequence rather than two groups.
		Collections.sort(files);
		backButton.setOnClickListener(new FileBrowserBackListener(this));
		adapter = new adapter_filebrowser(getActivity(), files);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FileBrowserItemClickListener(this));
		return rootView;
	}
	
	public static boolean isExcluded(final File f) {
		return isInaccessible(f);
	}
	
	private static boolean isInaccessible(final File f) {
		return !f.canRead() && !f.canWrite();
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

	public ArrayList<AudioFile> getAudioFilesOnDir(String path) {
		Uri uri=Audio.Media.EXTERNAL_CONTENT_URI;
		String[] projection = { Audio.Media._ID, Audio.Media.ARTIST, Audio.Media.ALBUM, Audio.Media.ALBUM_ID, Audio.Media.TRACK, Audio.Media.TITLE,
				Audio.Media.DURATION, Audio.Media.DATA, Audio.Media.YEAR};
		ContentResolver contentResolver = getActivity().getContentResolver();
		// The LIKE prefix also matches files in subfolders, which the exact parent check below
		// removes; for example, a file at path/sub/a.mp3 has parent path/sub and is skipped.
		String selection = Audio.Media.DATA + " LIKE ?";
		StringBuilder sb = new StringBuilder();
		sb.append(path);
		sb.append('%');
		String[] selectionArgs = {sb.toString()};
		
		// Sorting by DATA makes the returned order, and so selectedPosition, follow full file
		// paths.
		Cursor mMediaCursor = contentResolver.query(uri, projection, selection, selectionArgs, Audio.Media.DATA);

		int i = 0;
		selectedPosition = 0;
		ArrayList<AudioFile> songs_this_path = new ArrayList<AudioFile>();
		if (mMediaCursor.moveToFirst()) {
			do {
				// Column indexes follow the projection order, so 7 is DATA and 0 is _ID; changing
				// the projection means changing every index here.
				File f = new File(mMediaCursor.getString(7));
				if (f.getParent().equals(path)) {
					// selectedPath must be set before this call. If no match is found,
					// selectedPosition stays 0, the folder's first song.
					if (selectedPath.equals(f.getAbsolutePath())) {
						selectedPosition = i;
					}
					songs_this_path.add(new AudioFile(mMediaCursor.getLong(0), mMediaCursor.getString(1), mMediaCursor.getString(2), mMediaCursor.getLong(3), mMediaCursor.getInt(4), mMediaCursor.getString(5), mMediaCursor.getLong(6), mMediaCursor.getString(7), mMediaCursor.getInt(8)));
					// i counts only kept rows, so selectedPosition indexes the returned list, not
					// the cursor: if the second kept row matches, selectedPosition is 1.
					i++;
				}
			} while (mMediaCursor.moveToNext());
		}
		mMediaCursor.close();
		return songs_this_path;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void onback(){
		String parentPath = currentDir.getParent().toString();
		try {
			// With start S and boundary P, leaving S/x gives a grandparent of P, so S is about to
			// be shown again: the back button hides and the saved positions are dropped. A missing
			// parent throws, and the catch clears the stack too.
			if (currentDir.getParentFile().getParent().equals(parentDir)) {
				backButton.setVisibility(View.GONE);
				positionStack.clear();
			} else {
				backButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			positionStack.clear();
		}
		// At S itself the parent is P, the boundary, so the activity handles the press instead of
		// the browser moving; a null parentDir leads to the same call.
		if(parentPath.equals(parentDir)||parentDir==null)
		{((MainActivity)getActivity()).doublebackexit();}	
		else{
		currentDir = new File(parentPath);
		File[] listing = currentDir.listFiles();
		files.clear();
		for (final File f : listing) {
			if (f.isDirectory() || common_class.isSupportedFile(f)) {
				if(isInaccessible(f)) {
					continue;
				}
				files.add(f);
			}
		}
		Collections.sort(files);
		// A new adapter is built over the refilled list and set on the view.
		adapter = new adapter_filebrowser(getActivity(), files);
		listView.setAdapter(adapter);
		int stackSize = positionStack.size();
		if (stackSize > 0) {
			// The newest saved position is popped and applied only when the new listing has more
			// rows than that index; otherwise the list keeps its default position.
			int position = Integer.valueOf(positionStack.get(stackSize - 1));
			positionStack.remove(stackSize - 1);
			if (listView != null && listView.getCount() > position) {
				listView.setSelectionFromTop(position, 0);
			}
		}
		
	}
	}

	public static void setCurrentDir(fragment_files aThis, File currentDir) {
		aThis.currentDir=currentDir;
	}

	public static File getCurrentDir(fragment_files aThis) {
		return aThis.currentDir;
	}

	public static ArrayList getFiles(fragment_files aThis) {
		return aThis.files;
	}

	public static ListView getListView(fragment_files aThis) {
		return aThis.listView;
	}

	public static adapter_filebrowser getAdapter(fragment_files aThis) {
		return aThis.adapter;
	}

	public static ArrayList getPositionStack() {
		return positionStack;
	}

	public static void setSelectedPath(fragment_files aThis, String selectedPath) {
		aThis.selectedPath=selectedPath;
	}

	public static String getSelectedPath(fragment_files aThis) {
		return aThis.selectedPath;
	}

	public static void setAdapter(fragment_files aThis, adapter_filebrowser adapter) {
		aThis.adapter=adapter;
	}

	public static int getSelectedPosition(fragment_files aThis) {
		return aThis.selectedPosition;
	}

	public static View getBackButton(fragment_files aThis) {
		return aThis.backButton;
	}
}
