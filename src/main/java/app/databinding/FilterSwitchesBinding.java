/*
 * Binds the filter switches layout by mapping its nineteen views once into a twenty-slot array and
 * handing eighteen of them to FilterSwitchesBaseBinding as switch, clear button and title triples.
 * It starts with every flag set, invalidateAll narrows them to one bit and requests a rebind, and
 * executeBindings clears them with no writes to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoButton;
import com.melnerio.consumer.ui.RobotoTextView;

public final class FilterSwitchesBinding extends FilterSwitchesBaseBinding {

	public long dirtyFlags;
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		// Each filter takes three consecutive slots, title, clear button, switch; slot 0 is the
		// root, so mapBindings below gets 20.
		viewIds.put(R.id.filters_list, 1);
		viewIds.put(R.id.filter_mt_6am_12pm_title, 2);
		viewIds.put(R.id.filter_mt_6am_12pm_clear, 3);
		viewIds.put(R.id.filter_mt_6am_12pm, 4);
		viewIds.put(R.id.filter_mt_12pm_6pm_title, 5);
		viewIds.put(R.id.filter_mt_12pm_6pm_clear, 6);
		viewIds.put(R.id.filter_mt_12pm_6pm, 7);
		viewIds.put(R.id.filter_mt_6pm_12am_title, 8);
		viewIds.put(R.id.filter_mt_6pm_12am_clear, 9);
		viewIds.put(R.id.filter_mt_6pm_12am, 10);
		viewIds.put(R.id.filter_fs_6am_12pm_title, 11);
		viewIds.put(R.id.filter_fs_6am_12pm_clear, 12);
		viewIds.put(R.id.filter_fs_6am_12pm, 13);
		viewIds.put(R.id.filter_fs_12pm_6pm_title, 14);
		viewIds.put(R.id.filter_fs_12pm_6pm_clear, 15);
		viewIds.put(R.id.filter_fs_12pm_6pm, 16);
		viewIds.put(R.id.filter_fs_6pm_12am_title, 17);
		viewIds.put(R.id.filter_fs_6pm_12am_clear, 18);
		viewIds.put(R.id.filter_fs_6pm_12am, 19);
	}

	public FilterSwitchesBinding(View root) {
		this(root, mapBindings(root, 20, null, viewIds));
	}

	// Receives the views mapped once by the public constructor.
	private FilterSwitchesBinding(View root, Object[] bindings) {
		// Slots are regrouped into the base order: fs afternoon is switch 16, clear 15, title 14,
		// from the filter_fs_12pm_6pm ids, and mt evening, the last triple, is 10, 9, 8.
		super(null, root, (Switch)bindings[16], (RobotoButton)bindings[15], (RobotoTextView)bindings[14], (Switch)bindings[13], (RobotoButton)bindings[12], (RobotoTextView)bindings[11], (Switch)bindings[19], (RobotoButton)bindings[18], (RobotoTextView)bindings[17], (Switch)bindings[7], (RobotoButton)bindings[6], (RobotoTextView)bindings[5], (Switch)bindings[4], (RobotoButton)bindings[3], (RobotoTextView)bindings[2], (Switch)bindings[10], (RobotoButton)bindings[9], (RobotoTextView)bindings[8]);
		LinearLayout filtersList = (LinearLayout)bindings[1];

		// All bits are set until invalidateAll reduces them to the one pending flag.
		this.dirtyFlags = -1l;

		((RelativeLayout)bindings[0]).setTag(null);

		// The tag on the root points back to this binding object.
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
