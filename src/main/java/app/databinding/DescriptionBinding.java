package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Binding for a layout holding a single description view in slot 1. Slot 0 holds the root
 * LinearLayout.
 */
public final class DescriptionBinding extends TextBindingBase {

	public long dirtyFlags;
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.description, 1);
	}

	public DescriptionBinding(View root) {
		// Two slots are needed: the root plus the one mapped id.
		this(root, mapBindings(root, 2, null, viewIds));
	}

	// Receives the views mapped once by the public constructor.
	private DescriptionBinding(View root, Object[] bindings) {
		super(null, root, (RobotoTextView)bindings[1]);

		// Starts fully dirty so that hasPendingBindings is true until the first clear.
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
				// Marks a rebind as pending and then hands off to requestRebind.
				this.dirtyFlags = 0x1L;
		}
		this.requestRebind();
	}
}
