package callbacks;

/**
 * Carries the end of a Facebook sign-in to the screen that started it: onSuccess once the profile
 * is stored in User, onCancel when the sign-in stops without one.
 */
public abstract class LoginCallback {
   /**
    * Both methods do nothing by default, so a subclass overrides only the outcome it needs.
    */
   public void onSuccess() {
   }

   public void onCancel() {
   }
}
