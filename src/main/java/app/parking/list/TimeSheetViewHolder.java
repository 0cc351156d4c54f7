/*
 * Holds the binding of one time-sheet row, and tags the row's root view with this holder so code
 * that has only the view can get it back.
 */
package app.parking.list;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.QuadTextBaseBinding;

public final class TimeSheetViewHolder extends RecyclerView.ViewHolder
{
	public final QuadTextBaseBinding binding;
	
	public TimeSheetViewHolder(QuadTextBaseBinding binding)
	{
		super(binding.getRoot());
		this.binding = binding;
		this.binding.getRoot().setTag(this);
	}
}
