// Replacement for Google's FirebaseAnalytics, whose servers can't be had here: events and user properties are
// written to the log (tag FA) with their names and values, in place of the upload. String values are quoted.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.StringJoiner;
import java.util.TreeSet;

public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringJoiner logged = new StringJoiner(", ", "{", "}");
        for (String key : new TreeSet<>(params.keySet())) {
            Object value = params.get(key);
            logged.add(key + "=" + (value instanceof String ? "\"" + value + "\"" : value));
        }
        Log.i(TAG, "logEvent " + name + " " + logged);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + name + "=\"" + value + "\"");
    }
}
