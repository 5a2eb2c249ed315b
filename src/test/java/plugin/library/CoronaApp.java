package plugin.library;

import android.content.Intent;

import com.ansca.corona.CoronaActivity;

import org.luaj.vm2.Varargs;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

/** A Corona app whose main.lua requires the plug-in as the global "library"; more Lua runs in the same state. */
final class CoronaApp {
    final ActivityController<CoronaActivity> controller;
    final CoronaActivity activity;

    CoronaApp() throws IOException {
        Path main = Files.createTempFile("main", ".lua");
        Files.writeString(main, "library = require \"plugin.library\"");
        controller = Robolectric.buildActivity(CoronaActivity.class,
                new Intent().putExtra(CoronaActivity.EXTRA_MAIN, main.toString())).setup();
        activity = controller.get();
    }

    Varargs lua(String chunk) {
        return activity.getRuntime().getLuaState().getGlobals().load(chunk).invoke();
    }

    /** The log so far, each line its tag and message. */
    static List<String> log() {
        return ShadowLog.getLogs().stream().map(item -> item.tag + " " + item.msg).collect(Collectors.toList());
    }

    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }
}
