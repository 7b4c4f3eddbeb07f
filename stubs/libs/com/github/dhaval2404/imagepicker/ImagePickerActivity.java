// Stand-in for the dhaval2404 ImagePicker library (not served here): the screen behind
// ImagePicker's Intent. It has no layout of its own: it at once opens the gallery
// (ACTION_GET_CONTENT, image/*), the camera (ACTION_IMAGE_CAPTURE, which returns a small bitmap
// in the "data" extra) or a chooser offering both, then on a background thread decodes the
// picked picture, scales it to fit the requested maximum size, writes it as a JPEG under
// cacheDir/image_picker (lowering the quality until it fits the requested kilobytes) and finishes
// with RESULT_OK and data = Uri.fromFile(<that file>), a file: URI. Errors finish with
// ImagePicker.RESULT_ERROR and a message; a cancel finishes with RESULT_CANCELED.
// The app's manifest must declare it:
//   <activity android:name="com.github.dhaval2404.imagepicker.ImagePickerActivity"
//             android:exported="false" />
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePickerActivity extends Activity {
    private static final int REQUEST_PICK = 4101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the picker was already started before a re-creation
        }
        int source = getIntent().getIntExtra(ImagePicker.EXTRA_SOURCE, ImagePicker.SOURCE_BOTH);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent target;
        if (source == ImagePicker.SOURCE_GALLERY) {
            target = gallery;
        } else if (source == ImagePicker.SOURCE_CAMERA) {
            target = camera;
        } else {
            target = Intent.createChooser(gallery, "Select an image")
                    .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        try {
            startActivityForResult(target, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            finishWithError("No app can provide an image");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final Uri uri = data != null ? data.getData() : null;
        final Bitmap thumbnail = uri == null && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap
                ? (Bitmap) data.getExtras().get("data") : null;
        if (uri == null && thumbnail == null) {
            finishWithError("No image was returned");
            return;
        }
        new Thread(() -> {
            try {
                File saved = save(uri != null ? decode(uri) : thumbnail);
                runOnUiThread(() -> {
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(saved)));
                    finish();
                });
            } catch (Exception e) {
                runOnUiThread(() -> finishWithError("Could not save the image: " + e.getMessage()));
            }
        }, "ImagePicker").start();
    }

    private void finishWithError(String message) {
        setResult(ImagePicker.RESULT_ERROR, new Intent().putExtra(ImagePicker.EXTRA_ERROR, message));
        finish();
    }

    /** Decodes the picture, sub-sampling large ones toward the requested maximum size. */
    private Bitmap decode(Uri uri) throws IOException {
        int maxWidth = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0 && bounds.outWidth > 0 && bounds.outHeight > 0) {
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                    && bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap;
        try (InputStream in = open(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }

    private InputStream open(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    /** Scales to fit the maximum size and writes a JPEG no larger than the requested size. */
    private File save(Bitmap bitmap) throws IOException {
        int maxWidth = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0);
        int maxKb = getIntent().getIntExtra(ImagePicker.EXTRA_MAX_KB, 0);
        if (maxWidth > 0 && maxHeight > 0
                && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight());
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        while (true) {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            if (maxKb <= 0 || bytes.size() <= maxKb * 1024L || quality <= 10) {
                break;
            }
            quality -= 10;
        }
        File dir = new File(getCacheDir(), "image_picker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file;
    }
}
