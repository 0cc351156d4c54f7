package com.melnerio.consumer;

import com.melnerio.consumer.activity.MainActivity;

import events.EventListener;

import java.util.ArrayList;

/**
 * Holds the registered listeners.
 */
public final class ListenerRegistry {

	public final static ArrayList<EventListener> listeners = new ArrayList<>();
	public static boolean initialized;

	{
		// every new instance registers the main activity's listener
		listeners.add(MainActivity.noOpListener);
	}
}
