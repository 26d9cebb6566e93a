package com.music.player.mp3.player.cut;

import android.app.Activity;
import android.os.Bundle;
import android.os.HandlerThread;
import android.widget.TextView;

import com.music.player.mp3.player.cut.adapters.PlaylistAdapter;
import com.music.player.mp3.player.cut.extras.listviewDrag;
import com.xiaxuedis.futamusicplayer.R;

import unnamed.PlaylistBackClickListener;

/**
 * Edits one MediaStore playlist: the extras are "playlist" (its id) and "title". Its songs are
 * dragged into a new order or flung away, written straight to the store by PlaylistAdapter.
 */
public class PlaylistActivity extends Activity {
	private HandlerThread queryThread;
	private PlaylistAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playlist_edit);
		((TextView) findViewById(R.id.title_txt)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.back_txt).setOnClickListener(new PlaylistBackClickListener(this));
		// PlaylistAdapter runs its queries on this thread's looper.
		queryThread = new HandlerThread("playlist");
		queryThread.start();
		adapter = new PlaylistAdapter(this, queryThread.getLooper());
		((listviewDrag) findViewById(R.id.drag_list)).setAdapter(adapter);
		adapter.setEditable(true);
		adapter.setPlaylistId(getIntent().getLongExtra("playlist", -1));
	}

	@Override
	protected void onDestroy() {
		queryThread.quit();
		adapter.changeCursor(null);
		super.onDestroy();
	}
}
