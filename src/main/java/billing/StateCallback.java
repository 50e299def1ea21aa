package billing;

/**
 * The answer of a premium check or of one acknowledge: true when the user is premium.
 */
public interface StateCallback {
  void onResult(boolean result);
}
