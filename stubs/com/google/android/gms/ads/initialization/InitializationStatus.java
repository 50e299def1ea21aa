// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus):
// the Mobile Ads SDK is not served here. The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
