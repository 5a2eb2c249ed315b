// Stand-in for Unity's MetaData (Unity Ads SDK, an ad service): keeps what it is set and logs it on commit.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class MetaData {
    private final Map<String, Object> entries = new TreeMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        entries.put(key, value);
    }

    public void commit() {
        Log.i("MetaData", "commit " + entries);
    }
}
