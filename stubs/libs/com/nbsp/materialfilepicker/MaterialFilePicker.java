// Stand-in for nbsp's MaterialFilePicker (not served here): a builder for the Intent of
// FilePickerActivity (part of this stand-in; it must be declared in the app's manifest), which
// lets the user pick any file through the system's document picker (ACTION_GET_CONTENT, */*) and
// returns its path under the extra FilePickerActivity.RESULT_FILE_PATH ("result_file_path").
// withFilter's pattern must match the picked file's whole name, else the pick is cancelled.
// withCloseMenu is accepted and has nothing to change.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import java.util.regex.Pattern;

public class MaterialFilePicker {
    private Activity activity;
    private Pattern filter;

    public MaterialFilePicker() {
    }

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withCloseMenu(boolean closeMenu) {
        return this;
    }

    public MaterialFilePicker withFilter(Pattern pattern) {
        this.filter = pattern;
        return this;
    }

    /** The Intent to start for a result; withActivity must have been called. */
    public Intent getIntent() {
        if (activity == null) {
            throw new IllegalStateException("MaterialFilePicker: call withActivity first");
        }
        Intent intent = new Intent(activity, FilePickerActivity.class);
        if (filter != null) {
            intent.putExtra(FilePickerActivity.EXTRA_FILTER, filter.pattern())
                    .putExtra(FilePickerActivity.EXTRA_FILTER_FLAGS, filter.flags());
        }
        return intent;
    }
}
