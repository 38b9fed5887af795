// Stand-in for the rewarded-video ad SDK (an ad service, not rebuilt): a load always fills, and show
// plays the loaded video through at once.
package com.taptap.sdk;

public class RewardVideoAd {
    public interface Listener {
        void onLoad();

        void onComplete();

        void onClose();

        void onError(String message);
    }

    private final Listener listener;
    private boolean loaded = false;

    public RewardVideoAd(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        loaded = true;
        listener.onLoad();
    }

    public void show() {
        if (!loaded) {
            listener.onError("No video is loaded");
            return;
        }
        loaded = false;
        listener.onComplete();
        listener.onClose();
    }
}
