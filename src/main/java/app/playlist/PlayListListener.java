/*
 * On begin, replaces the item list and registers itself once in the manager's listener list,
 * reporting a duplicate registration through manager.error; on end, it removes itself from that
 * list.
 */
package app.playlist;

import handlers.PlayListEventListener;

import parser.PlayListManager;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.helpers.AttributesImpl;

public final class PlayListListener extends PlayListEventListener
{
	public ArrayList items;
	
	@Override
	public final void begin(PlayListManager manager, String name, AttributesImpl attributes)
	{
		// Each begin discards items gathered earlier.
		this.items = new ArrayList();
		
		List listeners = manager.listeners;
		if (!listeners.contains(this)) {
			listeners.add(this);
		} else {
			manager.error("InPlayListener " + this + " has been already registered");
		}
	}

	@Override
	public final void end(PlayListManager manager, String xmlns)
	{
		manager.listeners.remove(this);
		manager.stack.peek();
	}
}
