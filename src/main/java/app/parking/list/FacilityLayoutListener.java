/*
 * Runs as a global-layout callback because it needs the laid-out widths of the row and its button.
 * Icons are placed in the order of the facility's amenity list; the adapter's activity supplies
 * the context for the new views and the tint colour, and the holder supplies the row's views.
 */
package app.parking.list;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.R;
import com.melnerio.consumer.beans.facility.Facility;
import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Adds a facility's amenity icons to its row once the row is laid out, until the next icon would
 * overflow the space left beside the price or reserve button; then an ellipsis. Runs once.
 */
public final class FacilityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ParkingLotAdapter adapter;
    public final Facility facility;
    public final ParkingLotViewHolder holder;

    public FacilityLayoutListener(ParkingLotAdapter adapter, Facility facility, ParkingLotViewHolder holder) {
        this.adapter = adapter;
        this.facility = facility;
        this.holder = holder;
    }

    @Override
    public void onGlobalLayout() {
        LinearLayout layout = holder.binding.facilityLayout;
        // A reservable facility shows the reserve button and any other shows the rate text;
        // whichever one it is, its width comes off the free space.
        int buttonWidth = (facility.isReservable() ? holder.binding.reserveButton : holder.binding.rateText).getWidth();
        int width = layout.getWidth() - buttonWidth;
        int slots = 1;
        float pixels = AppConstants.dp1;
        for (int i = 0; i < facility.amenities.size(); ++i) {
            // Amenities with no icon (resource 0) are skipped before the slot count grows, so they
            // take no room.
            int resourceId = facility.findAmenityResourseById(facility.amenities.get(i).id, true);
            if (resourceId == 0) {
                continue;
            }
            ImageView amenity = new ImageView(adapter.activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (20.0F * pixels), (int) (20.0F * pixels));
            int marginPx = (int) (2.0F * pixels);
            params.setMargins(marginPx, 0, marginPx, 0);
            amenity.setLayoutParams(params);
            amenity.setScaleType(ImageView.ScaleType.CENTER_CROP);
            amenity.setImageResource(resourceId);
            amenity.getDrawable().setColorFilter(new PorterDuffColorFilter(adapter.activity.getResources().getColor(R.color.amenity_porter), PorterDuff.Mode.SRC_ATOP));
            // Each icon slot is 20 units plus 2 units of margin on each side; with dp1 at 2.0 that
            // is ceil(8 + 40) = 48 px. The count starts at 1 and is raised before the test, so the
            // first icon needs 96 px and the n-th needs 48·(n+1), which always leaves one slot
            // free for the ellipsis.
            if (width < (int) Math.ceil(pixels * 4.0F + (int) (20.0F * pixels)) * ++slots) {
                RobotoTextView ellipsis = new RobotoTextView(adapter.activity);
                LinearLayout.LayoutParams dotsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                dotsParams.setMargins(marginPx, 0, 0, 0);
                ellipsis.setLayoutParams(dotsParams);
                ellipsis.setText("...");
                layout.addView(ellipsis);
                break;
            }
            layout.addView(amenity);
        }
        // Without this, every later layout pass of the row would append the icons again.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
