// Stand-in for the ad SDK's start-up: it reports its status to the listener at once.
package com.google.android.gms.ads;

import android.content.Context;

import w0.b_2;
import w0.c_2;

public final class MobileAds {
    private MobileAds() {
    }

    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
