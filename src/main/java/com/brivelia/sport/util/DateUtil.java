/*
 * Parses and formats dates with SimpleDateFormat, using GMT+8 for parsed timestamps and converted
 * output and the device zone elsewhere.
 */
package com.brivelia.sport.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	public static long parseTimeMillis(String date){
		return parseTimeMillis(date, "yyyy-MM-dd HH:mm:ss");
	}
    /**
     * Returns 0 for an empty date or one that fails to parse; otherwise the text is read as GMT+8
     * wall time.
     */
    public static long parseTimeMillis(String date, String pattern){
        long millis = 0l;

        if(!TextUtils.isEmpty(date)){
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            try {
                millis = format.parse(date).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return millis;
    }

    /**
     * Offsets of zero or less give today; a positive offset adds whole days, e.g. 2 adds 172800000
     * ms, in long math so large offsets cannot overflow int.
     */
    public static String formatDateOffset(int offset, String pattern){
		if(offset <=0){
			return new SimpleDateFormat(pattern).format(new Date());
		}

    	return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + offset*24L*60*60*1000));
    }

    public static String formatMillis(long millis, String pattern){
    	SimpleDateFormat format = new SimpleDateFormat(pattern);
    	format.setTimeZone(Calendar.getInstance().getTimeZone());
    	return format.format(new Date(millis));
    }

	/**
	 * Converts a date string from the given input format to yyyy-MM-dd.
	 */
	public static String formatDate(String date, String inputFormat) {
		return convertDateFormat(date, inputFormat, "yyyy-MM-dd");
	}

	/**
	 * An empty date yields today's date; otherwise the input is parsed in the device zone and
	 * printed in GMT+8, and a parse failure returns null.
	 */
	public static String convertDateFormat(String date, String inputFormat, String outputFormat){
		if(TextUtils.isEmpty(date)){
			return new SimpleDateFormat(outputFormat).format(new Date());
		}
		SimpleDateFormat format = new SimpleDateFormat(inputFormat);
		Date d;
		String ret = null;
		try {
			d = format.parse(date);
			format = new SimpleDateFormat(outputFormat);
			format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
			ret = format.format(d);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ret;

	}

}
