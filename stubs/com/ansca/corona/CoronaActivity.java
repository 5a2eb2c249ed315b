// Stand-in for Corona's CoronaActivity, the host program that a Corona app runs in; it draws nothing. Its
// overlay view lies over its content. On create it runs the app's main.lua, from the path that the intent's
// EXTRA_MAIN gives, and it tells its runtime's listeners of each step of its life.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.naef.jnlua.LuaState;

import java.util.function.Consumer;

public class CoronaActivity extends Activity {
    public static final String EXTRA_MAIN = "main.lua";
    private FrameLayout overlayView;
    private CoronaRuntime runtime;
    private boolean suspended;

    public FrameLayout getOverlayView() {
        return overlayView;
    }

    public CoronaRuntime getRuntime() {
        return runtime;
    }

    private void tell(Consumer<CoronaRuntimeListener> event) {
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) {
            event.accept(listener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overlayView = new FrameLayout(this);
        addContentView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        CoronaEnvironment.setCoronaActivity(this);
        runtime = new CoronaRuntime(new LuaState());
        tell(listener -> listener.onLoaded(runtime));
        runOnUiThread(() -> {
            String main = getIntent().getStringExtra(EXTRA_MAIN);
            runtime.getLuaState().getGlobals().loadfile(main == null ? "main.lua" : main).call();
            tell(listener -> listener.onStarted(runtime));
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        suspended = true;
        tell(listener -> listener.onSuspended(runtime));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (suspended) {
            suspended = false;
            tell(listener -> listener.onResumed(runtime));
        }
    }

    @Override
    protected void onDestroy() {
        tell(listener -> listener.onExiting(runtime));
        CoronaEnvironment.setCoronaActivity(null);
        super.onDestroy();
    }
}
