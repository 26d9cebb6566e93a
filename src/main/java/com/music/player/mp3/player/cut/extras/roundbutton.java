package com.music.player.mp3.player.cut.extras;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A knob: a fixed stator image with a rotor image turned over it. Dragging around the centre
 * turns the rotor between 7 and 5 o'clock (0 to 100 percent, 50 at the top) and reports the
 * percentage; a tap toggles the state, which picks the on or off rotor image.
 */
public class roundbutton extends RelativeLayout 
{
	public interface RoundKnobButtonListener
	{
		void onStateChange(boolean newstate);

		void onRotate(int percentage);
	}

	private static final float SWEEP = 300f;

	private final ImageView rotor;
	private final int rotorOnRes;
	private final int rotorOffRes;
	private RoundKnobButtonListener listener;
	private boolean state = false;
	private boolean dragging;
	private float downX, downY;

	public roundbutton(Context context, int statorRes, int rotorOnRes, int rotorOffRes, int w, int h)
	{
		super(context);
		this.rotorOnRes = rotorOnRes;
		this.rotorOffRes = rotorOffRes;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		ImageView stator = new ImageView(context);
		stator.setImageResource(statorRes);
		addView(stator, params);
		rotor = new ImageView(context);
		rotor.setImageResource(rotorOffRes);
		addView(rotor, params);
	}

	public void SetListener(RoundKnobButtonListener l)
	{
		listener = l;
	}

	/**
	 * Turns the rotor to percentage without reporting it.
	 */
	public void setRotorPercentage(int percentage)
	{
		rotor.setRotation(percentage * SWEEP / 100 - SWEEP / 2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			dragging = false;
			downX = event.getX();
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
				return true;
			dragging = true;
			// Clockwise angle from 12 o'clock, kept within the sweep.
			float angle = (float) Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
			angle = Math.max(-SWEEP / 2, Math.min(SWEEP / 2, angle));
			rotor.setRotation(angle);
			if (listener != null)
				listener.onRotate(Math.round((angle + SWEEP / 2) * 100 / SWEEP));
			return true;
		case MotionEvent.ACTION_UP:
			if (!dragging)
			{
				state = !state;
				rotor.setImageResource(state ? rotorOnRes : rotorOffRes);
				if (listener != null)
					listener.onStateChange(state);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
