/*
 * Marker interface with no methods, held by AccountDetailsFragment as its callback.
 */
package com.melnerio.consumer.fragment;

public interface AccountDetailsCallback
{
}
