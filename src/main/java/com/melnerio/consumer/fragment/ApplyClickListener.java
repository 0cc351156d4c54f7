/*
 * Passes the view received in its a override straight to the held UpdateImagesFragment's
 * onApplyClick handler.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import q2.b_2;

public final class ApplyClickListener extends b_2 {

    public final UpdateImagesFragment fragment;

    public ApplyClickListener(UpdateImagesFragment target) {
        this.fragment = target;
    }

    @Override
    public final void a(View v) {
        fragment.onApplyClick(v);
    }

}
