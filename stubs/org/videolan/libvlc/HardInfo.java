// Stand-in for LibVLC's org.videolan.libvlc.HardInfo: the CPU name and core count, read from the
// system instead of VLC's native probe.
package org.videolan.libvlc;

import java.io.BufferedReader;
import java.io.FileReader;

public class HardInfo {

    /** The "Hardware" or "model name" line of /proc/cpuinfo, else os.arch. */
    public static String getCpuName() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String key = line.substring(0, colon).trim();
                    if ("Hardware".equals(key) || "model name".equals(key)) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (Exception e) {
            // no cpuinfo: fall back below
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception e) {
            }
        }
        return System.getProperty("os.arch", "");
    }

    public static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
