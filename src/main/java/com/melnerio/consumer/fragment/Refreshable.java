/*
 * Declares a single no-argument refresh callback for implementers to define.
 */
package com.melnerio.consumer.fragment;

public interface Refreshable {

	void refresh();
}
