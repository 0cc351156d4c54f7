/*
 * Serves as the click handler for the buttons of an update screen, with the action code given to
 * the constructor choosing what a click does. Depending on that code, it clears the description,
 * picks an image, submits the update as a draft or in full, opens the image list, starts voice
 * input, or checks the location permission. Every call goes to the BaseUpdateFragment passed in.
 */
package com.melnerio.consumer.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melnerio.consumer.R;

public final class UpdateFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final BaseUpdateFragment fragment;

    public UpdateFragmentClickListener(BaseUpdateFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                fragment.binding.descriptionField.setText("");
                break;
            case 1:
                fragment.pickImage(BaseUpdateFragment.PickerType.TYPE_IMAGE);
                break;
            case 2:
                fragment.pickImage(BaseUpdateFragment.PickerType.TYPE_PHOTO);
                break;
            case 3:
                fragment.validateAndSubmit(true);
                break;
            // Codes 4 and 5 both run a full, non-draft submission.
            case 4:
                fragment.validateAndSubmit(false);
                break;
            case 5:
                fragment.validateAndSubmit(false);
                break;
            case 6: {
                Fragment imagesFragment = new UpdateImagesFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("images", fragment.images);
                bundle.putStringArrayList("originalImagesPaths", fragment.originalImagesPaths);
                bundle.putStringArrayList("thumbImagesPaths", fragment.thumbImagesPaths);
                imagesFragment.setArguments(bundle);
                // Request code 126 routes the image screen's result back to this update fragment
                // through its target-fragment link.
                imagesFragment.setTargetFragment(fragment, 126);
                FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.update_wrapper, imagesFragment, null);
                // Putting the transaction on the back stack lets Back bring the update screen back
                // in place of the images screen.
                transaction.addToBackStack("e1");
                transaction.commit();
                break;
            }
            case 7: {
                // Free-form speech recognition; the recognized text comes back to the voice
                // handler's fragment under request code 10101.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                ((BaseUpdateFragment) fragment.voiceHandler.fragment).startActivityForResult(intent, 10101);
                break;
            }
            // Any code not listed above, including negative ones, triggers the location permission
            // check.
            default:
                fragment.checkLocationPermission();
                break;
        }
    }
}
