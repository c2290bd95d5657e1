package cn.gardario.common;

/**
 * Phone number cleaning: digits only, without the +86 / 0086 country prefix.
 */
public class NumberFormat {

	public static String getCleanPhoneNumber(String number) {
		if (number == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < number.length(); i++) {
			char c = number.charAt(i);
			if (c >= '0' && c <= '9')
				sb.append(c);
		}
		String clean = sb.toString();
		if (clean.startsWith("0086"))
			clean = clean.substring(4);
		else if (clean.startsWith("86") && clean.length() == 13)
			clean = clean.substring(2);
		return clean;
	}
}
