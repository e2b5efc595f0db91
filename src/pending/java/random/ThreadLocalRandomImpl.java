/*
 * Supplies the Random held in this instance's ImplStorage, and current() throws if the storage
 * returns null.
 */
package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomImpl extends BaseRandom {
    private final ImplStorage implStorage = new ImplStorage();

    @Override
    public Random current() {
        Random random = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
