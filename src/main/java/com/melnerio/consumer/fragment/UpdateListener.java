/*
 * Empty interface with no methods; AccountUpdateFragment keeps a field of this type.
 */
package com.melnerio.consumer.fragment;

public interface UpdateListener {

}
