// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdError): the Mobile Ads SDK is not
// served here. Only the members the app uses (it logs the error).
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + code + ", \"Message\": \"" + message + "\" }";
    }
}
