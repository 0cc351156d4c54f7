package com.melnerio.consumer.ui;

/**
 * Declares no methods, so implementers gain no behaviour from it.
 */
public interface TextFormatter {
}
