/*
 * Fills the form from the launching intent's extras, lets a tap on the picture pick a gallery
 * image, and on save writes every field through common_class.updateMusicMetadata. The order in
 * save matters: the numbers are parsed and the song id read first, then the file is written and
 * rescanned, and only after that are the in-memory AudioFile and the refresh flags changed. A
 * failure part way through therefore leaves those untouched and keeps the screen open.
 */
package com.music.player.mp3.player.cut;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.music.player.mp3.player.cut.audio.AudioFile;
import com.music.player.mp3.player.cut.extras.MusicMetaData;
import com.music.player.mp3.player.cut.extras.artworkmethods;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xiaxuedis.futamusicplayer.R;

/**
 * Edits the tags of the file at the extra "path": title, artist, album, year, track and the
 * picture. The other extras give the fields their first values. The player menu opens it for the
 * current song, so a save also updates that song's AudioFile and asks every screen to reload.
 */
public class tageditactivity extends Activity implements View.OnClickListener {

    /**
     * Request code sent with the gallery pick and checked in onActivityResult.
     */
    private static final int PICK_IMAGE = 18;

    private EditText titleEdit, artistEdit, albumEdit, yearEdit, trackEdit;
    private ImageView artView;
    private String path;
    /**
     * True once a picture was picked; only then is the file's picture replaced.
     */
    private Boolean albumartchange = false;
    private Bitmap albumArt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tagedit);
        titleEdit = (EditText) findViewById(R.id.edt_title);
        artistEdit = (EditText) findViewById(R.id.edt_artist);
        albumEdit = (EditText) findViewById(R.id.edt_album);
        yearEdit = (EditText) findViewById(R.id.edt_year);
        trackEdit = (EditText) findViewById(R.id.edt_track);
        artView = (ImageView) findViewById(R.id.img_art);

        Bundle extras = getIntent().getExtras();
        path = extras.getString("path");
        albumartchange = extras.getBoolean("albumartchange");
        titleEdit.setText(extras.getString("title"));
        artistEdit.setText(extras.getString("artist"));
        albumEdit.setText(extras.getString("album"));
        // 0 means none and shows an empty field.
        yearEdit.setText(extras.getInt("year") > 0 ? String.valueOf(extras.getInt("year")) : "");
        trackEdit.setText(extras.getInt("track") > 0 ? String.valueOf(extras.getInt("track")) : "");
        // The cover comes from the MediaStore album-art Uri for the albumid extra; a missing extra
        // reads as 0.
        ImageLoader.getInstance().displayImage("content://media/external/audio/albumart/" + extras.getLong("albumid"), artView, common_class.optionsforsmall);

        artView.setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_art) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
        } else {
            // Every other registered view saves, and the save button is the only other one
            // registered.
            save();
        }
    }

    @Override
    protected void onActivityResult(int request, int resultcode, Intent data) {
        // A cancelled pick or an empty result leaves the current picture and albumartchange as
        // they were.
        if (request == PICK_IMAGE && resultcode == RESULT_OK && data != null) {
            String picked = common_class.getRealPathFromURI(this, data.getData());
            // A picked Uri with no file path and a file that artworkmethods cannot load both end
            // at the same format toast.
            Bitmap picture = picked == null ? null : artworkmethods.loadArtwork(picked);
            if (picture == null) {
                Toast.makeText(this, getString(R.string.file_frmt_not), Toast.LENGTH_LONG).show();
            } else {
                albumArt = picture;
                albumartchange = true;
                artView.setImageBitmap(picture);
            }
        }
    }

    /**
     * An empty field is 0, which leaves the file's value.
     */
    private static int number(EditText field) {
        String text = field.getText().toString().trim();
        // The text is trimmed first, so " 7 " gives 7, while "abc" throws NumberFormatException,
        // which save catches.
        return text.length() == 0 ? 0 : Integer.parseInt(text);
    }

    /**
     * A year or track that is not a number fails before anything is written.
     */
    private void save() {
        try {
            MusicMetaData musicMetaData = new MusicMetaData();
            musicMetaData.SongPath = path;
            musicMetaData.New_Title = titleEdit.getText().toString();
            musicMetaData.New_Artist_Name = artistEdit.getText().toString();
            musicMetaData.New_Album_Name = albumEdit.getText().toString();
            musicMetaData.year = number(yearEdit);
            musicMetaData.track = number(trackEdit);
            if (albumartchange) {
                musicMetaData.Album_Art = albumArt;
            }
            // The store id is attached only when the edited file is the one playing, matched by
            // path; otherwise song is cleared so that the in-memory update below is skipped.
            AudioFile song = MDService.get(this).get_currentsong();
            if (song != null && path.equals(song.getData())) {
                // A non-numeric id throws here, before anything is written.
                musicMetaData.SongID = Long.parseLong(song.getId());
            } else {
                song = null;
            }
            common_class.updateMusicMetadata(this, musicMetaData);
            // The rescan lets the MediaStore row pick up the new tags from the file.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, null);
            if (song != null) {
                song.setTitle(musicMetaData.New_Title);
                song.setArtist(musicMetaData.New_Artist_Name);
                song.setAlbum(musicMetaData.New_Album_Name);
                // Only what updateMusicMetadata writes: a four-digit year, a track above 0.
                if (musicMetaData.year > 999 && musicMetaData.year < 10000) {
                    // A year of 2004 is copied here, while 99 or an empty field (0) is not.
                    song.setYear(musicMetaData.year);
                }
                if (musicMetaData.track > 0) {
                    song.setTrack(musicMetaData.track);
                }
            }
            // These are set only after a successful write, so other screens are asked to reload
            // only when the file changed.
            common_class.refreshneededforlib = true;
            common_class.refreshneededforalbumfragment = true;
            common_class.refreshsmallimageinmainactivity = true;
            common_class.refreshPlaybackactiviy = true;
            Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_LONG).show();
            // The screen closes only on success; after a failure it stays open with the entered
            // values.
            finish();
        } catch (Exception e) {
            // Any exception, from parsing a number to writing the file, ends here with the failed
            // toast.
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.failed), Toast.LENGTH_LONG).show();
        }
    }
}
