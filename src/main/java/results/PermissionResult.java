package results;

import java.util.List;

/**
 * A permission request's outcome split three ways: first the granted permissions, second the
 * denied ones that may still be asked for, third the ones denied for good.
 */
public final class PermissionResult {
   public final List<String> granted;
   public final List<String> denied;
   public final List<String> forcedDenied;
   public final int flags;

   /**
    * The lists are kept as given, not copied.
    */
   public PermissionResult(List<String> granted, List<String> denied, List<String> forcedDenied, int flags) {
      this.granted = granted;
      this.denied = denied;
      this.forcedDenied = forcedDenied;
      this.flags = flags;
   }

   /** True when something was granted and nothing was denied. */
   public boolean allGranted() {
      // An empty outcome, with all three lists empty, counts as false.
      return !granted.isEmpty() && denied.isEmpty() && forcedDenied.isEmpty();
   }
}
