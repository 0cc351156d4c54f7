/*
 * Fragment whose view is one empty, full-size, vertical LinearLayout painted with the color
 * resource held in backgroundColor.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.melnerio.consumer.R;

public class ColorPageFragment extends Fragment
{
    /**
     * Holds a color resource id, not a color value; onCreateView resolves it through getResources,
     * so assign it before the view is built.
     */
    public int backgroundColor = R.color.white;

    /**
     * The fragment framework uses this no-argument constructor when it recreates the fragment, and
     * the color then reverts to white.
     */
    public ColorPageFragment() {
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LinearLayout layout = new LinearLayout(this.getActivity());
        android.view.ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(this.getResources().getColor(backgroundColor));
        return layout;
    }
}
