/*
 * Static helpers that convert dp to pixels, measure the current window and sort the screen into a
 * size category.
 */
package app.layout2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

public final class DisplayUtils {

    /**
     * applyDimension with COMPLEX_UNIT_DIP multiplies by the display density: 16 dp at density 3.0
     * gives 48.0 px.
     */
    public static float dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        int unit = TypedValue.COMPLEX_UNIT_DIP;
        return TypedValue.applyDimension(unit, (float) dp, displayMetrics);
    }


    /**
     * fullScreen true returns the whole window width; false leaves out the system bars.
     */
    public static int getScreenWidth(boolean fullScreen,
                                     Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // From Android 11 (API 30) the window's current metrics are used. Older versions fall back
        // to the default display's metrics, which ignore the fullScreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();

            if (fullScreen) {
                return windowMetrics.getBounds().width();
            }

            // System-bar insets are subtracted even while the bars are hidden: bounds 1080 wide
            // with 0 left and 126 right give 954.
            Insets insets = windowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            return windowMetrics.getBounds().width()
                    - insets.left
                    - insets.right;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight(boolean fullScreen,
                                      Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();

            if (fullScreen) {
                return windowMetrics.getBounds().height();
            }

            // Works as for the width: bounds 2400 high with a top inset of 84 and a bottom inset
            // of 126 give 2190.
            Insets insets = windowMetrics.getWindowInsets()
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());

            return windowMetrics.getBounds().height()
                    - insets.top
                    - insets.bottom;
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();

        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }

    /**
     * Maps the screen layout size bits to 1 for small, 2 for normal or large, 3 for extra large,
     * and 0 for anything else, such as undefined.
     */
    public static int getScreenSizeCategory(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;

        switch (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
              return 1;

            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
              return 2;

            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
              return 3;
          }

        return 0;
    }
}
