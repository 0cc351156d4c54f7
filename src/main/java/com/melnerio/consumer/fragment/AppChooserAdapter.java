/*
 * Feeds a list of resolved activities to a row layout, each row showing the app's label and icon
 * as looked up through the package manager. getView inflates a new data-binding row, or reuses the
 * binding attached to a recycled view. It then fills the row for the item at the given position
 * and sets a pulse animation on it. The binding field holds whichever row was bound most recently.
 */
package com.melnerio.consumer.fragment;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.IconLabelBindingBase;

import com.melnerio.consumer.R;

import java.util.List;

public final class AppChooserAdapter extends ArrayAdapter<ResolveInfo> {

    public final PackageManager packageManager;
    public final AppChooserProvider provider;
    public IconLabelBindingBase binding;

    public AppChooserAdapter(AppChooserProvider provider, PackageManager packageManager, List<ResolveInfo> appList) {
        // Rows use the provider's activity as context and R.layout.row, the same layout that
        // getView inflates.
        super(provider.getActivity(), R.layout.row, appList);
        this.provider = provider;
        this.packageManager = packageManager;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        AppChooserProvider provider = this.provider;
        if (view == null) {
            binding = (IconLabelBindingBase) DataBindingUtil.inflate(provider.getActivity().getLayoutInflater(), R.layout.row, parent, false);
            view = binding.getRoot();
        } else {
            // A recycled row carries its own binding
            binding = DataBindingUtil.getBinding(view);
        }

        TextView label = binding.label;
        ResolveInfo resolveInfo = getItem(position);
        // The label and icon are loaded from the ResolveInfo through the package manager on every
        // bind; nothing is cached between binds.
        label.setText(resolveInfo.loadLabel(packageManager));

        ResolveInfo resolveInfo2 = getItem(position);
        binding.icon.setImageDrawable(resolveInfo2.loadIcon(packageManager));

        // The pulse animation is loaded and set on every bind, so recycled rows receive it again
        // as well.
        Animation animation = AnimationUtils.loadAnimation(provider.getActivity(), R.anim.pulse);
        view.setAnimation(animation);
        return view;
    }
}
