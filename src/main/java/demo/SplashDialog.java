package demo;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** Full-screen loading splash: one centred text with the current tip and the loading percent. */
public class SplashDialog extends Dialog {
    final TextView mText;
    private String[] mTips = {"Loading resources"};
    private int mPercent = 0;

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(false);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        setContentView(mText);
        update();
    }

    public void setTips(String[] tips) {
        mTips = tips;
        update();
    }

    public void setPercent(int percent) {
        mPercent = percent;
        update();
    }

    public void setFontColor(int color) {
        mText.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        getWindow().getDecorView().setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        mText.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void dismissSplash() {
        dismiss();
    }

    // The tip moves through the list as the percent rises, the last one by 100.
    private void update() {
        int tip = Math.min(mTips.length - 1, mPercent * mTips.length / 100);
        mText.setText((tip < 0 ? "" : mTips[tip] + " ") + mPercent + "%");
    }
}
