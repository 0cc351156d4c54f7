/*
 * Empty marker interface with no methods; implementing it adds no behavior.
 */
package com.melnerio.consumer.service;

public interface ServiceMarker {
	
}
