package com.melnerio.consumer.utils;

/**
 * Formats GPS coordinates as rational degrees, minutes and seconds.
 */
public abstract class CoordinateFormatter {

  /**
   * Shared buffer; the method is synchronized so concurrent calls never interleave their writes
   * into it.
   */
  public static final StringBuilder sb = new StringBuilder(20);

  /**
   * Returns a String containing a latitude or longitude in the form "DD/1,MM/1,SSSSS/1000".
   */
  public static final synchronized String toExifCoordinate(double coordinate) {
    // The sign is dropped and each part is truncated, not rounded. Example: -10.5 gives
    // "10/1,30/1,0/1000".
    coordinate = Math.abs(coordinate);
    int degrees = (int) coordinate;
    coordinate *= 60;
    coordinate -= degrees * 60.0d;
    int minutes = (int) coordinate;
    coordinate *= 60;
    coordinate -= minutes * 60.0d;
    int seconds = (int) (coordinate * 1000);

    sb.setLength(0);
    sb.append(degrees);
    sb.append("/1,");
    sb.append(minutes);
    sb.append("/1,");
    sb.append(seconds);
    sb.append("/1000");

    return sb.toString();
  }

}
