// Stand-in for Corona's CoronaEnvironment, which the Corona host program provides: the running activity
// and the listeners of its runtime.
package com.ansca.corona;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class CoronaEnvironment {
    static final List<CoronaRuntimeListener> listeners = new ArrayList<>();
    private static CoronaActivity activity;
    private static Context applicationContext;

    /** Called by CoronaActivity: an activity starts a new runtime with no listeners yet; null once it is gone. */
    static void setCoronaActivity(CoronaActivity coronaActivity) {
        activity = coronaActivity;
        if (coronaActivity != null) {
            applicationContext = coronaActivity.getApplicationContext();
            listeners.clear();
        }
    }

    public static CoronaActivity getCoronaActivity() {
        return activity;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void addRuntimeListener(CoronaRuntimeListener listener) {
        listeners.add(listener);
    }
}
