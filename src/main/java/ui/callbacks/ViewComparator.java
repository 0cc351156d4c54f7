/*
 * One Comparator whose mode picks both the element type and the order, so a single class can sort
 * views, byte arrays, registered components, activity transitions and strings. The no-argument
 * constructor picks mode 3. compare dispatches on the mode; modes 0 and 7 go through compareViews,
 * which splits on the mode again, and the string modes go through compareStrings. Mode 8 uses the
 * elements' natural ordering, and modes without a case of their own fall back to the string order.
 */
package ui.callbacks;

import android.os.Build;
import android.view.View;

import androidx.viewpager.widget.f_2;

import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;
import java.util.WeakHashMap;

import app.internal.ParcelReader;

import registry.RegisteredComponent;

import views.ViewElevations;
import views.ViewRegistry;

public final class ViewComparator implements Comparator {
    public final int mode;

    public ViewComparator() {
        this.mode = 3;
    }

    public ViewComparator(int i) {
        this.mode = i;
    }

    /**
     * In mode 0, views with higher elevation sort first: with a at 8 and b at 2 the result is -1.
     * Below API 21 both elevations count as 0, so all views compare equal. Any other mode, 7
     * included, orders by top edge, smallest first.
     */
    public final int compareViews(View a, View b) {
        switch (this.mode) {
            case 0: {
                WeakHashMap viewMap = ViewRegistry.viewMap;
                int sdk = Build.VERSION.SDK_INT;
                float bElevation = 0.0F;
                float aElevation;
                if (sdk >= 21) {
                    aElevation = ViewElevations.getElevation(a);
                } else {
                    aElevation = 0.0F;
                }
                if (sdk >= 21) {
                    bElevation = ViewElevations.getElevation(b);
                }
                if (aElevation > bElevation) {
                    return -1;
                }
                if (aElevation < bElevation) {
                    return 1;
                }
                return 0;
            }
            default:
                return a.getTop() - b.getTop();
        }
    }

    public final int compareStrings(String a, String b) {
        switch (this.mode) {
            case 9:
                // Identical references, two nulls included, are equal. A null sorts before any
                // string, and other strings compare ignoring case.
                if (a == b) {
                    return 0;
                }
                if (a == null) {
                    return -1;
                }
                if (b == null) {
                    return 1;
                }
                return String.CASE_INSENSITIVE_ORDER.compare(a, b);
            default:
                // Characters before index 4 are never compared. From there, the first difference
                // decides; if the compared parts match, the shorter string sorts first. "abcdX"
                // against "wxyzA" gives 1, and "abc" against "abcd" gives -1 because no index is
                // compared.
                int r = Math.min(a.length(), b.length());
                int i = 4;
                while (true) {
                    if (i >= r) {
                        int aLength = a.length();
                        int bLength = b.length();
                        if (aLength == bLength) {
                            return 0;
                        }
                        return aLength < bLength ? -1 : 1;
                    }
                    char charAt = a.charAt(i);
                    char charAt2 = b.charAt(i);
                    if (charAt != charAt2) {
                        return charAt < charAt2 ? -1 : 1;
                    }
                    i++;
                }
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return compareViews((View) obj, (View) obj2);
            case 1:
                f_2 pair1 = (f_2) obj;
                f_2 pair2 = (f_2) obj2;
                // Orders by the difference of the two b fields, smallest first.
                return pair1.b - pair2.b;
            case 2:
                byte[] bArr1 = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Shorter arrays sort first, and arrays of equal length are equal whatever their
                // content.
                return bArr1.length - bArr2.length;
            case 3:
                RegisteredComponent m1 = (RegisteredComponent) obj;
                RegisteredComponent m2 = (RegisteredComponent) obj2;
                // Orders by fully qualified class name, so two components of the same class
                // compare equal.
                return m1.getClass().getCanonicalName().compareTo(m2.getClass().getCanonicalName());
            case 5:
                ActivityTransition transition1 = (ActivityTransition) obj;
                ActivityTransition transition2 = (ActivityTransition) obj2;
                ParcelReader.checkNotNull(transition1);
                ParcelReader.checkNotNull(transition2);
                int transition1Type = transition1.b;
                int transition2Type = transition2.b;
                // Sorts by b first and uses g only to break ties.
                if (transition1Type == transition2Type) {
                    int transition1Mode = transition1.g;
                    int transition2Mode = transition2.g;
                    if (transition1Mode == transition2Mode) {
                        return 0;
                    } else if (transition1Mode < transition2Mode) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else if (transition1Type < transition2Type) {
                    return -1;
                } else {
                    return 1;
                }
            case 7:
                return compareViews((View) obj, (View) obj2);
            case 8:
                // Depends on the elements implementing Comparable against each other.
                return ((Comparable) obj).compareTo(obj2);
            case 9:
                return compareStrings((String) obj, (String) obj2);
            default:
                return compareStrings((String) obj, (String) obj2);
        }
    }
}
