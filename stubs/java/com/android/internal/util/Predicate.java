// Stand-in for the framework's hidden com.android.internal.util.Predicate, which Fresco 0.9.0 uses
// and android-all 15 no longer has.
package com.android.internal.util;

/**
 * A test on a value.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
