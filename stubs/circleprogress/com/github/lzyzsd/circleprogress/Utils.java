// Stand-in for circleprogress's Utils (com.github.lzyzsd.circleprogress), a library no registry
// here serves. Only what the app calls: dp to pixel conversion.
package com.github.lzyzsd.circleprogress;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float dp2px(Resources resources, float dp) {
        return dp * resources.getDisplayMetrics().density;
    }
}
