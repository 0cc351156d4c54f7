/*
 * Cancel listener that does nothing, so cancelling a dialog changes no state.
 */
package com.melnerio.consumer.fragment;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {

    }

}
