package com.elrero.hive.speedup;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that reveals its text one character at a time on the main thread handler.
 */
public class TypeWriter extends AppCompatTextView {

    public CharSequence text;
    public int position;
    public long characterDelay;
    public Handler handler =  new Handler();
    public Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {

            // subSequence(0, position) shows the first position characters, so the first tick
            // shows nothing. The loop runs until position has passed the length, so the last tick
            // shows the whole text.
            setText(text.subSequence(0,position++));
            if (position <= text.length())
            {
                handler.postDelayed(typeRunnable,characterDelay);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    /**
     * Restarting while an animation is running does not cancel the previously queued callback, so
     * two chains can run at the same speed.
     */
    public void animateText(CharSequence sequence)
    {
        text = sequence;
        position = 0;
        setText("");
        // The first tick waits a full characterDelay as well, so setCharacterDelay must be called
        // before this.
        handler.postDelayed(typeRunnable,characterDelay);


    }

    public void setCharacterDelay(long delay)
    {
        characterDelay = delay;

    }

}
