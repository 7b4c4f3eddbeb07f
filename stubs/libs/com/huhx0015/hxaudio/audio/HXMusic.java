// Stand-in for huhx0015's HXAudio (not served here). Sound output is a device, so this is a plain
// stand-in: HXMusic.music().load(resId).play(context) tries to play the raw resource once with
// android.media.MediaPlayer and gives up silently when it cannot (e.g. under Robolectric, where
// MediaPlayer.create may return null or throw). Starting a new sound stops the previous one.
package com.huhx0015.hxaudio.audio;

import android.content.Context;
import android.media.MediaPlayer;

public class HXMusic {
    private static MediaPlayer current;

    private HXMusic() {
    }

    public static Builder music() {
        return new Builder();
    }

    public static class Builder {
        private int resId;

        Builder() {
        }

        public Builder load(int resId) {
            this.resId = resId;
            return this;
        }

        public void play(Context context) {
            synchronized (HXMusic.class) {
                release();
                try {
                    MediaPlayer player = MediaPlayer.create(context, resId);
                    if (player == null) {
                        return;
                    }
                    current = player;
                    player.setOnCompletionListener(done -> {
                        synchronized (HXMusic.class) {
                            if (current == done) {
                                release();
                            }
                        }
                    });
                    player.start();
                } catch (RuntimeException e) {
                    release();
                }
            }
        }

        private static void release() {
            MediaPlayer player = current;
            current = null;
            if (player != null) {
                try {
                    player.release();
                } catch (RuntimeException ignored) {
                    // nothing more to do
                }
            }
        }
    }
}
