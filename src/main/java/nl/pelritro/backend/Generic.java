/*
 * Formats byte counts as binary-prefixed text and sums the sizes of the regular files under a
 * folder into a small stats holder, whose fields only calculateFolderSize fills.
 */
package nl.pelritro.backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Generic helpers for sizes and folders.
 */
public class Generic {

	public static String humanReadableByteCountBin(long bytes) {
		// Math.abs of Long.MIN_VALUE stays negative, so that one value is mapped to
		// Long.MAX_VALUE; counts below 1024 print unformatted, e.g. -5 gives "-5 B".
		long absB = bytes == Long.MIN_VALUE ? Long.MAX_VALUE : Math.abs(bytes);
		if (absB < 1024) {
			return bytes + " B";
		}
		long value = absB;
		String units = "KMGTPE";
		int unit = -1;
		for (int i = 40; i >= 0 && absB > 0xfffccccccccccccL >> i; i -= 10) {
			value >>= 10;
			unit++;
		}
		// The sign is put back before dividing, and String.format uses the default locale, so the
		// decimal mark may be a comma.
		value *= Long.signum(bytes);
		return String.format("%.1f %ciB", value / 1024.0, units.charAt(unit + 1));
	}

	public static String formatSize(long bytes) {
		return humanReadableByteCountBin(bytes);
	}

	/**
	 * Size and number of the regular files below a folder.
	 */
	public static FolderStats calculateFolderSize(Path folder) throws IOException {
		FolderStats stats = new FolderStats();
		try (Stream<Path> paths = Files.walk(folder)) {
			paths.filter(Files::isRegularFile).forEach(path -> {
				stats.count++;
				stats.size += path.toFile().length();
			});
		}
		return stats;
	}

	public static class FolderStats {
		private long size;
		private long count;

		public long getSize() { return size; }
		public long getCount() { return count; }
		public String getFormatSize() { return formatSize(size); }
	}
}
