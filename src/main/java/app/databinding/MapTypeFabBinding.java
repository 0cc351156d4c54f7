package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

/**
 * Binding for a layout with a toggle button, a title and a description. The view ids map to slots
 * 1 to 3, and slot 0 holds the root RelativeLayout.
 */
public final class MapTypeFabBinding extends FabBindingBase {

	public long dirtyFlags;
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		viewIds.put(R.id.map_type_toggle, 1);
		viewIds.put(R.id.title, 2);
		viewIds.put(R.id.description, 3);
	}

	public MapTypeFabBinding(View root) {
		// The 4 here is the slot count. It must stay one more than the highest index put in
		// viewIds.
		this(root, mapBindings(root, 4, null, viewIds));
	}

	// Receives the views mapped once by the public constructor.
	private MapTypeFabBinding(View root, Object[] bindings) {
		super(null, root, (FloatingActionButton)bindings[1]);
		RobotoTextView description = (RobotoTextView)bindings[3];
		RobotoTextView title = (RobotoTextView)bindings[2];

		// All bits are set so that every binding counts as pending until invalidateAll runs.
		this.dirtyFlags = -1l;

		((RelativeLayout)bindings[0]).setTag(null);

		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public final void executeBindings() {
		synchronized(this) {
				// Everything is marked clean. hasPendingBindings then reports false until invalidateAll runs again.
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
