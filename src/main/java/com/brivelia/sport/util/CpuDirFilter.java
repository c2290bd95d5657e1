package com.brivelia.sport.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the per-core entries of /sys/devices/system/cpu: cpu0, cpu1 and so on.
 */
class CpuDirFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		return Pattern.matches("cpu[0-9]+", file.getName());
	}
}
