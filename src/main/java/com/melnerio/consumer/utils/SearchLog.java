/*
 * Holds one shared SLF4J logger for search debug output.
 */
package com.melnerio.consumer.utils;

/**
 * Search logger.
 */
public abstract class SearchLog {

  public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(SearchLog.class);
}
