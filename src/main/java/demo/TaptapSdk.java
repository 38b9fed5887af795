/*
 * Turns sign-in, rewarded-video, install-check and analytics calls into SDK calls whose results go
 * back through JSBridge's static callbacks. Every login outcome ends in onGameLoginSuccess with an
 * opType of SUCCESS, CANCEL or ERROR, and the single video listener forwards each ad event
 * unchanged. The video path depends on the shared JSBridge.isVideoSDK flag, which initVideoSdk
 * sets and loadVideo checks. Login needs initTapSdk first, because TapLogin reports an error when
 * it has no client id.
 */
package demo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.taptap.sdk.RewardVideoAd;
import com.taptap.sdk.TapLogin;
import com.umeng.analytics.MobclickAgent;

/** Wraps the TapTap sign-in, rewarded-video and Umeng analytics SDKs; every result goes back through JSBridge. */
public class TaptapSdk {
    private static final String TAG = "TaptapSdk";
    private final Activity mActivity;
    private final TapLogin mLogin = new TapLogin();
    /**
     * Created once with this object, so every load and show share one loaded state; a show with
     * nothing loaded comes back as onVideoAlertError.
     */
    private final RewardVideoAd mVideoAd = new RewardVideoAd(new RewardVideoAd.Listener() {
        public void onLoad() {
            JSBridge.onVideoLoad();
        }

        public void onComplete() {
            JSBridge.onVideoComplete();
        }

        public void onClose() {
            JSBridge.onVideoClose();
        }

        public void onError(String message) {
            JSBridge.onVideoAlertError(message);
        }
    });

    public TaptapSdk(Activity activity) {
        mActivity = activity;
    }

    public void initTapSdk(String clientId) {
        mLogin.init(clientId);
    }

    public void taptapLoginOnly() {
        mLogin.login(new TapLogin.Callback() {
            public void onSuccess(String id, String name) {
                JSBridge.onGameLoginSuccess(id, name, "SUCCESS");
            }

            public void onCancel() {
                JSBridge.onGameLoginSuccess("", "", "CANCEL");
            }

            public void onError(String message) {
                Log.w(TAG, message);
                JSBridge.onGameLoginSuccess("", "", "ERROR");
            }
        });
    }

    public void initVideoSdk() {
        JSBridge.isVideoSDK = true;
    }

    public void loadVideo() {
        if (JSBridge.isVideoSDK) {
            mVideoAd.load();
        } else {
            JSBridge.onVideoError();
        }
    }

    public void showVideo_TT() {
        mVideoAd.show();
    }

    /**
     * The result is only logged, never returned; getPackageInfo throws NameNotFoundException when
     * the package is absent, which turns installed to false.
     */
    public void _checkQQ_Apk() {
        boolean installed = true;
        try {
            mActivity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        Log.d(TAG, "QQ installed: " + installed);
    }

    public void sendYmEvent(String eventId, String value) {
        MobclickAgent.onEvent(mActivity, eventId, value);
    }
}
