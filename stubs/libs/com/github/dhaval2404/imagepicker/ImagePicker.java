// Stand-in for the dhaval2404 ImagePicker library (not served here). with(activity) starts a
// builder whose createIntent hands the caller an Intent for ImagePickerActivity (part of this
// stand-in; it must be declared in the app's manifest). That activity really picks an image: the
// gallery (ACTION_GET_CONTENT, image/*), the camera (MediaStore.ACTION_IMAGE_CAPTURE) or a chooser
// offering both, then scales the picture to fit maxResultSize, re-encodes it as JPEG at falling
// quality until it is no larger than compress(kb), and saves it under the app's cache dir.
// On success the result Intent's data Uri is the saved file's file: URI (Uri.fromFile), whose
// path names the file. A failure ends with RESULT_ERROR and a
// message that getError(data) returns; a cancel ends with RESULT_CANCELED. crop() is accepted but
// no crop screen is shown.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImagePicker {
    /** The result code of a pick that failed; getError(data) tells why. */
    public static final int RESULT_ERROR = 64;

    static final String EXTRA_ERROR = "com.github.dhaval2404.imagepicker.extra.ERROR";
    static final String EXTRA_SOURCE = "com.github.dhaval2404.imagepicker.extra.SOURCE";
    static final String EXTRA_MAX_KB = "com.github.dhaval2404.imagepicker.extra.MAX_KB";
    static final String EXTRA_MAX_WIDTH = "com.github.dhaval2404.imagepicker.extra.MAX_WIDTH";
    static final String EXTRA_MAX_HEIGHT = "com.github.dhaval2404.imagepicker.extra.MAX_HEIGHT";
    static final String EXTRA_CROP = "com.github.dhaval2404.imagepicker.extra.CROP";

    static final int SOURCE_BOTH = 0;
    static final int SOURCE_GALLERY = 1;
    static final int SOURCE_CAMERA = 2;

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** The message of a RESULT_ERROR result, or a generic one when there is none. */
    public static String getError(Intent data) {
        String error = data != null ? data.getStringExtra(EXTRA_ERROR) : null;
        return error != null ? error : "Unknown Error!";
    }

    public static class Builder {
        private final Activity activity;
        private int source = SOURCE_BOTH;
        private int maxKb;
        private int maxWidth;
        private int maxHeight;
        private boolean crop;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** The saved JPEG is re-encoded at lower quality until it is at most maxKb kilobytes. */
        public Builder compress(int maxKb) {
            this.maxKb = maxKb;
            return this;
        }

        /** Accepted for the callers; this stand-in shows no crop screen. */
        public Builder crop() {
            this.crop = true;
            return this;
        }

        public Builder galleryOnly() {
            this.source = SOURCE_GALLERY;
            return this;
        }

        public Builder cameraOnly() {
            this.source = SOURCE_CAMERA;
            return this;
        }

        /** The saved picture is scaled down (never up) to fit within width x height. */
        public Builder maxResultSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        /** Builds the picker Intent and hands it to onResult, which is to launch it for a result. */
        public void createIntent(Function1<? super Intent, Unit> onResult) {
            Intent intent = new Intent(activity, ImagePickerActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_MAX_KB, maxKb)
                    .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                    .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
                    .putExtra(EXTRA_CROP, crop);
            onResult.invoke(intent);
        }
    }
}
