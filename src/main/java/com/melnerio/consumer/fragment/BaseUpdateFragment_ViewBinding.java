/*
 * Connects the update fragment to its layout: the constructor looks up each required view by
 * resource id, type-checks it into the fragment's fields, and attaches debounced click listeners
 * to seven of them that call the matching fragment methods. unbind nulls the fourteen view fields,
 * then detaches the seven click listeners through the references this binding kept. A missing or
 * wrongly typed view makes the constructor throw, so the layout must contain every one of these
 * ids.
 */
package com.melnerio.consumer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.CollapseLinearView;
import com.melnerio.consumer.ui.MelnerioNumberPicker;

public class BaseUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public BaseUpdateFragment target;

  /**
   * This and the following six fields hold only the views that received click listeners. unbind
   * needs them because the fragment's own fields are nulled first, and the clear description
   * control has no fragment field at all.
   */
  public View uploadView;

  public View clearDescriptionView;

  public View takePhotoView;

  public View voiceUpdateView;

  public View viewAllImagesView;

  public View uploadViaWifiView;

  public View addPhotoView;

  /**
   * Each view that is both stored and clicked is looked up once, cast into the fragment field,
   * remembered here and given its listener, in that order.
   */
  public BaseUpdateFragment_ViewBinding(BaseUpdateFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.update_lot_via_wifi_btn, "field 'uploadViaWifiBtn' and method 'onUploadViaWifiClick'");
    target.uploadViaWifiBtn = Utils.castView(view, R.id.update_lot_via_wifi_btn, "field 'uploadViaWifiBtn'", Button.class);
    uploadViaWifiView = view;
    view.setOnClickListener(new UploadViaWifiClickListener(target));
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'onUploadClick'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", Button.class);
    uploadView = view;
    view.setOnClickListener(new UploadClickListener(target));
    // The collapse views, address text, number picker, map wrapper and description text are only
    // stored; they get no listener and need nothing in unbind beyond nulling.
    target.collapseAddressView = Utils.castView(
        Utils.findRequiredView(source, R.id.address_collapse_view, "field 'collapseAddressView'"), R.id.address_collapse_view, "field 'collapseAddressView'", CollapseLinearView.class);
    target.collapseDescriptionView = Utils.castView(
        Utils.findRequiredView(source, R.id.description_collapse_view, "field 'collapseDescriptionView'"), R.id.description_collapse_view, "field 'collapseDescriptionView'", CollapseLinearView.class);
    target.collapsePhotosView = Utils.castView(
        Utils.findRequiredView(source, R.id.photos_collapse_view, "field 'collapsePhotosView'"), R.id.photos_collapse_view, "field 'collapsePhotosView'", CollapseLinearView.class);
    target.spaceAddress = Utils.castView(
        Utils.findRequiredView(source, R.id.space_address, "field 'spaceAddress'"), R.id.space_address, "field 'spaceAddress'", TextView.class);
    target.availableSpacesNumbpick = Utils.castView(
        Utils.findRequiredView(source, R.id.available_spaces_numbpick, "field 'availableSpacesNumbpick'"), R.id.available_spaces_numbpick, "field 'availableSpacesNumbpick'", MelnerioNumberPicker.class);
    view = Utils.findRequiredView(source, R.id.voice_update_btn, "field 'voiceUpdateBtn' and method 'onVoiceUpdateClicked'");
    target.voiceUpdateBtn = Utils.castView(view, R.id.voice_update_btn, "field 'voiceUpdateBtn'", ImageButton.class);
    voiceUpdateView = view;
    view.setOnClickListener(new VoiceUpdateClickListener(target));
    view = Utils.findRequiredView(source, R.id.add_photo, "field 'addPhotoBtn' and method 'onAddPhotoClick'");
    target.addPhotoBtn = Utils.castView(view, R.id.add_photo, "field 'addPhotoBtn'", Button.class);
    addPhotoView = view;
    view.setOnClickListener(new AddPhotoClickListener(target));
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'takePhotoBtn' and method 'onTakePhotoClick'");
    target.takePhotoBtn = Utils.castView(view, R.id.take_photo, "field 'takePhotoBtn'", Button.class);
    takePhotoView = view;
    view.setOnClickListener(new TakePhotoClickListener(target));
    target.mapLayout = Utils.castView(
        Utils.findRequiredView(source, R.id.map_wrapper, "field 'mapLayout'"), R.id.map_wrapper, "field 'mapLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view_all_images, "field 'viewAllImagesBtn' and method 'onAllPhotosViewClick'");
    target.viewAllImagesBtn = Utils.castView(view, R.id.view_all_images, "field 'viewAllImagesBtn'", Button.class);
    viewAllImagesView = view;
    view.setOnClickListener(new AllPhotosViewClickListener(target));
    target.descriptionTxt = Utils.castView(
        Utils.findRequiredView(source, R.id.description, "field 'descriptionTxt'"), R.id.description, "field 'descriptionTxt'", TextView.class);
    target.collapseSpacePointsView = Utils.castView(
        Utils.findRequiredView(source, R.id.space_details_points, "field 'collapseSpacePointsView'"), R.id.space_details_points, "field 'collapseSpacePointsView'", CollapseLinearView.class);
    // This control is looked up only to attach a listener; its view is not cast or stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.clear_desc_txt, "method 'clearDescription'");
    clearDescriptionView = view;
    view.setOnClickListener(new ClearDescriptionClickListener(target));
  }

  @Override
  public void unbind() {
    BaseUpdateFragment target = this.target;
    // Reading and clearing target before any other step makes a repeated call fail fast instead of
    // reaching the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadViaWifiBtn = null;
    target.uploadBtn = null;
    target.collapseAddressView = null;
    target.collapseDescriptionView = null;
    target.collapsePhotosView = null;
    target.spaceAddress = null;
    target.availableSpacesNumbpick = null;
    target.voiceUpdateBtn = null;
    target.addPhotoBtn = null;
    target.takePhotoBtn = null;
    target.mapLayout = null;
    target.viewAllImagesBtn = null;
    target.descriptionTxt = null;
    target.collapseSpacePointsView = null;

    // Each kept view has its listener detached and is then dropped, so the views no longer refer
    // to the fragment through the listeners.
    uploadViaWifiView.setOnClickListener(null);
    uploadViaWifiView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
    voiceUpdateView.setOnClickListener(null);
    voiceUpdateView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    viewAllImagesView.setOnClickListener(null);
    viewAllImagesView = null;
    clearDescriptionView.setOnClickListener(null);
    clearDescriptionView = null;
  }
}
