// Stand-in for the ads SDK, which is not served here: no ad ever opens or closes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
