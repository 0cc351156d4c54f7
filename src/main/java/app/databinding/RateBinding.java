package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Binding for a rate row: text in slot 1, fine print in slot 2, cost in slot 3.
 */
public final class RateBinding extends RateBaseBinding {

	public long dirtyFlags;
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.rate_text, 1);
		viewIds.put(R.id.rate_fine_print, 2);
		viewIds.put(R.id.rate_cost, 3);
	}

	public RateBinding(View root) {
		this(root, mapBindings(root, 4, null, viewIds));
	}

	// Receives the views mapped once by the public constructor.
	private RateBinding(View root, Object[] bindings) {
		// The slots are passed in reverse. The cost becomes firstTextView and the text becomes
		// thirdTextView.
		super(null, root, (RobotoTextView)bindings[3], (RobotoTextView)bindings[2], (RobotoTextView)bindings[1]);

		// Starts fully dirty. The invalidateAll call below then narrows this to the single bit.
		this.dirtyFlags = -1l;

		((LinearLayout)bindings[0]).setTag(null);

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
				// Keeps one pending bit, so hasPendingBindings stays true until executeBindings clears it.
				this.dirtyFlags = 0x1L;
		}
		this.requestRebind();
	}
}
