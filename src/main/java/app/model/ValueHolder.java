/*
 * Serializable holder of one Payload whose string form is the payload's own, or "null" when none
 * is set.
 */
package app.model;

import java.io.Serializable;

import app.payload.Payload;

public final class ValueHolder implements Serializable {

    public Payload payload;

    @Override
    public String toString() {
        return String.valueOf(payload);
    }
}
