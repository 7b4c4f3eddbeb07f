// Stand-in for alhazmy13's MediaRecorderDialog (not served here). Recording needs a microphone,
// a device this build does not drive, so this is a plain stand-in that lets the app's code run:
// show() opens a simple AlertDialog with the given title and message and "Save" / "Cancel"
// buttons. "Save" creates a new EMPTY file cacheDir/recordings/REC_<time>.m4a (the extension
// follows the MPEG_4 output format) and hands its absolute path to onSucceed; if the file cannot
// be created, onFailure is called. "Cancel" just closes the dialog. Nothing is recorded.
package net.alhazmy13.mediarecorderdialog;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;
import java.io.IOException;

public class MediaRecorderDialog {
    public enum OutputFormat {
        MPEG_4
    }

    public enum AudioEncoder {
        AAC
    }

    private MediaRecorderDialog() {
    }

    public static class Builder {
        private final Context context;
        private OutputFormat outputFormat = OutputFormat.MPEG_4;
        private AudioEncoder audioEncoder = AudioEncoder.AAC;
        private String title;
        private String message;
        private OnSaveButtonClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOutputFormat(OutputFormat outputFormat) {
            this.outputFormat = outputFormat;
            return this;
        }

        public Builder setAudioEncoder(AudioEncoder audioEncoder) {
            this.audioEncoder = audioEncoder;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOnSaveButtonClickListener(OnSaveButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        public void show() {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Save", (dialog, which) -> save())
                    .setNegativeButton("Cancel", null)
                    .show();
        }

        private void save() {
            if (listener == null) {
                return;
            }
            String extension = outputFormat == OutputFormat.MPEG_4 ? ".m4a" : ".audio";
            File dir = new File(context.getCacheDir(), "recordings");
            File file = new File(dir, "REC_" + System.currentTimeMillis() + extension);
            try {
                if ((dir.isDirectory() || dir.mkdirs()) && file.createNewFile()) {
                    listener.onSucceed(file.getAbsolutePath());
                    return;
                }
            } catch (IOException ignored) {
                // reported below
            }
            listener.onFailure();
        }
    }
}
