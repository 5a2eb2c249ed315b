// Stand-in for Corona's CoronaLua, which the Corona host program provides.
package com.ansca.corona;

import com.naef.jnlua.LuaState;

public final class CoronaLua {
    /** No reference. */
    public static final int REFNIL = -1;

    /** Drops a reference into the Lua registry; this host makes none, so there is nothing to drop. */
    public static void deleteRef(LuaState L, int ref) {
    }
}
