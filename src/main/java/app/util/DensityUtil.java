package app.util;

import android.content.res.Resources;

public final class DensityUtil {
    /**
     * Density-independent pixels to whole pixels at the display's density, rounded to nearest.
     */
    public static int dp(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
