// Stand-in for JNLua's LuaState, which Corona's runtime provides. The Lua runs on LuaJ; this class keeps
// the stack of each Java function call with JNLua's meanings: indexes count from 1 at the bottom and from
// -1 at the top, and the check methods raise a Lua error.
package com.naef.jnlua;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.ArrayList;
import java.util.List;

public class LuaState {
    private final Globals globals = JsePlatform.standardGlobals();
    private List<LuaValue> stack = new ArrayList<>();

    /** The LuaJ globals that this state's Lua runs in. */
    public Globals getGlobals() {
        return globals;
    }

    /**
     * A Lua function that calls f with the call's arguments as its stack, and returns the number of values
     * that f gives, taken off the top of the stack; more than the stack holds is an illegal return count.
     */
    public LuaFunction toFunction(final JavaFunction f) {
        return new VarArgFunction() {
            @Override
            public Varargs invoke(Varargs args) {
                List<LuaValue> caller = stack;
                stack = new ArrayList<>();
                for (int i = 1; i <= args.narg(); i++) {
                    stack.add(args.arg(i));
                }
                try {
                    int count = f.invoke(LuaState.this);
                    if (count < 0 || count > stack.size()) {
                        throw new LuaError("illegal return count");
                    }
                    LuaValue[] results = new LuaValue[count];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = value(i - results.length);
                    }
                    return LuaValue.varargsOf(results);
                } finally {
                    stack = caller;
                }
            }
        };
    }

    private LuaValue value(int index) {
        int i = index > 0 ? index - 1 : stack.size() + index;
        return i >= 0 && i < stack.size() ? stack.get(i) : LuaValue.NIL;
    }

    private LuaError argError(int index, String expected) {
        return new LuaError("bad argument #" + index + " (" + expected + " expected, got " + value(index).typename() + ")");
    }

    public LuaType type(int index) {
        return LuaType.values()[value(index).type()];
    }

    public boolean isBoolean(int index) {
        return value(index).isboolean();
    }

    /** True for numbers and for strings that convert to numbers. */
    public boolean isNumber(int index) {
        return value(index).isnumber();
    }

    /** The string form of a string or a number, else null. */
    public String toString(int index) {
        LuaValue v = value(index);
        return v.isstring() ? v.tojstring() : null;
    }

    public double toNumber(int index) {
        LuaValue v = value(index);
        return v.isnumber() ? v.todouble() : 0;
    }

    public String checkString(int index) {
        String s = toString(index);
        if (s == null) {
            throw argError(index, "string");
        }
        return s;
    }

    public double checkNumber(int index) {
        if (!isNumber(index)) {
            throw argError(index, "number");
        }
        return toNumber(index);
    }

    public boolean checkBoolean(int index) {
        if (!isBoolean(index)) {
            throw argError(index, "boolean");
        }
        return value(index).toboolean();
    }

    public void pushNil() {
        stack.add(LuaValue.NIL);
    }

    public void pushBoolean(boolean b) {
        stack.add(LuaValue.valueOf(b));
    }

    public void pop(int count) {
        stack.subList(stack.size() - count, stack.size()).clear();
    }

    /** Pops a key and pushes the next key and value of the table at index; false, pushing nothing, at its end. */
    public boolean next(int index) {
        LuaValue table = value(index);
        if (!table.istable()) {
            throw argError(index, "table");
        }
        Varargs next = table.next(value(-1));
        pop(1);
        if (next.arg1().isnil()) {
            return false;
        }
        stack.add(next.arg1());
        stack.add(next.arg(2));
        return true;
    }

    /** Makes a module table holding the functions under their names and leaves it on the stack. */
    public void register(String moduleName, NamedJavaFunction[] functions) {
        LuaTable module = new LuaTable();
        for (NamedJavaFunction f : functions) {
            module.set(f.getName(), toFunction(f));
        }
        stack.add(module);
    }
}
