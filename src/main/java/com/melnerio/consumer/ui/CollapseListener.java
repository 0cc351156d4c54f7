/*
 * Declares no methods; CollapseAnimationListener casts its implementer to FragmentViewBinding to
 * use it.
 */
package com.melnerio.consumer.ui;

public interface CollapseListener {
}
