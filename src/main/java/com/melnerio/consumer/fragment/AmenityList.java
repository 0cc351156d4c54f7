/*
 * Builds one of three 26-entry integer lists that line up by position: drawable icons, numeric
 * amenity ids, or string resources for labels. The constructor argument picks the list, and the
 * switch appends that list's entries in a fixed order. Reordering or inserting an entry in one
 * case therefore shifts its pairing with the other two.
 */
package com.melnerio.consumer.fragment;

import com.melnerio.consumer.R;

import java.util.ArrayList;

public final class AmenityList extends ArrayList<Integer> {
    /**
     * The argument 1 selects ids and 2 selects labels; 0 and every other value fall to default and
     * build the icon list.
     */
    public AmenityList(int resId) {
        super();
        switch (resId) {
            default:
                // Icon slots hold null where an amenity has no drawable. Position 0 pairs with id
                // 223 and the opened label, so readers of this list must accept null entries.
                add(null);
                add(R.drawable.amenity_ccaccepted);
                add(R.drawable.amenity_ev_charger);
                add(R.drawable.amenity_handicapped);
                add(R.drawable.amenity_shutle);
                add(R.drawable.amenity_validation);
                add(R.drawable.amenity_zipcar);
                add(R.drawable.amenity_carwash);
                add(R.drawable.amenity_covered);
                add(R.drawable.amenity_venue_official);
                add(R.drawable.amenity_in_out);
                add(R.drawable.amenity_247);
                add(R.drawable.amenity_7ftclearence);
                add(R.drawable.amenity_tailgating_permitted);
                add(R.drawable.amenity_unobstructed);
                add(R.drawable.amenity_printed_pass);
                add(R.drawable.amenity_rv_parking);
                add(R.drawable.amenity_restrooms);
                // Positions 18 to 25 have no icon; they pair with ids 20 to 27 and with the labels
                // from women and family parking through the guidance system.
                add(null);
                add(null);
                add(null);
                add(null);
                add(null);
                add(null);
                add(null);
                add(null);
                break;

            // Each id sits at the same index as its icon and label, and the ids are not in numeric
            // order; for example, index 1 pairs id 18 with the credit-card icon and label.
            case 1:
                add(223);
                add(18);
                add(4);
                add(7);
                add(6);
                add(8);
                add(3);
                add(5);
                add(9);
                add(17);
                add(11);
                add(10);
                add(19);
                add(15);
                add(13);
                add(12);
                add(14);
                add(16);
                add(20);
                add(21);
                add(22);
                add(23);
                add(24);
                add(25);
                add(26);
                add(27);
                break;

            // Label string resources, in the same order as the icons and ids.
            case 2:
                add(R.string.opened);
                add(R.string.cc_accepted);
                add(R.string.ev_charger);
                add(R.string.handicapped_spaces);
                add(R.string.airport_shuttle);
                add(R.string.validation);
                add(R.string.zip_car);
                add(R.string.car_wash);
                add(R.string.covered_parking);
                add(R.string.venue_official);
                add(R.string.in_out);
                add(R.string.open247);
                add(R.string.over7ft_clearance);
                add(R.string.tailgating_permitted);
                add(R.string.unobstructed);
                add(R.string.printed_pass_required);
                add(R.string.rv_parking);
                add(R.string.restrooms);
                add(R.string.women_family_parking);
                add(R.string.semi_parking);
                add(R.string.video_monitoring);
                add(R.string.bicycle_parking);
                add(R.string.onsite_elevator);
                add(R.string.parking_lighting);
                add(R.string.pay_and_display);
                add(R.string.guidance_system);
                break;
        }
    }
}
