/*
 * Lets the user attach one file from a gallery photo, camera photo, PDF or DOC document, recorded
 * video, gallery video or recorded audio, and previews it inside the container. Each source's
 * click handler starts a picker, and its callback stores the result in file and calls showFile.
 * showFile picks the image, video or text viewer from the file name's MIME type, shows the viewer
 * card and hides the picker card. showFilePicker toggles the picker card, and removeFile clears
 * file and hides both cards. Create it while the activity is being created, because the
 * constructor registers an activity result launcher.
 */
package com.cytelix.rabbitfarmapp.ui.blog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.transition.TransitionManager

import com.cytelix.rabbitfarmapp.R
import com.github.dhaval2404.imagepicker.ImagePicker
import com.github.florent37.inlineactivityresult.InlineActivityResult
import com.github.florent37.inlineactivityresult.Result
import com.github.florent37.inlineactivityresult.callbacks.ActivityResultListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.halilibo.bvpkotlin.BetterVideoPlayer
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.makeramen.roundedimageview.RoundedImageView
import com.nbsp.materialfilepicker.MaterialFilePicker
import com.squareup.picasso.Picasso

import java.io.File
import java.util.regex.Pattern

import net.alhazmy13.mediarecorderdialog.MediaRecorderDialog
import net.alhazmy13.mediarecorderdialog.OnSaveButtonClickListener

import org.apache.commons.io.FilenameUtils

/**
 * The constructor looks up child views by id and attaches listeners to them, so the container must
 * hold a view for every id used here.
 */
class AttachmentImplementation(val context: AppCompatActivity, val container: ViewGroup) {
    /**
     * Holds the current attachment, and null means nothing is attached. Only this class can set
     * it, and each new pick replaces the previous one.
     */
    var file: File? = null
        private set

    init {
        // AndroidX only allows registration before the activity reaches STARTED, and registering
        // later throws. Both photo buttons share this one launcher, so they share this callback.
        val launcher =
            context.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val resultCode = it.resultCode
                val data = it.data

                when (resultCode) {
                    Activity.RESULT_OK -> {
                        //Image Uri will not be null for RESULT_OK
                        val uri = data?.data!!
                        // Takes the URI's path part as a filesystem path, then hands off to
                        // showFile to update the preview.
                        file = File(uri.path!!)
                        showFile()
                    }
                    // ImagePicker reports its own failures with this result code, and the error
                    // text is read from the returned intent.
                    ImagePicker.RESULT_ERROR -> {
                        Toast.makeText(context, ImagePicker.getError(data), Toast.LENGTH_SHORT)
                            .show()
                    }
                    else -> {
                        // Covers RESULT_CANCELED and any other result code. file keeps its
                        // previous value.
                        Toast.makeText(context, "Task Cancelled", Toast.LENGTH_SHORT).show()
                    }
                }
            }


        container.findViewById<LinearLayout>(R.id.container_photo).setOnClickListener {
            // Gallery source: the picked image is cropped, capped at 1080 by 1080 pixels and
            // compressed to about 1024 KB. It goes through the shared launcher, so the result
            // reaches the RESULT_OK branch above.
            ImagePicker.with(context)
                .compress(1024)
                .crop()
                .galleryOnly()
                .maxResultSize(1080, 1080)
                .createIntent { intent ->
                    launcher.launch(intent)
                }
        }

        container.findViewById<LinearLayout>(R.id.container_photo_record).setOnClickListener {

            // Same pipeline as the gallery button, but the image is taken with the camera instead.
            ImagePicker.with(context)
                .compress(1024)
                .crop()
                .cameraOnly()
                .maxResultSize(1080, 1080)
                .createIntent { intent ->
                    launcher.launch(intent)
                }
        }

        container.findViewById<LinearLayout>(R.id.container_document).setOnClickListener {
            // The filter is anchored at the end and is case-sensitive, so "report.pdf" matches
            // while "notes.docx" and "scan.PDF" do not.
            val intent = MaterialFilePicker()
                // Pass a source of context. Can be: Activity, Fragment
                .withActivity(context)
                // With cross icon on the left side of toolbar for close picker straight away
                .withCloseMenu(true)
                .withFilter(Pattern.compile(".*\\.(pdf|doc)$")) // Filtering files and directories by file name using regexp
                .intent
            // This source uses InlineActivityResult instead of the shared launcher, so its result
            // arrives in the listener below.
            InlineActivityResult.startForResult(
                context,
                intent,
                object : ActivityResultListener {
                    override fun onSuccess(result: Result) {
                        val data: Intent = result.data!!
                        // The picker returns the chosen absolute path in this extra. If the path
                        // is missing, file and the preview stay as they were.
                        val path = data.getStringExtra("result_file_path")
                        if (path != null) {
                            file = File(path)
                            showFile()
                        }
                    }

                    override fun onFailed(result: Result) {
                    }

                })
        }

        container.findViewById<LinearLayout>(R.id.container_video_record).setOnClickListener {
            // The CAMERA permission is requested at runtime first. Capture starts only when it is
            // granted, and denial or a rationale request leaves the tap with no effect.
            Dexter.withContext(context)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        // Without an output extra, the camera app reports the recorded video as a
                        // URI in the result data.
                        InlineActivityResult.startForResult(context, Intent(MediaStore.ACTION_VIDEO_CAPTURE), object : ActivityResultListener {
                            override fun onSuccess(result: Result?) {
                                val uri = result!!.data!!.data
                                if (uri != null) {
                                    // A content URI has no usable file path of its own, so getPath
                                    // resolves it through the media store.
                                    val path = getPath(uri)

                                    file = File(path)
                                    showFile()
                                }
                            }

                            override fun onFailed(result: Result?) {
                            }

                        })
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                    }
                }).check()


        }

        container.findViewById<LinearLayout>(R.id.container_video).setOnClickListener {
            // ACTION_PICK on the external video collection returns a content URI for the chosen
            // video.
            InlineActivityResult.startForResult(
                context,
                Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                ),
                object : ActivityResultListener {
                    override fun onSuccess(result: Result?) {
                        // If the result, its intent or its URI is null, the pick is ignored and
                        // file is left unchanged.
                        var uri: Uri? = null
                        if (result != null) {
                            val data = result.data
                            if (data != null) {
                                uri = data.data
                            }
                        }

                        if (uri != null) {
                            val path = getPath(uri)

                            file = File(path)
                            showFile()
                        }
                    }

                    override fun onFailed(result: Result?) {
                    }

                })

        }
        container.findViewById<LinearLayout>(R.id.container_audio_record).setOnClickListener {
            // Records AAC audio in an MPEG-4 container. On save the dialog passes back the saved
            // file's path, which becomes the attachment.
            MediaRecorderDialog.Builder(context)
                .setOutputFormat(MediaRecorderDialog.OutputFormat.MPEG_4)
                .setAudioEncoder(MediaRecorderDialog.AudioEncoder.AAC)
                .setTitle("Audio Recorder")
                .setMessage("Press button to start.")
                .setOnSaveButtonClickListener(object : OnSaveButtonClickListener {
                    override fun onSucceed(path: String) {
                        file = File(path)
                        showFile()

                    }

                    override fun onFailure() {
                    }
                })
                .show()


        }

        // Clears the attachment and hides both cards.
        container.findViewById<MaterialButton>(R.id.btn_remove_file).setOnClickListener {
            removeFile()
        }

        // With autoplay set, a video starts as soon as showFile gives the player its source.
        container.findViewById<BetterVideoPlayer>(R.id.files_viewer_video).setAutoPlay(true)

        // file is still null here, so this starts with both the picker and the viewer cards
        // hidden.
        hideFilePickerScreen()
    }


    /**
     * Chooses a viewer from the MIME type of the file name. For example, "/storage/x/clip.mp4"
     * becomes "clip.mp4", then extension "mp4", then "video/mp4", which leads to the video branch.
     * An unknown extension gives null and shows only the name text. Callers set file just before
     * calling, which is why the non-null assertions hold.
     */
    private fun showFile() {
        val fileName = FilenameUtils.getName(file?.path)
        val mimeType = getMimeType(fileName)
        if (mimeType == null) {
            container.findViewById<RoundedImageView>(R.id.files_viewer_picture).visibility = View.GONE
            container.findViewById<TextView>(R.id.files_viewer_text).visibility = View.VISIBLE
            container.findViewById<BetterVideoPlayer>(R.id.files_viewer_video).visibility =
                View.GONE
        } else if (mimeType.startsWith("image")) {
            container.findViewById<TextView>(R.id.files_viewer_text).visibility = View.GONE
            container.findViewById<RoundedImageView>(R.id.files_viewer_picture).visibility =
                View.VISIBLE
            container.findViewById<BetterVideoPlayer>(R.id.files_viewer_video).visibility =
                View.GONE

            // fit() scales the image to the view's measured size, and centerCrop fills that size,
            // trimming the overflow.
            Picasso.get().load(file!!).centerCrop().fit()
                .into(container.findViewById<RoundedImageView>(R.id.files_viewer_picture))
        } else if (mimeType.startsWith("video")) {
            container.findViewById<TextView>(R.id.files_viewer_text).visibility = View.GONE
            container.findViewById<RoundedImageView>(R.id.files_viewer_picture).visibility =
                View.GONE
            container.findViewById<BetterVideoPlayer>(R.id.files_viewer_video).visibility =
                View.VISIBLE


            try {
                // Resetting drops the previous source so the player can take the new one. If
                // either call throws, the player is hidden and a toast is shown.
                container.findViewById<BetterVideoPlayer>(R.id.files_viewer_video).reset()
                container.findViewById<BetterVideoPlayer>(R.id.files_viewer_video).setSource(
                    Uri.fromFile(
                        file
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(context, "Cannot Play Video", Toast.LENGTH_SHORT).show()
                container.findViewById<BetterVideoPlayer>(R.id.files_viewer_video).visibility =
                    View.GONE
            }
        }


        Log.d(AttachmentImplementation::class.toString(), "showFile: ${getMimeType(fileName)}")
        // Starting the transition before the visibility changes below lets them animate.
        TransitionManager.beginDelayedTransition(container)
        container.findViewById<MaterialCardView>(R.id.files_viewer_container).visibility =
            View.VISIBLE
        // The name is always written, but the text view is only visible when the MIME type was
        // unknown.
        container.findViewById<TextView>(R.id.files_viewer_text).text = fileName

        // Once a file is chosen, the picker card gives way to the viewer.
        container.findViewById<MaterialCardView>(R.id.files_picker_container).visibility =
            View.GONE
    }

    /**
     * Resolves a content URI to a filesystem path by reading the DATA column of the first row. It
     * returns null when the query gives no cursor.
     */
    private fun getPath(contentUri: Uri): String? {
        var res: String? = null
        val proj = arrayOf(MediaStore.Video.Media.DATA)
        val cursor: Cursor? = context.contentResolver.query(contentUri, proj, null, null, null)
        if (cursor != null) {
            // This throws IllegalArgumentException if the provider has no DATA column.
            val column_index: Int = cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            cursor.moveToFirst()
            res = cursor.getString(column_index)
            cursor.close()
        }
        return res
    }

    /**
     * show/hide file picker on click
     */
    fun showFilePicker() {

        // to make a smooth transition at the UI level
        TransitionManager.beginDelayedTransition(container)

        // With no attachment the viewer card stays hidden, so only the picker card can appear.
        if (file == null) {
            container.findViewById<MaterialCardView>(R.id.files_viewer_container).visibility =
                View.GONE
        }
        // Toggles the picker card: VISIBLE becomes GONE, and GONE or INVISIBLE becomes VISIBLE.
        // When a file exists, both cards can be visible at once.
        container.findViewById<MaterialCardView>(R.id.files_picker_container).visibility =
            if (container.findViewById<MaterialCardView>(R.id.files_picker_container).visibility == View.VISIBLE)
                View.GONE
            else
                View.VISIBLE
    }

    /**
     * Clears the file picked with the file viewer
     */
    fun removeFile() {
        // file must be cleared before hideFilePickerScreen runs, because that method hides the
        // viewer only when file is null.
        file = null
        if (container.findViewById<BetterVideoPlayer>(R.id.files_viewer_video).isPlaying) {
            container.findViewById<BetterVideoPlayer>(R.id.files_viewer_video).stop()
        }
        hideFilePickerScreen()
    }

    /**
     * The picker card is always hidden, but the viewer card is hidden only when there is no
     * attachment.
     */
    private fun hideFilePickerScreen() {
        //our animation is applied via the container view
        TransitionManager.beginDelayedTransition(container)
        if (file == null) {
            container.findViewById<MaterialCardView>(R.id.files_viewer_container).visibility =
                View.GONE
        }
        container.findViewById<MaterialCardView>(R.id.files_picker_container).visibility =
            View.GONE
    }

    /**
     * Gets the MIME type from the extension in the given name, for example "photo.jpg" gives "jpg"
     * and then "image/jpeg". An extension that MimeTypeMap does not know returns null.
     */
    fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }
}
