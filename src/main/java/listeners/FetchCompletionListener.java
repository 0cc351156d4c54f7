package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.melnerio.consumer.activity.MainActivity;
import com.melnerio.consumer.beans.GetAddressThread;
import com.melnerio.consumer.beans.User;
import com.melnerio.consumer.utils.UserAnalytics;

/**
 * Completion listener merged for several callers; the kind picks what is done with the result:
 * 4 puts the looked-up address and the map centre into the add-lot intent and starts it, 7 hands
 * the messaging token, with the given user, to UserAnalytics.
 */
public final class FetchCompletionListener implements OnCompleteListener, GetAddressThread.AddressCallback {
    public final int kind;
    public final Object activity;
    public final Object target;

    public FetchCompletionListener(int kind, Object activity, Object target) {
        this.kind = kind;
        this.activity = activity;
        this.target = target;
    }

    /**
     * Only kind 7 acts. It needs activity to be a Context, target a User and the result a String.
     */
    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 7:
                // A failed token fetch leaves the analytics identity as it was.
                if (task.isSuccessful() && task.getResult() != null) {
                    UserAnalytics.trackUser((Context) activity, (User) target, (String) task.getResult());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Kind 4 needs activity to be a MainActivity and target the add-lot Intent.
     */
    @Override
    public final void onAddressReceived(String address) {
        switch (kind) {
            case 4: {
                MainActivity mainActivity = (MainActivity) activity;
                Intent intent = (Intent) target;
                intent.putExtra("formatted_address", address);
                // Without a map view the intent still starts, only lacking latLngData.
                if (mainActivity.mapView != null) {
                    intent.putExtra("latLngData", mainActivity.mapView.getCameraPosition().target);
                }
                ((Activity) activity).startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
