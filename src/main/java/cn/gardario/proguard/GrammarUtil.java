package cn.gardario.proguard;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text helpers of the local grammar.
 */
public class GrammarUtil {
	private static final Pattern SCORE = Pattern.compile("-?\\d+(\\.\\d+)?");
	private static final Map cache = new HashMap();

	/**
	 * Only CJK ideographs, ASCII letters and digits are kept, letters lower-cased.
	 */
	public static String normalize(String text) {
		if (text == null)
			return null;
		return text.replaceAll("[^\u4e00-\u9fa5a-zA-Z0-9]", "").toLowerCase();
	}

	/**
	 * The last number in a recognizer's score line, e.g. "score:-3.5" gives "-3.5"; "" if none.
	 */
	public static String extractScore(String line) {
		String score = "";
		Matcher m = SCORE.matcher(line == null ? "" : line);
		while (m.find())
			score = m.group();
		return score;
	}

	/**
	 * A tag's value as the protocol wants it: the spaces a recognizer puts between Chinese
	 * characters removed.
	 */
	public static synchronized String convert(String name, String text) {
		String key = name + "\n" + text;
		String value = (String) cache.get(key);
		if (value == null) {
			value = text.replaceAll("(?<=[^\\x00-\\x7f])\\s+|\\s+(?=[^\\x00-\\x7f])", "");
			cache.put(key, value);
		}
		return value;
	}

	public static synchronized void clearCache() {
		cache.clear();
	}
}
