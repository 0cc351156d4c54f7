/*
 * Handles dialog button clicks for three fragments and ignores the which argument. kind picks the
 * action and decides which types fragment and data are cast to. Kind 0 purges saved updated spaces
 * that fall inside a time bucket and announces the change by broadcast. Kind 1 deletes one chosen
 * image from UpdateImagesFragment. Any other kind appends a construction note to
 * ConstructionFragment's description field.
 */
package com.melnerio.consumer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import animation.ImageRemovalListener;

import com.melnerio.consumer.beans.ChosenImage;
import com.melnerio.consumer.beans.TimeBucket;
import com.melnerio.consumer.fragment.BaseUpdateFragment;
import com.melnerio.consumer.fragment.ConstructionFragment;
import com.melnerio.consumer.fragment.UpdateImagesFragment;
import com.melnerio.consumer.preferences.UpdatedSpacesPreferences;

import java.io.File;
import java.util.Iterator;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final Object data;
    public final Fragment fragment;

   public DialogConfirmListener(Fragment fragment, Object data, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
        case 0:
            TimeBucketFilterActivity.TimeBucketFilterFragment tbff = (TimeBucketFilterActivity.TimeBucketFilterFragment)this.fragment;
            TimeBucket tb = (TimeBucket)this.data;
            // Removing through the iterator rather than the list avoids a
            // ConcurrentModificationException during the scan. Every space whose save date the
            // bucket contains is dropped.
            Iterator iterator = UpdatedSpacesPreferences.updatedSpaces.iterator();

            while(iterator.hasNext()) {
                UpdatedSpacesPreferences.UpdatedSpace us = (UpdatedSpacesPreferences.UpdatedSpace)iterator.next();
                if(tb.containsDate(us.saveDate)) {
                    iterator.remove();
                }
            }

            // The pruned list is saved and the filters are rebound before the two broadcasts go
            // out. TimeBucketFilterActivity.instance must be non-null here.
            com.google.gson.internal.AppSettings.saveSettings(TimeBucketFilterActivity.instance);
            tbff.bindFilters();
            androidx.localbroadcastmanager.content.LocalBroadcastManager lbc = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(TimeBucketFilterActivity.instance);
            lbc.sendBroadcast((new Intent("INTERNAL_MODE_STATE_CHANGED")).putExtra("recount", true));
            lbc.sendBroadcast(new Intent("com.melnerio.consumer.settings_changed"));
            break;
        case 1:
            UpdateImagesFragment objectFragment = (UpdateImagesFragment)this.fragment;
            View view = (View)this.data;
            // data is the tapped view. Three parent steps reach the row that sits directly in
            // imagesPool. Its index there is also the image's index in images, originalImagePaths
            // and thumbnailPaths, so all four must stay in the same order.
            view = (View) view.getParent().getParent().getParent();
            int indexOfChild = objectFragment.binding.imagesPool.indexOfChild(view);
            // The row slides down 100 pixels and fades out over one second. ImageRemovalListener
            // is given the same index.
            objectFragment.binding.imagesPool.getChildAt(indexOfChild).animate().translationY(100.0F).alpha(0.0F).setDuration(1000L).setListener(new ImageRemovalListener(objectFragment, indexOfChild));
            ChosenImage image = (ChosenImage)objectFragment.images.remove(indexOfChild);
            // Both image files are removed from disk before the two path lists drop their entry at
            // the same index.
            new File(image.getThumbnailPath()).delete();
            new File(image.getOriginalPath()).delete();
            objectFragment.originalImagePaths.remove(indexOfChild);
            objectFragment.thumbnailPaths.remove(indexOfChild);
            objectFragment.binding.applyChangesButton.setEnabled(true);
            break;
        default:
            ConstructionFragment constructionFragment = (ConstructionFragment)this.fragment;
            TextView textView = (TextView)this.data;
            // A "; " separator is added only when one of the four conditions below will append
            // text and the field already holds something.
            if(constructionFragment.constructionEndsOnDate || constructionFragment.constructionEndUnknown || constructionFragment.constructionEnded
                    || BaseUpdateFragment.isSwitchOn(constructionFragment.binding3.constructionImage)) {
                if(!constructionFragment.binding.descriptionField.getText().toString().isEmpty()) {
                    constructionFragment.binding.descriptionField.append("; ");
                }
            }
            // The first matching flag wins, and an end date is read from the TextView passed as
            // data. For example, with constructionEnded set and the field holding "No parking",
            // the result is "No parking; Construction has ended".
            if(constructionFragment.constructionEndsOnDate) {
                constructionFragment.binding.descriptionField.append("Construction: End Date:" + textView.getText().toString());
            } else if(constructionFragment.constructionEndUnknown) {
                constructionFragment.binding.descriptionField.append("Construction: End Date: Unknown");
            } else if(constructionFragment.constructionEnded) {
                constructionFragment.binding.descriptionField.append("Construction has ended");
            } else if(BaseUpdateFragment.isSwitchOn(constructionFragment.binding3.constructionImage)) {
                constructionFragment.binding.descriptionField.append("Construction:");
            }
        }

    }
}
