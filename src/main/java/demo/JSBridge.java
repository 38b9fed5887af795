/*
 * Connects the game's script side to native Android code through static methods. Most methods post
 * their work to one main-looper Handler, so splash-screen updates and SDK calls run on the UI
 * thread. Splash methods drive MainActivity.mSplashDialog, SDK methods call
 * MainActivity.taptapSdk, and results return to script through ExportJavaFunction.CallBackToJS,
 * named by this class and a callback string. State is shared in static fields: a login flag set on
 * success, and the activity that the page-opening methods need assigned beforehand.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    private static final String TAG = "JSBridge";
    static public Boolean isVideoSDK = false;

    /**
     * Becomes true only when a login result with opType "SUCCESS" arrives; no method here sets it
     * back to false.
     */
    static public Boolean isGameLogin = false;

    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread whatever thread the
     * script call came from.
     */
    static public Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Must hold a live activity before either page-opening method runs, since they call
     * startActivity on it directly.
     */
    static public Activity mMainActivity = null;

    static private String tapOpenID = "";


    static public void hideSplash() {

        // Dismisses the splash, then reports the SDK type; onSetSdkType posts a second Runnable,
        // so script gets that callback after the dismiss has run.
        m_Handler.post(new Runnable() {
            public void run() {

                MainActivity.mSplashDialog.dismissSplash();
                onSetSdkType("android_taptap_release");
            }
        });
    }

    static public void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {

                // Color.parseColor accepts forms such as "#RRGGBB"; an unrecognised string throws
                // IllegalArgumentException inside the posted Runnable.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    static public void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            public void run() {
                try {
                    // Copies the JSON array into a String array of equal length; if any element
                    // can't be read, the exception is printed and setTips is skipped.
                    String[] tipStr = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        tipStr[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    static public void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    static public void loading(final double percent) {
        m_Handler.post(new Runnable() {
            public void run() {
                // The cast truncates toward zero, so 42.9 becomes 42.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    static public void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }


    /*以下为SDK相关*/
    static public void onGameLogin(String arg) {
        Log.d(TAG, "准备登陆");
        m_Handler.post(new Runnable() {
            public void run() {
                // Only starts the login flow; its outcome comes back later through
                // onGameLoginSuccess.
                MainActivity.taptapSdk.taptapLoginOnly();
            }
        });

    }

    static public void onGameLoginSuccess(String userId, String userName, String opType) {
        m_Handler.post(new Runnable() {
            public void run() {
                // 准备数据
                JSONObject json = new JSONObject();
                try {
                    // The keys "userId", "UserName" and "opType" differ in case and must match
                    // what the script side reads.
                    json.put("userId", userId);
                    json.put("UserName", userName);
                    json.put("opType", opType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only the exact string "SUCCESS" sets the flag, but every opType is still
                // forwarded, so script also sees failed logins.
                if (opType.equals("SUCCESS")) {
                    isGameLogin = true;
                }

                ExportJavaFunction.CallBackToJS(JSBridge.class, "onGameLogin", json.toString());
            }
        });
    }

    static public void onAgreeUseSdk(String arg) {
        m_Handler.post(new Runnable() {
            public void run() {
                // Initialises the base SDK before the video SDK within the same UI-thread step.
                MainActivity.taptapSdk.initTapSdk("YOUR_TAPTAP_CLIENT_ID");
                MainActivity.taptapSdk.initVideoSdk();
            }
        });
    }

    static public void onOpenUserFuWuUrl(String arg) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("https://docs.example/doc/service-terms"));
        // ACTION_VIEW with a web URI lets the system choose an app that can show the page.
        intent.setAction(Intent.ACTION_VIEW);
        mMainActivity.startActivity(intent);
    }

    static public void onOpenUserYinSiUrl(String arg) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("https://docs.example/doc/privacy-policy"));
        intent.setAction(Intent.ACTION_VIEW);
        mMainActivity.startActivity(intent);
    }

    static public void onExitGame(String arg) {
        // Ends the whole process at once with status 0.
        System.exit(0);
    }

    static public void onVideoLoad() {
        m_Handler.post(new Runnable() {
            public void run() {
                // Video callbacks send an empty payload; the callback name alone tells script
                // which event happened.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "onVideoLoad", "");
            }
        });
    }

    static public void onVideoError() {
        m_Handler.post(new Runnable() {
            public void run() {
                ExportJavaFunction.CallBackToJS(JSBridge.class, "onVideoError", "");
            }
        });
    }

    static public void onVideoClose() {
        m_Handler.post(new Runnable() {
            public void run() {
                ExportJavaFunction.CallBackToJS(JSBridge.class, "onVideoClose", "");
            }
        });
    }

    static public void onVideoComplete() {
        m_Handler.post(new Runnable() {
            public void run() {
                ExportJavaFunction.CallBackToJS(JSBridge.class, "onVideoComplete", "");
            }
        });
    }

    static public void onVideoAlertError(String alertText) { // 视频对话框

        m_Handler.post(new Runnable() {
            public void run() {

                // Null and empty text both reach script as "", so script never receives null here.
                if (alertText != null && alertText.length() > 0) {
                    ExportJavaFunction.CallBackToJS(JSBridge.class, "onVideoAlertError", alertText);
                } else {
                    ExportJavaFunction.CallBackToJS(JSBridge.class, "onVideoAlertError", "");
                }
            }
        });
    }

    static public void showVideo(String arg) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.taptapSdk.showVideo_TT();
            }
        });
    }

    static public void loadVideo(String arg) {
        m_Handler.post(new Runnable() {
            public void run() {
                MainActivity.taptapSdk.loadVideo();
                MainActivity.taptapSdk._checkQQ_Apk();

            }
        });
    }

    static public void sendYm_Event(String event) {
        m_Handler.post(new Runnable() {
            public void run() {
                // Expects "name&&value"; for example "level&&5" splits into "level" and "5", which
                // are passed as two arguments.
                String[] ymEvents = event.split("&&");
                MainActivity.taptapSdk.sendYmEvent(ymEvents[0], ymEvents[1]);
            }
        });

    }

    static public void onSetSdkType(String type) {
        m_Handler.post(new Runnable() {
            public void run() {
                Log.d(TAG, "设置SDk类型= " + type);
                // Forwards the type string unchanged as the payload.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "onSetSdkType", type);
            }
        });
    }


}
