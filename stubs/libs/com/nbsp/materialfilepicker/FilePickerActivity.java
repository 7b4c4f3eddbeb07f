// Stand-in for nbsp's MaterialFilePicker (not served here): the screen behind MaterialFilePicker's
// Intent. It has no layout of its own: it at once opens the system document picker
// (ACTION_GET_CONTENT, any type, openable), and when a file is picked it finds its name, checks it
// against the filter, copies the content on a background thread to cacheDir/file_picker/<name>
// (a file:// pick is used in place) and finishes with RESULT_OK and that path in the extra
// RESULT_FILE_PATH. A cancel, a name the filter rejects or a failed copy finish with
// RESULT_CANCELED. The app's manifest must declare it:
//   <activity android:name="com.nbsp.materialfilepicker.FilePickerActivity"
//             android:exported="false" />
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Pattern;

public class FilePickerActivity extends Activity {
    /** The result extra holding the picked file's absolute path. */
    public static final String RESULT_FILE_PATH = "result_file_path";

    static final String EXTRA_FILTER = "com.nbsp.materialfilepicker.extra.FILTER";
    static final String EXTRA_FILTER_FLAGS = "com.nbsp.materialfilepicker.extra.FILTER_FLAGS";

    private static final int REQUEST_PICK = 4102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the picker was already started before a re-creation
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            cancel("No app can pick a file");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        final Uri uri = data != null ? data.getData() : null;
        if (resultCode != RESULT_OK || uri == null) {
            cancel(null);
            return;
        }
        final String name = displayName(uri);
        String filter = getIntent().getStringExtra(EXTRA_FILTER);
        if (filter != null && !Pattern.compile(filter, getIntent().getIntExtra(EXTRA_FILTER_FLAGS, 0))
                .matcher(name).matches()) {
            cancel("This file type is not accepted");
            return;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            finishWithPath(uri.getPath());
            return;
        }
        new Thread(() -> {
            try {
                File copy = copy(uri, name);
                runOnUiThread(() -> finishWithPath(copy.getAbsolutePath()));
            } catch (IOException | RuntimeException e) {
                runOnUiThread(() -> cancel("Could not read the file"));
            }
        }, "FilePicker").start();
    }

    private void finishWithPath(String path) {
        setResult(RESULT_OK, new Intent().putExtra(RESULT_FILE_PATH, path));
        finish();
    }

    private void cancel(String message) {
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    /** The provider's display name, else the last path segment, made safe as a file name. */
    private String displayName(Uri uri) {
        String name = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
                // fall back to the Uri's own name
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null || name.isEmpty()) {
            name = "file";
        }
        return name.replace('/', '_');
    }

    private File copy(Uri uri, String name) throws IOException {
        File dir = new File(getCacheDir(), "file_picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        InputStream input = getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
