/*
 * Holds a fragment and a view together in an object typed as CollapseListener; it stores both and
 * declares no methods of its own.
 */
package com.melnerio.consumer.fragment;

import android.view.View;

import com.melnerio.consumer.ui.CollapseListener;

public final class FragmentViewBinding implements CollapseListener {

    public final View view;
    public final BaseUpdateFragment fragment;

    public FragmentViewBinding(BaseUpdateFragment frag, View v) {
        fragment = frag;
        view = v;
    }
}
