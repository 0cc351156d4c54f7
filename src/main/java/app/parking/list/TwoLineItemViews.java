/*
 * Looks up the views of a two-line row once, so callers can reuse them: title and subtitle text,
 * two icons and an edit-query image.
 */
package app.parking.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.consumer.R;

/**
 * This holds references to the views of a two-line item row.
 */
public final class TwoLineItemViews
{
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final ImageView editQuery;

    public TwoLineItemViews(final View row)
    {
        // findViewById returns null for any id the row lacks, and a cast throws ClassCastException
        // if the found view has another type.
        title = (TextView)row.findViewById(android.R.id.text1);
        subtitle = (TextView)row.findViewById(android.R.id.text2);
        icon = (ImageView)row.findViewById(android.R.id.icon1);
        secondaryIcon = (ImageView)row.findViewById(android.R.id.icon2);
        editQuery = (ImageView)row.findViewById(R.id.edit_query);
    }
}
