// Stand-in for the outside library com.appda.modal, which can't be had here: Start logs the activity
// it was started for.
package com.appda.modal;

import android.app.Activity;
import android.util.Log;

public class ModalWindows {
    public static void Start(Activity activity) {
        Log.i("ModalWindows", "Start " + activity.getClass().getName());
    }
}
