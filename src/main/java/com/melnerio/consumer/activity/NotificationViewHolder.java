/*
 * Holds the data binding for one notification row and tags the row's root view with this holder,
 * so code that has only the view can get the holder back.
 */
package com.melnerio.consumer.activity;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ScrollTextBaseBinding;

public final class NotificationViewHolder extends RecyclerView.ViewHolder {

    public final ScrollTextBaseBinding binding;

    public NotificationViewHolder(ScrollTextBaseBinding scrollTextBaseBinding) {
        super(scrollTextBaseBinding.getRoot());
        this.binding = scrollTextBaseBinding;
        scrollTextBaseBinding.getRoot().setTag(this);
    }
}
