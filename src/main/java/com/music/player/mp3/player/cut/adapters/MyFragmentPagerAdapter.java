/*
 * Supplies a view pager with five tabs (albums, artists, files, tracks and playlists), creating
 * each page's fragment on demand and taking its title from string resources. Positions 0 to 4 mean
 * the same tab in getItem and getPageTitle, so both switches must stay in step with the count of
 * 5. As a state pager adapter, it lets the base class destroy fragments that are no longer needed
 * and save their state.
 */
package com.music.player.mp3.player.cut.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.music.player.mp3.player.cut.fragment_album;
import com.music.player.mp3.player.cut.fragment_artist;
import com.music.player.mp3.player.cut.fragment_files;
import com.music.player.mp3.player.cut.fragment_playlist;
import com.music.player.mp3.player.cut.fragment_track;
import com.xiaxuedis.futamusicplayer.R;

public class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
  
  /**
   * Used only to look up the tab titles in getPageTitle.
   */
  private Context context;

  public MyFragmentPagerAdapter(
      Context context, FragmentManager fragmentManager) {
    super(fragmentManager);
    this.context = context;
  }

  // Returns total number of pages
  @Override
  public int getCount() {
    return 5;
  }

  // Returns the fragment to display for a particular page
  @Override
  public Fragment getItem(int position) {
    
    // Fallback for positions outside 0 to 4: a blank Fragment is returned instead of null.
    Fragment fragment = new Fragment();

    switch (position) {
    case 0:
      // Each tab fragment comes from its own static factory, and a new instance is built on every
      // call.
      fragment = fragment_album.newInstance();
      break;
    case 1:
      fragment = fragment_artist.newInstance();
      break;
    case 2:
      fragment = fragment_files.newInstance();
      break;
    case 3:
      fragment = fragment_track.newInstance();
      break;
    case 4:
      fragment = fragment_playlist.newInstance();
      break;
    default:
      break;
    }

    return fragment;
  }

  // Returns the page title
  @Override
  public CharSequence getPageTitle(int position) {
    
    // Positions outside 0 to 4 get an empty title.
    String title = "";

    switch (position) {
    case 0:
      title = context.getResources().getString(R.string.album);
      break;
    case 1:
      title = context.getResources().getString(R.string.artist);
      break;
    case 2:
      title = context.getResources().getString(R.string.files);
      break;
    case 3:
      title = context.getResources().getString(R.string.trackscaps);
      break;
    case 4:
      title = context.getResources().getString(R.string.playlists);
      break;
    default:
      break;
    }

    return title;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Any exception from the casts or the removal is printed and swallowed, so the base class
    // still runs and saves the fragment's state. The pager hands over the page's fragment.
    try {
      // Removes the fragment's root view from the pager by hand before the base class detaches the
      // fragment.
      ViewPager vp = (ViewPager)container;
      View view = ((Fragment)object).getView();
      vp.removeView(view);
    }catch(Exception e) {
      e.printStackTrace();
    }
    // Runs even when the removal above threw, so the base class still saves the fragment's state.
    super.destroyItem(container, position, object);
  }
}
