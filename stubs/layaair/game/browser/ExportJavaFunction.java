// Stand-in for the game runtime's bridge to the script (the engine is not rebuilt): each answer is logged.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> owner, String method, String value) {
        Log.i("ExportJavaFunction", owner.getSimpleName() + "." + method + ": " + value);
    }
}
