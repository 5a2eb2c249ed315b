// Stand-in for JNLua's LuaType, which Corona's runtime provides: the types of Lua values, in Lua's order.
package com.naef.jnlua;

public enum LuaType {
    NIL, BOOLEAN, LIGHTUSERDATA, NUMBER, STRING, TABLE, FUNCTION, USERDATA, THREAD
}
