/*
 * Drives JSBridge's static entry points inside a Robolectric-built MainActivity and checks what
 * they visibly change: splash text, visibility and colours, started intents, and callbacks read
 * back through ShadowLog. Bridge calls reach the views through the main looper, so each test idles
 * it before reading view state. Static flags and the taptap.account property outlive a single
 * test, so the setup resets them before each activity is built.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    private MainActivity activity;

    @Before
    public void start() {
        // These flags are static on JSBridge and would carry over from one test into the next;
        // clearing taptap.account makes login cancel until a test sets it.
        JSBridge.isVideoSDK = false;
        JSBridge.isGameLogin = false;
        System.clearProperty("taptap.account");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first so that posted work has logged, then returns every message under the tag, in
     * order, across the whole test.
     */
    private static List<String> logs(String tag) {
        idle();
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void startShowsSplash() {
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals("Loading resources 0%", MainActivity.mSplashDialog.mText.getText().toString());
    }

    @Test
    public void loadingShowsTipAndPercent() throws Exception {
        JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
        // The percent 99.9 shows as 99, and with two tips 99 * 2 / 100 = 1 picks "b"; later 49 * 2
        // / 100 = 0 picks "a".
        JSBridge.loading(99.9);
        JSBridge.showTextInfo(false);
        idle();
        TextView text = MainActivity.mSplashDialog.mText;
        assertEquals("b 99%", text.getText().toString());
        assertEquals(View.INVISIBLE, text.getVisibility());
        JSBridge.loading(49);
        JSBridge.showTextInfo(true);
        idle();
        assertEquals("a 49%", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
    }

    @Test
    public void splashColours() {
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#000000");
        idle();
        assertEquals(Color.RED, MainActivity.mSplashDialog.mText.getCurrentTextColor());
        View window = MainActivity.mSplashDialog.getWindow().getDecorView();
        assertEquals(Color.BLACK, ((ColorDrawable) window.getBackground()).getColor());
    }

    @Test
    public void hideSplashThenSdkType() {
        JSBridge.hideSplash();
        // Calling logs idles the looper, which also lets the dismissal run before isShowing is
        // checked.
        assertTrue(logs("ExportJavaFunction").contains("JSBridge.onSetSdkType: android_taptap_release"));
        assertFalse(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void termsAndPrivacyOpenViewIntents() {
        // Each call is expected to start an ACTION_VIEW intent for the terms or the privacy
        // document, read in order from the shadow activity.
        JSBridge.onOpenUserFuWuUrl("");
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://docs.example/doc/service-terms", terms.getDataString());
        JSBridge.onOpenUserYinSiUrl("");
        assertEquals("https://docs.example/doc/privacy-policy", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void consentThenLogin() {
        String callback = "JSBridge.onGameLogin: {\"userId\":\"\",\"UserName\":\"\",\"opType\":\"%s\"}";
        // Before onAgreeUseSdk the answer is ERROR; afterwards, with no account property set, it
        // is CANCEL, and consent has also turned the video flag on.
        JSBridge.onGameLogin("");
        assertEquals(String.format(callback, "ERROR"), logs("ExportJavaFunction").get(0));
        JSBridge.onAgreeUseSdk("");
        JSBridge.onGameLogin("");
        assertEquals(String.format(callback, "CANCEL"), logs("ExportJavaFunction").get(1));
        assertTrue(JSBridge.isVideoSDK);
        assertFalse(JSBridge.isGameLogin);
        // The property holds id:name, split at the first colon into 42 and Ann.
        System.setProperty("taptap.account", "42:Ann");
        JSBridge.onGameLogin("");
        assertEquals("JSBridge.onGameLogin: {\"userId\":\"42\",\"UserName\":\"Ann\",\"opType\":\"SUCCESS\"}",
                logs("ExportJavaFunction").get(2));
        assertTrue(JSBridge.isGameLogin);
    }

    @Test
    public void rewardedVideo() {
        JSBridge.loadVideo("");
        JSBridge.onAgreeUseSdk("");
        JSBridge.showVideo("");
        JSBridge.loadVideo("");
        JSBridge.showVideo("");
        // The first load fails before consent, and a show with nothing loaded alerts; after that,
        // a load followed by a show plays through to complete and close.
        assertEquals(List.of("JSBridge.onVideoError: ", "JSBridge.onVideoAlertError: No video is loaded",
                "JSBridge.onVideoLoad: ", "JSBridge.onVideoComplete: ", "JSBridge.onVideoClose: "),
                logs("ExportJavaFunction"));
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        JSBridge.loadVideo("");
        // Each of the three loadVideo calls logs the QQ check once, and it reads true only after
        // the package is installed in the shadow manager.
        assertEquals(List.of("QQ installed: false", "QQ installed: false", "QQ installed: true"), logs("TaptapSdk"));
    }

    @Test
    public void analyticsEvent() {
        // The bridge splits the argument at && into the event id and its value.
        JSBridge.sendYm_Event("level_up&&3");
        assertEquals(List.of("level_up=3"), logs("MobclickAgent"));
    }
}
