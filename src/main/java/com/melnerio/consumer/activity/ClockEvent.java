/*
 * Lists the two clock events, in and out, as enum constants.
 */
package com.melnerio.consumer.activity;

public enum ClockEvent {
    CLOCK_IN,
    CLOCK_OUT;

    private ClockEvent() {
    }
}
