package f0;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melnerio.consumer.AppConstants;
import com.melnerio.consumer.fragment.MenuClickListener;
import com.melnerio.consumer.fragment.MenuFragment;
import com.melnerio.consumer.fragment.Refreshable;

/**
 * App class despite the package (R8-merged callbacks); the kind picks the target's type and what is
 * done: 20 the answer to the side menu's rate-us question, 21 to 24 the deferred side menu actions
 * run once the drawer has closed.
 */
public final class MenuCallback implements Refreshable, MaterialDialog.ListCallback {
    public final Object target;
    public final int kind;

    public MenuCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kinds 21 to 24 all run the same deferred action, so target must be a MenuClickListener.
     * Other kinds do nothing.
     */
    @Override
    public final void refresh() {
        switch (kind) {
            case 21:
            case 22:
            case 23:
            case 24:
                ((MenuClickListener) target).runMenuAction();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        switch (kind) {
            // Here target must be a MenuFragment.
            case 20: {
                // "Yes, great app" opens the store page to rate it; "not good" writes to feedback.
                MenuFragment fragment = (MenuFragment) target;
                // Only the first item counts as yes. Any other position sends mail.
                if (position == 0) {
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.playStoreUrl)));
                } else {
                    // ACTION_SENDTO with a mailto URI lets only mail apps take it, with the
                    // feedback address filled in.
                    fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", AppConstants.feedbackEmail, null)));
                }
                break;
            }
            default:
                break;
        }
    }
}
