package com.melnerio.consumer.utils;

/**
 * Search logger.
 */
public abstract class SearchLog {

  public static final ra.b_2 log = ra.c_2.b(SearchLog.class);
}
