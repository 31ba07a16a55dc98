// Stand-in for the ad SDK's AdView, as the layout inflates it; see q0.j_2.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import q0.j_2;

public final class AdView extends j_2 {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
