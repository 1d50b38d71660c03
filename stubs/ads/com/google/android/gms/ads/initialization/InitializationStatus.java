// Stand-in for the Google Mobile Ads SDK type of the same name: the stand-in has no adapters to report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
