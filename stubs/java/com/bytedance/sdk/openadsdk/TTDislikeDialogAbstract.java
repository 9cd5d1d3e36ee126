// Stand-in for the CSJ ad SDK's TTDislikeDialogAbstract: the Dialog base of an app's own dislike
// dialog, which TTNativeExpressAd shows when its banner is tapped.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
