package billing;

/**
 * Forwards the first positive result to the given {@link StateCallback}; later results are
 * ignored. Mode 0 reports an in-app purchase, any other mode a subscription.
 */
public final class PurchaseCallback implements StateCallback {

  /**
   * Only found[0] is used. Callbacks given the same array share this flag, so only the first
   * positive result among them is forwarded.
   */
  public final boolean[] found;

    public final StateCallback callback;
  public final int mode;

  public PurchaseCallback(boolean[] found, StateCallback callback, int mode) {
    this.mode = mode;
    this.found = found;
    this.callback = callback;
  }

  @Override
  public final void onResult(boolean resultData) {
    // Both branches act the same and differ only in the log line.
    switch (mode) {
      default: {
        StateCallback listener = callback;
        boolean[] found = this.found;
        // The flag is set even when there is no listener, so later results stay ignored either
        // way.
        if (resultData && !found[0]) {
          found[0] = true;
          if (listener != null) {
              System.out.println("debug compra helper: encontrou subs");
              listener.onResult(true);
          }
        }
      }
      break;

      case 0: {
        StateCallback listener = callback;
        boolean[] found = this.found;
        if (resultData && !found[0]) {
          found[0] = true;
          if (listener != null) {
              System.out.println("debug compra helper: encontrou inapp");
              listener.onResult(true);
          }
        }
      }
      break;
    }
  }
}
