/*
 * Builds a one-line JVM heap summary in whole megabytes.
 */
package ro.melsatia.common.utils;

public final class MemoryUtils {

	private static final int MB = 1024 * 1024;

	public static final String showMemoryInfo() {
		StringBuffer info = new StringBuffer();
		Runtime runtime = Runtime.getRuntime();

		// Used memory is total minus free; integer division truncates, so 1.9 MB shows as 1.
		info.append("Heap: ").append((runtime.totalMemory() - runtime.freeMemory()) / MB).append(' ').append("Free: ").append(runtime.freeMemory() / MB).append(' ').append("Total:").append(
				runtime.totalMemory() / MB);
		return info.toString();
	}
}
