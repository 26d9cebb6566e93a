package com.music.player.mp3.player.cut.equalizer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * A Spinner that reports a pick of the already selected item again, so a preset can be
 * re-applied. A plain Spinner reports only changes.
 */
public class MySpinner extends Spinner 
{
	public MySpinner(Context context)
	{
		super(context);
	}

	public MySpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void setSelection(int position)
	{
		boolean same = position == getSelectedItemPosition();
		super.setSelection(position);
		if (same && getOnItemSelectedListener() != null)
		{
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
		}
	}
}
