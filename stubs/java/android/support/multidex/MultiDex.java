// Stand-in for the multidex support library's MultiDex, whose install fails under Robolectric.
package android.support.multidex;

import android.content.Context;

/**
 * On API 21 and later the runtime loads every dex file itself, so there is nothing to install.
 */
public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
