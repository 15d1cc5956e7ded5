/*
 * Stand-in for the GifView library, which no registry serves here: a View that shows the GIF
 * resource given to setGifResource and animates it once play() has started it.
 */
package com.cunoraz.gifview.library;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

public class GifView extends ImageView {
    private int gifResource;
    private boolean playing;

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifResource(int resourceId) {
        gifResource = resourceId;
        try {
            setImageDrawable(ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resourceId)));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot decode GIF resource " + resourceId, e);
        }
        if (playing) {
            play();
        }
    }

    public int getGifResource() {
        return gifResource;
    }

    public void play() {
        playing = true;
        if (getDrawable() instanceof Animatable) {
            ((Animatable) getDrawable()).start();
        }
    }
}
