/*
 * Holds typed references to the views of the R.layout.overlay_attach_file layout, whose root is a
 * LinearLayout. bind looks up twelve children by id in a fixed order and builds the instance only
 * when all are present. It stops at the first missing child and throws a NullPointerException that
 * names it. The thirteenth field, overlayContainer, is not looked up at all; it is the root
 * itself, so overlayContainer and getRoot() return the same object. The inflate overloads only
 * create the tree and delegate to bind, so a binding made either way has the same non-null fields.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.halilibo.bvpkotlin.BetterVideoPlayer;
import com.makeramen.roundedimageview.RoundedImageView;

public final class OverlayAttachFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnRemoveFile;

  /**
   * Six LinearLayout containers are each found by their own id: audio record, document, photo,
   * photo record, video and video record. bind fails if any one of them is absent.
   */
  @NonNull
  public final LinearLayout containerAudioRecord;

  @NonNull
  public final LinearLayout containerDocument;

  @NonNull
  public final LinearLayout containerPhoto;

  @NonNull
  public final LinearLayout containerPhotoRecord;

  @NonNull
  public final LinearLayout containerVideo;

  @NonNull
  public final LinearLayout containerVideoRecord;

  /**
   * The picker and viewer cards are both MaterialCardView but are separate lookups with distinct
   * ids, so neither can stand in for the other.
   */
  @NonNull
  public final MaterialCardView filesPickerContainer;

  @NonNull
  public final MaterialCardView filesViewerContainer;

  /**
   * findViewById assigns straight into the RoundedImageView and BetterVideoPlayer types, so the
   * views under files_viewer_picture and files_viewer_video must be instances of those library
   * classes or a ClassCastException follows.
   */
  @NonNull
  public final RoundedImageView filesViewerPicture;

  @NonNull
  public final TextView filesViewerText;

  @NonNull
  public final BetterVideoPlayer filesViewerVideo;

  /**
   * Same reference as rootView, because bind assigns the root to both fields instead of looking
   * this one up by id.
   */
  @NonNull
  public final LinearLayout overlayContainer;

  private OverlayAttachFileBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnRemoveFile, @NonNull LinearLayout containerAudioRecord,
      @NonNull LinearLayout containerDocument, @NonNull LinearLayout containerPhoto,
      @NonNull LinearLayout containerPhotoRecord, @NonNull LinearLayout containerVideo,
      @NonNull LinearLayout containerVideoRecord,
      @NonNull MaterialCardView filesPickerContainer,
      @NonNull MaterialCardView filesViewerContainer,
      @NonNull RoundedImageView filesViewerPicture, @NonNull TextView filesViewerText,
      @NonNull BetterVideoPlayer filesViewerVideo, @NonNull LinearLayout overlayContainer) {
    this.rootView = rootView;
    this.btnRemoveFile = btnRemoveFile;
    this.containerAudioRecord = containerAudioRecord;
    this.containerDocument = containerDocument;
    this.containerPhoto = containerPhoto;
    this.containerPhotoRecord = containerPhotoRecord;
    this.containerVideo = containerVideo;
    this.containerVideoRecord = containerVideoRecord;
    this.filesPickerContainer = filesPickerContainer;
    this.filesViewerContainer = filesViewerContainer;
    this.filesViewerPicture = filesViewerPicture;
    this.filesViewerText = filesViewerText;
    this.filesViewerVideo = filesViewerVideo;
    this.overlayContainer = overlayContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayAttachFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayAttachFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. Attachment happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_attach_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayAttachFileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_remove_file;
      MaterialButton btnRemoveFile = rootView.findViewById(id);
      if (btnRemoveFile == null) {
        break missingId;
      }

      id = R.id.container_audio_record;
      LinearLayout containerAudioRecord = rootView.findViewById(id);
      if (containerAudioRecord == null) {
        break missingId;
      }

      id = R.id.container_document;
      LinearLayout containerDocument = rootView.findViewById(id);
      if (containerDocument == null) {
        break missingId;
      }

      id = R.id.container_photo;
      LinearLayout containerPhoto = rootView.findViewById(id);
      if (containerPhoto == null) {
        break missingId;
      }

      id = R.id.container_photo_record;
      LinearLayout containerPhotoRecord = rootView.findViewById(id);
      if (containerPhotoRecord == null) {
        break missingId;
      }

      id = R.id.container_video;
      LinearLayout containerVideo = rootView.findViewById(id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.container_video_record;
      LinearLayout containerVideoRecord = rootView.findViewById(id);
      if (containerVideoRecord == null) {
        break missingId;
      }

      id = R.id.files_picker_container;
      MaterialCardView filesPickerContainer = rootView.findViewById(id);
      if (filesPickerContainer == null) {
        break missingId;
      }

      id = R.id.files_viewer_container;
      MaterialCardView filesViewerContainer = rootView.findViewById(id);
      if (filesViewerContainer == null) {
        break missingId;
      }

      id = R.id.files_viewer_picture;
      RoundedImageView filesViewerPicture = rootView.findViewById(id);
      if (filesViewerPicture == null) {
        break missingId;
      }

      id = R.id.files_viewer_text;
      TextView filesViewerText = rootView.findViewById(id);
      if (filesViewerText == null) {
        break missingId;
      }

      id = R.id.files_viewer_video;
      BetterVideoPlayer filesViewerVideo = rootView.findViewById(id);
      if (filesViewerVideo == null) {
        break missingId;
      }

      // No findViewById call is made for this field. The root view is reused, so the layout needs
      // no separate id for it.
      LinearLayout overlayContainer = (LinearLayout) rootView;

      // The LinearLayout cast of the root happens only after all twelve lookups succeed, so a root
      // of another type raises ClassCastException only once every child has been found.
      return new OverlayAttachFileBinding((LinearLayout) rootView, btnRemoveFile,
          containerAudioRecord, containerDocument, containerPhoto, containerPhotoRecord,
          containerVideo, containerVideoRecord, filesPickerContainer, filesViewerContainer,
          filesViewerPicture, filesViewerText, filesViewerVideo, overlayContainer);
    }
    // The error carries the name of the first absent id, for example one ending in
    // "id/files_viewer_video" when only the video player is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
