// Stand-in for Umeng analytics (an outside service, not rebuilt): each event is logged with its id and value.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, String value) {
        Log.i("MobclickAgent", eventId + "=" + value);
    }
}
