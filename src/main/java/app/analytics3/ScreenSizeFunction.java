/*
 * Zero-argument script function that returns the default display size in pixels as width, "x",
 * height, for example "1080x1920".
 */
package app.analytics3;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.injection.Preconditions;

public final class ScreenSizeFunction implements ScriptFunction {
    public final Context context;
    /**
     * One instance refilled by getMetrics on every evaluate, so each call reports the display
     * values at that moment.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();

    public ScreenSizeFunction(Context context) {
        this.context = context;
    }

    @Override
    public final Value evaluate(ExecutionContext executionContext, Value... args) {
        Preconditions.checkArgument(args != null);
        Preconditions.checkArgument(args.length == 0);
        Display defaultDisplay = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics displayMetrics = this.displayMetrics;
        defaultDisplay.getMetrics(displayMetrics);
        return new StringValue(displayMetrics.widthPixels + "x" + displayMetrics.heightPixels);
    }
}
