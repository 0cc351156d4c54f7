package comparators;

import com.melnerio.consumer.beans.parkable.Parkable;

import java.util.Comparator;

/**
 * Orders parkables for the parking list. Kind 2 sorts by price: sticky parkables first, then
 * reservable ones, then those with a rate, then the lower rate.
 */
public final class ModeComparator implements Comparator<Parkable> {
    public final int kind;

    public ModeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Parkable parkable1, Parkable parkable2) {
        // Every kind takes this order, not only 2, since default falls into the same branch.
        switch (kind) {
            case 2:
            default:
                if (parkable1.sticky != parkable2.sticky) {
                    return parkable1.sticky ? -1 : 1;
                }
                if (parkable1.isReservable() != parkable2.isReservable()) {
                    return parkable1.isReservable() ? -1 : 1;
                }
                if (parkable1.haveRate() != parkable2.haveRate()) {
                    return parkable1.haveRate() ? -1 : 1;
                }
                // Reached only when both have a rate or neither has. Rates 1.5 and 2.0 give -1, so
                // the cheaper comes first.
                return Float.compare(parkable1.getRate(), parkable2.getRate());
        }
    }
}
