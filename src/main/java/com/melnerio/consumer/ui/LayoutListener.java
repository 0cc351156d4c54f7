/*
 * Finishes setting up a CollapseLinearView after its first global layout. It takes child 0 as the
 * header wrapper and child 1 as the content, and adds tinted down and up arrow icons to the
 * header. It then applies the state in isExpanded and matches the arrows to the content's
 * visibility. Finally it unregisters itself, so this runs once, and makes the header clickable.
 */
package com.melnerio.consumer.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CollapseLinearView collapseView;
    public final Context context;

    public LayoutListener(CollapseLinearView collapseView, Context context) {
        this.collapseView = collapseView;
        this.context = context;
    }

    @Override
    public final void onGlobalLayout() {
        // Adds the collapse/expand arrows to the header once the view has been laid out
        CollapseLinearView collapseView = this.collapseView;
        // Child 0 must be a ViewGroup, since both arrows are added to it.
        collapseView.wrapper = (ViewGroup) collapseView.getChildAt(0);
        Context context = this.context;
        ImageView imageView = new ImageView(context);
        collapseView.collapseArrow = imageView;
        imageView.setImageResource(R.drawable.ic_keyboard_arrow_down_white_36dp);
        collapseView.collapseArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 40 times AppConstants.dp1, truncated; e.g. 80 when dp1 is 2.0.
        int dp40 = (int) (40.0f * AppConstants.dp1);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp40, dp40);
        // Pins the arrow to the header's right edge.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        collapseView.collapseArrow.setLayoutParams(layoutParams);
        // SRC_ATOP tints only the icon's drawn pixels with the grey colour, so the arrow keeps its
        // shape.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        collapseView.collapseArrow.setColorFilter(new PorterDuffColorFilter(collapseView.getResources().getColor(R.color.dark_gray_text), mode));
        // The collapse arrow starts hidden.
        collapseView.collapseArrow.setVisibility(View.GONE);
        ViewGroup viewGroup = collapseView.wrapper;
        viewGroup.addView(collapseView.collapseArrow);
        ImageView imageView2 = new ImageView(context);
        collapseView.expandArrow = imageView2;
        imageView2.setImageResource(R.drawable.ic_keyboard_arrow_up_white_36dp);
        collapseView.expandArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The expand arrow reuses the same params object, so both arrows share size and right
        // alignment, and a change to one's params changes the other's.
        collapseView.expandArrow.setLayoutParams(layoutParams);
        collapseView.expandArrow.setColorFilter(new PorterDuffColorFilter(collapseView.getResources().getColor(R.color.dark_gray_text), mode));
        collapseView.wrapper.addView(collapseView.expandArrow);
        // Child 1 must be a ViewGroup; it is assigned before expand() or collapse() is called.
        collapseView.content = (ViewGroup) collapseView.getChildAt(1);
        if (collapseView.isExpanded) {
            collapseView.expand();
        } else {
            collapseView.collapse();
        }
        // The arrows follow the content's state after expanding or collapsing.
        CollapseLinearView.updateArrows(collapseView, collapseView.content.getVisibility() == View.VISIBLE);
        // Without this removal, every later layout pass would add another pair of arrows.
        collapseView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Header clicks go to a MergedClickListener that holds this listener.
        collapseView.wrapper.setOnClickListener(new com.google.android.material.textfield.MergedClickListener(this, 9));
    }
}
