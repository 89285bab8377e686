/*
 * True only for a non-null path that names an existing file or directory.
 */
package util;

import java.io.File;

public class PrimeChecker {
	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}
}
