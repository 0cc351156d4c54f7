/*
 * Binds a filter layout of six time-slot rows in two groups, mt and fs, each with a morning,
 * afternoon and evening row plus a title. Views are mapped once into a fourteen-slot array and the
 * six rows go to FilterLayoutBaseBinding. Flags start all set, invalidateAll narrows them to one
 * bit before requesting a rebind, and executeBindings clears them without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnerio.consumer.R;
import com.melnerio.consumer.ui.RobotoTextView;

public final class FilterLayoutBinding extends FilterLayoutBaseBinding {

	public long dirtyFlags;
	public static final SparseIntArray viewIds;

	static {
		viewIds = new SparseIntArray();
		// Slots run 1 to 13, with each row followed by its title; slot 0 is the root, so
		// mapBindings below is told 14.
		viewIds.put(R.id.filters_list, 1);
		viewIds.put(R.id.filter_mt_6am_12pm, 2);
		viewIds.put(R.id.filter_mt_6am_12pm_title, 3);
		viewIds.put(R.id.filter_mt_12pm_6pm, 4);
		viewIds.put(R.id.filter_mt_12pm_6pm_title, 5);
		viewIds.put(R.id.filter_mt_6pm_12am, 6);
		viewIds.put(R.id.filter_mt_6pm_12am_title, 7);
		viewIds.put(R.id.filter_fs_6am_12pm, 8);
		viewIds.put(R.id.filter_fs_6am_12pm_title, 9);
		viewIds.put(R.id.filter_fs_12pm_6pm, 10);
		viewIds.put(R.id.filter_fs_12pm_6pm_title, 11);
		viewIds.put(R.id.filter_fs_6pm_12am, 12);
		viewIds.put(R.id.filter_fs_6pm_12am_title, 13);
	}

	public FilterLayoutBinding(View root) {
		this(root, mapBindings(root, 14, null, viewIds));
	}

	// Receives the views mapped once by the public constructor.
	private FilterLayoutBinding(View root, Object[] bindings) {
		// Rows are passed as slots 10, 8, 12, 4, 2, 6, that is fs afternoon, morning, evening then
		// mt afternoon, morning, evening; all are LinearLayout, so a swapped slot would still
		// compile.
		super(null, root, (LinearLayout)bindings[10], (LinearLayout)bindings[8], (LinearLayout)bindings[12], (LinearLayout)bindings[4], (LinearLayout)bindings[2], (LinearLayout)bindings[6]);
		RobotoTextView fsAfternoonTitle = (RobotoTextView)bindings[11];
		RobotoTextView fsMorningTitle = (RobotoTextView)bindings[9];
		RobotoTextView fsEveningTitle = (RobotoTextView)bindings[13];
		RobotoTextView mtAfternoonTitle = (RobotoTextView)bindings[5];
		RobotoTextView mtMorningTitle = (RobotoTextView)bindings[3];
		RobotoTextView mtEveningTitle = (RobotoTextView)bindings[7];
		LinearLayout filtersList = (LinearLayout)bindings[1];

		// Starts fully dirty. invalidateAll below keeps one bit until executeBindings clears it.
		this.dirtyFlags = -1l;

		((RelativeLayout)bindings[0]).setTag(null);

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
				// Unlike the constructor's all-bits value, this marks a single pending flag and
				// then calls requestRebind.
				this.dirtyFlags = 0x1L;
		}
		this.requestRebind();
	}
}
