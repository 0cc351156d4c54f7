/*
 * One click handler class serves the rows of the construction-update form, and the index given at
 * construction picks what onClick does. Index 0 flips the position switch and, when it ends up on,
 * pushes a RouteMarkersFragment onto the back stack to edit the selected segment; otherwise it
 * puts the saved polylines back. Indices 6 and 7 flip the construction and permit switches and,
 * when they turn on, open a dialog whose answers go back into fields of the ConstructionFragment.
 * Every other index just toggles the clicked row's switch.
 */
package com.melnerio.consumer.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melnerio.consumer.R;
import com.melnerio.consumer.activity.DialogConfirmListener;
import com.melnerio.consumer.activity.DialogDismissListener;

import java.util.Arrays;

public final class LotFieldClickListener implements View.OnClickListener
{
    /**
     * Chosen by the caller when it wires a row; 0, 6 and 7 have their own branches, and any other
     * value, including negative ones or ones above 13, ends in toggleSwitch.
     */
    public final int index;
    /**
     * Form that owns the bindings, the parkable and the construction and permit state this
     * listener reads and changes.
     */
    public final ConstructionFragment fragment;

    public LotFieldClickListener(ConstructionFragment fragment, int num)
    {
        this.index = num;
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v)
    {
        switch (index)
        {
            case 0:
                // The switch is advanced before it is tested, so isSwitchOn sees the state after
                // this click.
                fragment.binding3.positionOrLengthImage.showNext();
                if (BaseUpdateFragment.isSwitchOn(fragment.binding3.positionOrLengthImage))
                {
                    // Open the location editor for the selected segment
                    Fragment segmentFragment = new RouteMarkersFragment();
                    Bundle args = new Bundle();
                    // The markers fragment receives the whole space bundle plus the meter and
                    // segment ids in its arguments.
                    args.putBundle("space", fragment.parkable.getBundle());
                    args.putString("pk_meter", fragment.parkable.id);
                    args.putString("pk_segment", fragment.segmentId);
                    segmentFragment.setArguments(args);
                    // Registers this form as target with request code 123, so the markers fragment
                    // can hand a result back to it.
                    segmentFragment.setTargetFragment(fragment, 123);
                    FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Replacing update_wrapper inside a back-stack entry named w0 lets the back
                    // button return to this form.
                    transaction.replace(R.id.update_wrapper, segmentFragment, null);
                    transaction.addToBackStack("w0");
                    transaction.commit();
                }
                else
                {
                    // Restore the saved polylines of the selected segment
                    fragment.meter.getSelectedSegment().polylines = fragment.originalPolylines;
                }
                // Whichever branch ran, the image is set back to index 0 after the click.
                fragment.binding3.positionOrLengthImage.setCurrentIndex(0);
                break;
            case 1:
                // Cases 1 to 5 and 8 to 13 all make this same toggle of the clicked row; only 0, 6
                // and 7 differ.
                fragment.toggleSwitch(v);
                break;
            case 2:
                fragment.toggleSwitch(v);
                break;
            case 3:
                fragment.toggleSwitch(v);
                break;
            case 4:
                fragment.toggleSwitch(v);
                break;
            case 5:
                fragment.toggleSwitch(v);
                break;
            case 6:
                // Toggle the construction switch and ask for details when it is turned on
                fragment.binding3.constructionImage.showNext();
                if (BaseUpdateFragment.isSwitchOn(fragment.binding3.constructionImage))
                {
                    // Inflate custom dialog layout
                    LayoutInflater layoutInflater = LayoutInflater.from(fragment.activity);
                    View customView = layoutInflater.inflate(R.layout.update_construction_dialog, null);

                    View comingSoonView = customView.findViewById(R.id.construction_ends_date_layout);
                    View dateView = customView.findViewById(R.id.update_construction_ends);
                    CheckBox dateCheckBox = (CheckBox) customView.findViewById(R.id.construction_end_when_chk);
                    TextView dateText = (TextView) customView.findViewById(R.id.construction_end_date);

                    View unknownView = customView.findViewById(R.id.update_construction_end_unknown);
                    CheckBox unknownCheckBox = (CheckBox) customView.findViewById(R.id.construction_end_unknown_chk);

                    View endView = customView.findViewById(R.id.update_construction_ended);
                    CheckBox endCheckBox = (CheckBox) customView.findViewById(R.id.construction_ended_chk);

                    // The three check boxes start from the fragment's stored answers, so reopening
                    // the dialog shows the last choices.
                    dateCheckBox.setChecked(fragment.constructionEndsOnDate);

                    unknownCheckBox.setChecked(fragment.constructionEndUnknown);

                    endCheckBox.setChecked(fragment.constructionEnded);

                    // The date row's listener gets the date check box, the date layout and its
                    // text view together.
                    dateView.setOnClickListener(new ReminderDateClickListener(fragment, dateCheckBox, comingSoonView, dateText));
                    comingSoonView.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v1)
                        {
                            // The picked date is written into dateText, the same view the OK
                            // button's listener receives.
                            fragment.showDatePicker(dateText);
                        }
                    });

                    // The unknown and ended rows share one listener class, told apart by 0 and 1.
                    unknownView.setOnClickListener(new ReminderOptionClickListener(fragment, unknownCheckBox, 0));
                    endView.setOnClickListener(new ReminderOptionClickListener(fragment, endCheckBox, 1));

                    // Create and show alert dialog with custom layout
                    new AlertDialog.Builder(fragment.getActivity())
                            .setTitle(fragment.getString(R.string.construction))
                            .setMessage(fragment.getString(R.string.update_constrution_rule))
                            .setView(customView)
                            .setPositiveButton(fragment.getString(android.R.string.ok),
                                    new DialogConfirmListener(fragment, dateText, 2))
                            .setNegativeButton(fragment.getString(android.R.string.cancel),
                                    new DialogDismissListener(8))
                            .create()
                            .show();
                }
                break;
            case 7:
                fragment.binding3.permitImage.showNext();
                if (BaseUpdateFragment.isSwitchOn(fragment.binding3.permitImage))
                {
                    // Inflate permit dialog view
                    LayoutInflater layoutInflater = LayoutInflater.from(fragment.activity);
                    View dialogView = layoutInflater.inflate(R.layout.permits_dialog, null);

                    Spinner spinner = (Spinner) dialogView.findViewById(R.id.permits_dropdown);
                    // Entries come from the permits_array resource, shown with the platform
                    // dropdown item layout.
                    ArrayAdapter<CharSequence> permitList = ArrayAdapter.createFromResource(fragment.activity, R.array.permits_array, android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(permitList);
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                    {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                        {
                            // The chosen permit goes into the description when the form is sent.
                            fragment.permitsText = parent.getItemAtPosition(position).toString();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent)
                        {
                        }
                    });

                    // A permit chosen earlier is preselected by finding its position in the same
                    // permits_array the adapter was built from; indexOf gives -1 when the stored
                    // text is not in that array.
                    if (fragment.permitsText != null)
                    {
                        spinner.setSelection(Arrays.asList(fragment.getResources().getStringArray(R.array.permits_array)).indexOf(fragment.permitsText));
                    }

                    // Create and show alert dialog
                    new AlertDialog.Builder(fragment.getActivity())
                            .setTitle(fragment.getString(R.string.select_permit_title))
                            .setMessage(fragment.getString(R.string.select_permits))
                            .setView(dialogView)
                            .setPositiveButton(fragment.getString(android.R.string.ok),
                                new DialogButtonClickListener(fragment, 0))
                            .setNegativeButton(fragment.getString(android.R.string.cancel),
                                new DialogButtonClickListener(fragment, 1))
                            .create()
                            .show();
                }
                break;
            case 8:
                fragment.toggleSwitch(v);
                break;
            case 9:
                fragment.toggleSwitch(v);
                break;
            case 10:
                fragment.toggleSwitch(v);
                break;
            case 11:
                fragment.toggleSwitch(v);
                break;
            case 12:
                fragment.toggleSwitch(v);
                break;
            case 13:
                fragment.toggleSwitch(v);
                break;
            default:
                fragment.toggleSwitch(v);
                break;
        }
    }
}
