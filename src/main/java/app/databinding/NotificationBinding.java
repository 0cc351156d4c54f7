/*
 * Binds a notification card by mapping its title, scroll, message and date views into a five-slot
 * array and passing them to ScrollTextBaseBinding, with the dirty-flag cycle of all set, narrowed
 * to one bit, then cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class NotificationBinding extends ScrollTextBaseBinding {

	public long dirtyFlags;
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.title, 1);
		viewIds.put(R.id.scroll, 2);
		viewIds.put(R.id.message, 3);
		viewIds.put(R.id.date, 4);
	}

	public NotificationBinding(View root) {
		this(root, mapBindings(root, 5, null, viewIds));
	}

	// Receives the views mapped once by the public constructor.
	private NotificationBinding(View root, Object[] bindings) {
		// The base wants date, message, scroll, title, so slots go 4, 3, 2, 1, the reverse of
		// their viewIds order.
		super(null, root, (RobotoTextView)bindings[4], (RobotoTextView)bindings[3], (ScrollView)bindings[2], (RobotoTextView)bindings[1]);

		this.dirtyFlags = -1l;

		((CardView)bindings[0]).setTag(null);

		// Tags the root with this binding before invalidateAll requests the first rebind.
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
				this.dirtyFlags = 0l;
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized(this) {
				this.dirtyFlags = 0x1L;
		}
		this.requestRebind();
	}
}
