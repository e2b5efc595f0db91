/*
 * Reads text lines from a g_2 source into an s_2 through its builder, stopping at the first empty
 * line, which is consumed and not added. Every readLine call subtracts the line's length from one
 * budget that starts at 262144 and is passed back to the source on the next read, so the budget is
 * shared across the reader's whole life.
 */
package app.headers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import la.g_2;

import x9.s_2;

public final class HeaderReader {
    public static final Companion Companion = new Companion(null);
    private final g_2 source;
    // Remaining byte budget for all header lines (256 KiB).
    private long remaining;

    public HeaderReader(g_2 source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.remaining = 262144L;
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }

    // Reads lines until the first empty one.
    public final s_2 readHeaders() {
        s_2.a_2 headers = new s_2.a_2();
        while (true) {
            String line = readLine();
            if (line.length() == 0) {
                return headers.d();
            }
            headers.b(line);
        }
    }

    public final String readLine() {
        String line = this.source.d0(this.remaining);
        // Each line's length is subtracted, so later reads get a smaller limit.
        this.remaining -= line.length();
        return line;
    }
}
