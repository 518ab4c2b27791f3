// Stand-in for Fabric, written for this project: it starts nothing and reports nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
