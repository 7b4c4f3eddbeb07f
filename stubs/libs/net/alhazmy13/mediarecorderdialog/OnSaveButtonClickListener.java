// Stand-in for alhazmy13's MediaRecorderDialog (not served here): told the path of the saved
// recording, or that saving failed.
package net.alhazmy13.mediarecorderdialog;

public interface OnSaveButtonClickListener {
    void onSucceed(String path);

    void onFailure();
}
