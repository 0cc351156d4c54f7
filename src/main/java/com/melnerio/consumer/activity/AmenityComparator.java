/*
 * Orders parkable amenities by the integer that the activity's facility returns for each amenity
 * id, with the highest value first.
 */
package com.melnerio.consumer.activity;

import com.melnerio.consumer.beans.parkable.Parkable;

import java.util.Comparator;

public final class AmenityComparator implements Comparator {
   public final ParkableDetailsActivity activity;

   public AmenityComparator(ParkableDetailsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final int compare(Object first, Object second) {
      Parkable.Amenity amenity = (Parkable.Amenity)first;
      Parkable.Amenity otherAmenity = (Parkable.Amenity)second;
      ParkableDetailsActivity activity = this.activity;
      // Comparing the second amenity's value to the first's reverses natural order: for values 3
      // and 5 the result is 5.compareTo(3) > 0, so the first amenity sorts after the second.
      return Integer.valueOf(activity.facility.findAmenityResourseById(otherAmenity.id, false)).compareTo(Integer.valueOf(activity.facility.findAmenityResourseById(amenity.id, false)));
   }
}
