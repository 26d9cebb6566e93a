package com.music.player.mp3.player.cut;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.extras.draglist;
import com.xiaxuedis.futamusicplayer.R;

import java.util.ArrayList;

import unnamed.PlaylistDoneListener;
import unnamed.PlaylistDropListener;
import unnamed.QueueItemClickListener;
import unnamed.QueueSongAdapter;

/**
 * The queue editor. It edits a copy of the service's queue; Done hands the copy back.
 */
public class playlistReorder extends Activity {
	/**
	 * One list object: the adapter shows it and the draglist edits it.
	 */
	private ArrayList<AudioFile> songList;
	/**
	 * The position last tapped to play; -1 until a tap.
	 */
	private int currentPos = -1;
	private QueueSongAdapter songAdapter;
	private draglist listView;

	public static ArrayList<AudioFile> getSongList(playlistReorder activity) {
		return activity.songList;
	}

	public static void setCurrentPos(playlistReorder activity, int currentPos) {
		activity.currentPos = currentPos;
	}

	public static QueueSongAdapter getSongAdapter(playlistReorder activity) {
		return activity.songAdapter;
	}

	public static ListView getListView(playlistReorder activity) {
		return activity.listView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist_reorder);
		songList = new ArrayList<AudioFile>(MDService.getSongList(MDService.get(this)));
		songAdapter = new QueueSongAdapter(this, songList);
		listView = (draglist) findViewById(R.id.drag_list);
		listView.setItems(songList);
		listView.setAdapter(songAdapter);
		listView.setDropListener(new PlaylistDropListener(this));
		listView.setOnItemClickListener(new QueueItemClickListener(this));
		findViewById(R.id.done_txt).setOnClickListener(new PlaylistDoneListener(this));
	}
}
