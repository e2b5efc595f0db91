/*
 * An abstract source of random integers whose Default object forwards every call to one shared
 * instance, which PlatformSupport supplies when the class loads.
 */
package random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import platform.PlatformSupport;

import java.io.Serializable;

public abstract class SharedRandom {
    public static final Default Default = new Default(null);
    /**
     * It is created once during class initialization, and Default reads it at call time rather
     * than when Default is constructed.
     */
    private static final SharedRandom sharedInstance = PlatformSupport.implementations.defaultRandom();

    public static final class Default extends SharedRandom implements Serializable {
        private Default() {
        }

        public Default(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @Override
        public int nextInt() {
            return SharedRandom.getSharedInstance().nextInt();
        }

        @Override
        public int nextIntBelow(int until) {
            return SharedRandom.getSharedInstance().nextIntBelow(until);
        }
    }

    public static final SharedRandom getSharedInstance() {
        return sharedInstance;
    }

    public abstract int nextInt();

    public abstract int nextIntBelow(int i);
}
