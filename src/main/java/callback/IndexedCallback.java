package callback;

import com.melnerio.consumer.activity.ServerTask;
import com.melnerio.consumer.beans.facility.FacilityProductTask;
import com.melnerio.consumer.fragment.ReservationPointsFragment;

/**
 * App class (R8-merged callbacks); kind 25: the products of the facility shown by a
 * ReservationPointsFragment have been fetched, so they are listed the same way as products that
 * were already loaded.
 */
public final class IndexedCallback implements FacilityProductTask.ProductsTaskCallBack {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete() {
        // Any kind other than 25 ignores the callback.
        switch (kind) {
            case 25: {
                ReservationPointsFragment fragment = (ReservationPointsFragment) target;
                // The flag is set before the task starts.
                fragment.activity.isApiConnected = true;
                new ServerTask(fragment, 3).execute(new Void[0]);
                break;
            }
        }
    }
}
