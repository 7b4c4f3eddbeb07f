// Stand-in for halilibo's BetterVideoPlayer (not served here). Video rendering is not driven in
// this build, so this is a plain view that lets the app's code run: a dark FrameLayout showing the
// name of the current source. It keeps the player state the app reads: with auto-play on,
// setSource counts as playing until stop() or reset(); reset() also clears the source.
package com.halilibo.bvpkotlin;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BetterVideoPlayer extends FrameLayout {
    private final TextView label;
    private boolean autoPlay;
    private Uri source;
    private boolean playing;

    public BetterVideoPlayer(Context context) {
        this(context, null);
    }

    public BetterVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setSource(Uri source) {
        this.source = source;
        playing = source != null && autoPlay;
        label.setText(source != null && source.getLastPathSegment() != null
                ? "\u25B6 " + source.getLastPathSegment() : "");
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        playing = false;
    }

    public void reset() {
        playing = false;
        source = null;
        label.setText("");
    }
}
