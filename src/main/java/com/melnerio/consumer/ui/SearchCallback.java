/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.melnerio.consumer.ui;

public interface SearchCallback {

}
