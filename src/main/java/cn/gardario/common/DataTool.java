package cn.gardario.common;

/**
 * Text helpers: "{0}"-style formatting, Chinese digit words to digits, and punctuation removal.
 */
public class DataTool {
	private static final String DIGIT_WORDS = "零一二三四五六七八九";

	/**
	 * Replaces each {i} in format with the i-th argument, so formatString("<{0}>", "a") gives
	 * "<a>".
	 */
	public static String formatString(String format, Object... args) {
		if (format == null)
			return null;
		String result = format;
		for (int i = 0; args != null && i < args.length; i++) {
			result = result.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return result;
	}

	/**
	 * Spoken digit words become digits, so "三六零" gives "360"; other characters stay.
	 */
	public static String wordToNumberString(String text) {
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int d = DIGIT_WORDS.indexOf(c);
			if (c == '〇')
				d = 0;
			else if (c == '幺')
				d = 1;
			sb.append(d >= 0 ? (char) ('0' + d) : c);
		}
		return sb.toString();
	}

	/**
	 * Drops spaces and punctuation, keeping letters and digits of any script.
	 */
	public static String delChar(String text) {
		if (text == null)
			return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (Character.isLetterOrDigit(c))
				sb.append(c);
		}
		return sb.toString();
	}
}
