/*
 * Builds one checkable filter row for a BaseSelectionFragment and registers its CheckBox in the
 * parent's map under the filter id. It keeps the row's icon and title tint in step with the box.
 * Tapping anywhere on the row toggles the box, and each change also re-evaluates the parent's
 * clear-filters button.
 */
package com.melnerio.consumer.fragment;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.melnerio.consumer.R;

import app.databinding.CheckableItemBinding;

final public class FilterItemHolder implements View.OnClickListener
{
  public final CheckableItemBinding binding;
  public final BaseSelectionFragment parent;
  
  public FilterItemHolder(BaseSelectionFragment parent, int position)
  {
    this.parent = parent;
    // Inflated against the parent's container without attaching, so the caller adds the view;
    // parent.parkingActivity and filterContainer must already be set.
    binding = ((CheckableItemBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.parkingActivity), R.layout.filter_item_layout, parent.filterContainer, false));
    binding.getRoot().setTag(this);
    binding.getRoot().setOnClickListener(this);
    if (binding.title != null) {
      binding.title.setText(((Integer)parent.getFilterLabels().get(position)).intValue());
    }
    // With no icon list the icon view is hidden; with a list but a null entry, the icon stays as
    // laid out and no initial tint is applied.
    if ((parent.getFilterIcons() == null) || (parent.getFilterIcons().get(position) == null))
    {
      if ((parent.getFilterIcons() == null) && (binding.icon != null)) {
        binding.icon.setVisibility(View.GONE);
      }
    }
    else {
      binding.icon.setImageResource(((Integer)parent.getFilterIcons().get(position)).intValue());
      updateCheckedState();
    }
    parent.checkBoxes.put(Integer.valueOf(((Integer)parent.getFilterIds().get(position)).intValue()), binding.checkBox);
    // A tap on the box itself recolours the row the same way a row click does.
    binding.checkBox.setOnCheckedChangeListener((button, isChecked) -> updateCheckedState());
  }
  
  public final void applyColor(int colorRes)
  {
    if (binding.icon.getDrawable() != null) {
      binding.icon.getDrawable().setColorFilter(new PorterDuffColorFilter(parent.getResources().getColor(colorRes), PorterDuff.Mode.MULTIPLY));
    }
    binding.title.setTextColor(parent.getResources().getColor(colorRes));
    binding.title.invalidate();
  }
  
  @Override
  public final void onClick(View view)
  {
    // setChecked also fires the checked-change listener, so the state is refreshed there and again
    // on the next line.
    CompoundButton checkBox = binding.checkBox;
    checkBox.setChecked(!checkBox.isChecked());
    updateCheckedState();
  }
  
  public final void updateCheckedState()
  {
    parent.updateApplyAlpha();
    if (binding.checkBox.isChecked()) {
      // Checked rows take the amenity colour and unchecked rows the filter colour, on both title
      // and icon.
      applyColor(R.color.amenity_porter);
    } else {
      applyColor(R.color.filter);
    }
  }
}
