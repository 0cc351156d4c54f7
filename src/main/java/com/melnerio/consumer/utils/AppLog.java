package com.melnerio.consumer.utils;

import logging.Logger;
import logging.LoggerFactory;

/**
 * Holds the shared application logger.
 */
public abstract class AppLog {

    public static final Logger log = LoggerFactory.getLogger(AppLog.class);
}
