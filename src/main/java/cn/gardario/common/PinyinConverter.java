package cn.gardario.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese characters to pinyin with the tone digit (0 for the neutral tone, v for ü), spelt by
 * pinyin4j in their first reading; the un2py.mg table ("字 pin1" a line) gives the surname
 * readings that the first character of a name takes instead. Other characters pass through
 * lower-cased.
 */
public class PinyinConverter {
	private static HashMap names = new HashMap();
	private static HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	static {
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static void init(InputStream in) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s+");
				if (parts.length == 2 && parts[0].length() == 1)
					names.put(parts[0], parts[1]);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String spell(String text, boolean name) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; text != null && i < text.length(); i++) {
			String c = text.substring(i, i + 1);
			String py = name && i == 0 ? (String) names.get(c) : null;
			if (py == null) {
				try {
					String[] readings = PinyinHelper.toHanyuPinyinStringArray(text.charAt(i), format);
					py = readings != null && readings.length > 0 ? readings[0].replace('5', '0') : c.toLowerCase();
				} catch (BadHanyuPinyinOutputFormatCombination e) {
					py = c.toLowerCase();
				}
			}
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(py);
		}
		return sb.toString();
	}

	/**
	 * Full pinyin of a name without tones, e.g. "zhang san".
	 */
	public static String getNameSpell(String name) {
		return spell(name, true).replaceAll("([a-z]+)[0-4]", "$1");
	}

	/**
	 * A name's spellings; [0] is the full pinyin with tones.
	 */
	public static String[] getNameSpell1(String name) {
		if (name == null)
			return null;
		return new String[] {spell(name, true)};
	}

	public static String[] getWordSpell1(String word) {
		if (word == null)
			return null;
		return new String[] {spell(word, false)};
	}
}
