package cn.gardario.vui.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time stamps for log lines.
 */
public class MathUtil {

	public static String getNowTime() {
		return new SimpleDateFormat("HH:mm:ss.SSS").format(new Date());
	}
}
