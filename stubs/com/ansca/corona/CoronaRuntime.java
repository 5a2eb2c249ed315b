// Stand-in for Corona's CoronaRuntime, which the Corona host program provides: the app's Lua state, in which
// require "plugin.X" creates plugin.X.LuaLoader and invokes it with "plugin.X" as argument 1.
package com.ansca.corona;

import com.naef.jnlua.JavaFunction;
import com.naef.jnlua.LuaState;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;

public class CoronaRuntime {
    private final LuaState luaState;

    CoronaRuntime(final LuaState luaState) {
        this.luaState = luaState;
        luaState.getGlobals().get("package").get("searchers").checktable().insert(1, new OneArgFunction() {
            @Override
            public LuaValue call(LuaValue name) {
                String className = name.checkjstring() + ".LuaLoader";
                try {
                    return luaState.toFunction((JavaFunction) Class.forName(className).getConstructor().newInstance());
                } catch (ReflectiveOperationException e) {
                    return valueOf("\n\tno class '" + className + "'");
                }
            }
        });
    }

    public LuaState getLuaState() {
        return luaState;
    }
}
