/*
 * Gives a RecyclerView a header inflated from timesheet_header. It reserves headerOffset pixels
 * above adapter position 0. Over the list, it draws that header just above the child with the
 * lowest adapter position, but never higher than the list's top edge. The header is inflated and
 * measured on the first onDrawOver and reused afterwards.
 */
package com.melnerio.consumer.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnerio.consumer.R;

/**
 * Draws a pinned header above the list
 */
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in px above adapter position 0; e.g. when it equals the header's height, the header sits
     * at y 0 while item 0 is at the top.
     */
    public final int headerOffset;
    /**
     * Created lazily and measured once, against the list's size at the first draw.
     */
    public View headerView;

    public SpacingItemDecoration(int headerOffset) {
        this.headerOffset = headerOffset;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getAdapterPosition returns NO_POSITION (-1) for an item that is being removed, and such
        // an item gets no offset.
        RecyclerView.ViewHolder child = parent.getChildViewHolder(view);

        // Add top offset only for the first item
        if (child != null && child.getAdapterPosition() == 0)
            outRect.top = this.headerOffset;
    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Initialize the header view.
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.timesheet_header, parent, false);

            // Fixed layout size
            int specWidth = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            // The height is unconstrained so the header takes its natural height, while the width
            // is fixed to the list's width.
            int childHeight = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            // The child specs account for the list's padding and the header's own layout width and
            // height.
            int childWidth = ViewGroup.getChildMeasureSpec(specWidth, parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width);
            childHeight = ViewGroup.getChildMeasureSpec(childHeight, parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height);
            headerView.measure(childWidth, childHeight);
            // The header is laid out at the origin; drawing places it by translating the canvas.
            headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
        }

        View topChild = null;
        // Starts above any real position, so the first child visited replaces it.
        int topChildPosition = 1000000;

        // Find the child with the lowest adapter position
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            int position;
            if (holder != null) {
                position = holder.getAdapterPosition();
            } else {
                // A -1 position, from a missing holder or an item being removed, is lower than any
                // real position, so such a child is chosen.
                position = -1;
            }

            if (topChildPosition > position) {
                topChild = child;
                topChildPosition = position;
            }
        }

        if (topChild != null) {
            // Push the header up as the top child scrolls under it
            int top = Math.max(0, topChild.getTop() - headerView.getHeight());

            // save and restore keep the translation from shifting later drawing on this canvas.
            c.save();
            c.translate(0, top);
            headerView.draw(c);
            c.restore();
        }
    }
}
