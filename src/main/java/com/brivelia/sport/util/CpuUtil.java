/*
 * Counts entries under /sys/devices/system/cpu that CpuDirFilter accepts, returning 1 if listing
 * or counting throws.
 */
package com.brivelia.sport.util;

import java.io.File;

public class CpuUtil {
	
	public static int getCpuCount(){
		int cntCpu = 1;
		try{
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(new CpuDirFilter());
			cntCpu = files.length;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return cntCpu;
	}

}
