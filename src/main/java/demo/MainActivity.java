/*
 * Starts the app: hands itself to JSBridge, then creates the SDK wrapper and the splash dialog,
 * keeping both in static fields, and shows the splash.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    static public SplashDialog mSplashDialog;
    static public TaptapSdk taptapSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        taptapSdk = new TaptapSdk(this);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }
}
