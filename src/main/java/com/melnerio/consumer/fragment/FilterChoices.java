/*
 * Builds an ordered list of four filter string resource ids for parking type 1. Any other type
 * gets the plain integers 1, 2, 3 and 4 instead of resource ids.
 */
package com.melnerio.consumer.fragment;

import com.melnerio.consumer.R;

import java.util.ArrayList;

public final class FilterChoices extends ArrayList<Integer> {

    public FilterChoices(int parkingType) {
        switch (parkingType) {
            case 1:
				add(R.string.filter_free);
				add(R.string.filter_metered);
				add(R.string.filter_overnight);
				add(R.string.filter_residential);
                break;
            default:
                add(1);
                add(2);
                add(3);
                add(4);
        }
    }
}
