// Stand-in for the CSJ ad SDK's TTAdManager: hands out a TTAdNative bound to the given context.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
