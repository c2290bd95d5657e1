package cn.gardario.vui.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates of the activation state file, whose content is "date;status".
 */
public class ActivateUtil {
	public static final String ACTIVATE_DATA_FORMAT = "{0};{1}";
	public static final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public static String generateDate() {
		return mDateFormat.format(new Date());
	}

	/**
	 * Whole days from start to end, negative when end comes first.
	 */
	public static long getLimitDate(Date start, Date end) {
		return (end.getTime() - start.getTime()) / (24L * 60 * 60 * 1000);
	}
}
