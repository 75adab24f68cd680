/*
 * Callbacks reporting whether an in-app purchase validated or failed with a message.
 */
package com.galtetec.appsflyersdk.callback;

public interface PlayCallback {
    void onValidateInApp();

    void onValidateInAppFailure(String msg);
}
