// Stand-in for Google Play Billing (com.android.billingclient.api.BillingResult): Play Billing is
// not served here. Written from the app's calls; only the members the app uses.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    /** For tests and the stand-in client. */
    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
