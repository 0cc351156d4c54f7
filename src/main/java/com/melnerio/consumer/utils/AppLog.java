/*
 * Holds one shared SLF4J logger, named after AppLog, for static use.
 */
package com.melnerio.consumer.utils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AppLog {

    public static final Logger log = LoggerFactory.getLogger(AppLog.class);
}
