package results;

import java.util.List;

/**
 * A permission request's outcome split three ways: first the granted permissions, second the
 * denied ones that may still be asked for, third the ones denied for good.
 */
public final class PermissionResult {
   public final List<String> first;
   public final List<String> second;
   public final List<String> third;
   public final int flags;

   public PermissionResult(List<String> granted, List<String> denied, List<String> forcedDenied, int flags) {
      this.first = granted;
      this.second = denied;
      this.third = forcedDenied;
      this.flags = flags;
   }

   /** True when something was granted and nothing was denied. */
   public boolean value() {
      return !first.isEmpty() && second.isEmpty() && third.isEmpty();
   }
}
