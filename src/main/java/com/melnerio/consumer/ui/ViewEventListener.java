/*
 * Declares no methods, so implementing it adds no obligations.
 */
package com.melnerio.consumer.ui;

public interface ViewEventListener {
}
