/*
 * Binds a checkbox row by mapping its views once into an array and passing three of them to
 * CheckableItemBinding, with pending work kept in a flag word. The constructor sets every flag,
 * tags the root, then invalidateAll leaves one bit; executeBindings clears it without writing to
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class CheckboxItemBinding extends CheckableItemBinding {

	public long dirtyFlags;
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		// Each value is a slot in the array from mapBindings; slot 0 is the root, which is why the
		// count passed below is 4.
		viewIds.put(R.id.icon, 1);
		viewIds.put(R.id.title, 2);
		viewIds.put(R.id.checkbox, 3);
	}

	public CheckboxItemBinding(View root) {
		this(root, mapBindings(root, 4, null, viewIds));
	}

	// Receives the views mapped once by the public constructor.
	private CheckboxItemBinding(View root, Object[] bindings) {
		super(null, root, (CheckBox)bindings[3], (ImageView)bindings[1], (RobotoTextView)bindings[2]);

		// All bits are set so the views count as unbound until invalidateAll runs.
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
				this.dirtyFlags = 0x1L;
		}
		this.requestRebind();
	}
}
