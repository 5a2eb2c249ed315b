// Stand-in for JNLua's JavaFunction, which Corona's runtime provides: a Java function that Lua calls.
package com.naef.jnlua;

public interface JavaFunction {
    /** Reads the call's arguments from L's stack and returns how many values on its top are results. */
    int invoke(LuaState L);
}
