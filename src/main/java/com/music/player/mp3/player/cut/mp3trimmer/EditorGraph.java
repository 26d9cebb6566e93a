package com.music.player.mp3.player.cut.mp3trimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import mp3player.mp3studio.fusion.AudioAnalizer;

import unnamed.WaveformFlingListener;

/**
 * The waveform: one bar per pixel from the frame gains, the selection between start and end in
 * another colour, and the play position as a line. At zoom level z a frame is 2^z pixels wide.
 */
public class EditorGraph extends View {
    private static final int MAX_ZOOM = 4;

    private AudioEditor controller;
    private final GestureDetector gestures;
    private final Paint paint = new Paint();
    private AudioAnalizer sound;
    private float[] heights;
    private float density = 1f;
    private int zoomLevel;
    private int start;
    private int end;
    private int offset;
    private int playback = -1;

    public EditorGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new WaveformFlingListener(this));
    }

    public static AudioEditor getController(EditorGraph graph) {
        return graph.controller;
    }

    public void setController(AudioEditor controller) {
        this.controller = controller;
    }

    /** Takes the loaded file and the largest zoom level at which all of it fits the width. */
    public void setSoundFile(AudioAnalizer sound) {
        this.sound = sound;
        zoomLevel = MAX_ZOOM;
        // before the first layout the view has no width yet: the screen's stands in
        int width = getWidth() != 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        while (zoomLevel > -16 && sound.getNumFrames() * scale() > width) {
            zoomLevel--;
        }
    }

    /** Bar heights (0..1) from the gains, spread between the smallest and the largest. */
    public void recomputeHeights(float density) {
        this.density = density;
        int[] gains = sound.getFrameGains();
        int min = 255;
        int max = 0;
        for (int i = 0; i < sound.getNumFrames(); i++) {
            min = Math.min(min, gains[i]);
            max = Math.max(max, gains[i]);
        }
        heights = new float[sound.getNumFrames()];
        for (int i = 0; i < heights.length; i++) {
            heights[i] = max == min ? 0.5f : (gains[i] - min) / (float) (max - min);
        }
    }

    private double scale() {
        return Math.pow(2, zoomLevel);
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    /** Doubles the scale around the middle of the view. */
    public void zoomIn() {
        if (zoomLevel < MAX_ZOOM) {
            zoomLevel++;
            start *= 2;
            end *= 2;
            offset = (offset + getWidth() / 2) * 2 - getWidth() / 2;
            invalidate();
        }
    }

    /** Halves the scale around the middle of the view, while the file is wider than the view. */
    public void zoomOut() {
        if (maxPos() > getWidth()) {
            zoomLevel--;
            start /= 2;
            end /= 2;
            offset = Math.max(0, (offset + getWidth() / 2) / 2 - getWidth() / 2);
            invalidate();
        }
    }

    public int maxPos() {
        return (int) (sound.getNumFrames() * scale());
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / scale() * sound.getSamplesPerFrame() / sound.getSampleRate();
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    public int millisecsToPixels(int ms) {
        return (int) (ms / 1000.0 * sound.getSampleRate() / sound.getSamplesPerFrame() * scale() + 0.5);
    }

    public int pixelsToFrames(int pixels) {
        return (int) (pixels / scale());
    }

    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    public void setPlayback(int pixels) {
        playback = pixels;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (heights == null) {
            return;
        }
        int middle = getHeight() / 2;
        double scale = scale();
        for (int x = 0; x < getWidth(); x++) {
            int pixel = offset + x;
            int frame = (int) (pixel / scale);
            if (frame >= heights.length) {
                break;
            }
            paint.setColor(pixel >= start && pixel < end ? Color.rgb(80, 160, 255) : Color.GRAY);
            float half = density + heights[frame] * (middle - density);
            canvas.drawLine(x, middle - half, x, middle + half, paint);
            if (pixel == playback) {
                paint.setColor(Color.WHITE);
                canvas.drawLine(x, 0, x, getHeight(), paint);
            }
        }
    }
}
