// Stand-in for the TapTap sign-in SDK (a sign-in service, not rebuilt): signs in the account that the
// system property taptap.account names as id:name, and cancels while it is unset.
package com.taptap.sdk;

public class TapLogin {
    public interface Callback {
        void onSuccess(String id, String name);

        void onCancel();

        void onError(String message);
    }

    private String clientId;

    public void init(String clientId) {
        this.clientId = clientId;
    }

    public void login(Callback callback) {
        String account = System.getProperty("taptap.account");
        if (clientId == null) {
            callback.onError("TapLogin is not initialised");
        } else if (account == null) {
            callback.onCancel();
        } else {
            String[] parts = account.split(":", 2);
            callback.onSuccess(parts[0], parts[1]);
        }
    }
}
