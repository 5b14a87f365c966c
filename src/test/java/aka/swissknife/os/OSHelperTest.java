/*
 * Checks OS and architecture detection; the first test passes only on a Unix-like machine.
 */
package aka.swissknife.os;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OSHelperTest {

    @Test
    void thisMachineIsLinux() {
        assertTrue(OSHelper.isUnix());
        assertFalse(OSHelper.isWindows());
        assertFalse(OSHelper.isMac());
    }

    // pom.xml gives the test JVM PROCESSOR_ARCHITECTURE=x86 and PROCESSOR_ARCHITEW6432=AMD64
    @Test
    void wow64ProcessIs64Bits() {
        // Expects 64 bits even though PROCESSOR_ARCHITECTURE reads x86, so the second variable
        // must decide the result.
        assertEquals(OSHelperConstants.OS_ARCH.BITS_64, OSHelper.getOSArch());
    }
}
