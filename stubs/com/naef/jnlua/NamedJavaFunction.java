// Stand-in for JNLua's NamedJavaFunction, which Corona's runtime provides: a JavaFunction with a field name.
package com.naef.jnlua;

public interface NamedJavaFunction extends JavaFunction {
    String getName();
}
