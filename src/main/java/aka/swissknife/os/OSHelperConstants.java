/*
 * An enum naming the 32-bit and 64-bit processor word sizes.
 */
package aka.swissknife.os;

public final class OSHelperConstants {

    private OSHelperConstants() {

    }

    public enum OS_ARCH {
        BITS_32, BITS_64
    }
}
