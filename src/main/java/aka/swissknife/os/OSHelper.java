package aka.swissknife.os;

import org.apache.commons.lang3.SystemUtils;

public final class OSHelper {

    private OSHelper() {

    }

    public static boolean isWindows() {
		return SystemUtils.IS_OS_WINDOWS;
	}

	public static boolean isMac() {
		return SystemUtils.IS_OS_MAC || SystemUtils.IS_OS_MAC_OSX;
	}
	public static boolean isUnix() {
		// Only Linux counts here; other Unix-like systems return false.
		return SystemUtils.IS_OS_LINUX;
	}
    
    public static OSHelperConstants.OS_ARCH getOSArch() {
        //typically PROCESSOR_ARCHITECTURE is e.g. AMD64 for 64Bit systems without WOW 
		String arch = System.getenv("PROCESSOR_ARCHITECTURE");
		//When a 32Bit App is running on 64Bit systems, the 'PROCESSOR_ARCHITECTURE' is changed to X86. In this case the 'PROCESSOR_ARCHITEW6432' variable stays unchanged: e.g. to AMD64
		String wow64Arch = System.getenv("PROCESSOR_ARCHITEW6432");

		// Either variable ending in "64" means 64 bits, so a 32-bit process reporting "x86" with
		// "AMD64" in the second variable still gives BITS_64.
		OSHelperConstants.OS_ARCH realArch = arch.endsWith("64") || (wow64Arch != null && wow64Arch.endsWith("64")) ? OSHelperConstants.OS_ARCH.BITS_64 : OSHelperConstants.OS_ARCH.BITS_32;
        return realArch;
    }

    
}
