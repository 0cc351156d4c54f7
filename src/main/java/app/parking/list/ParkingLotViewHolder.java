package app.parking.list;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ParkingLotItemBinding;

/**
 * A row of the parking list; the row view keeps the holder as its tag.
 */
public final class ParkingLotViewHolder extends RecyclerView.ViewHolder {
    public final ParkingLotItemBinding binding;

    public ParkingLotViewHolder(ParkingLotItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Tagging the root lets code that holds only the row view get its holder back with getTag.
        binding.getRoot().setTag(this);
    }
}
