package cn.gardario.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Chinese characters to pinyin from the un2py.mg table (one "字 pin1" per line; a second
 * column after a comma is a surname reading). Spellings keep the tone digit; characters
 * missing from the table pass through lower-cased.
 */
public class PinyinConverter {
	private static HashMap words = new HashMap();
	private static HashMap names = new HashMap();

	public static void init(InputStream in) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split("\\s+");
				if (parts.length < 2 || parts[0].length() != 1)
					continue;
				String[] readings = parts[1].split(",");
				words.put(parts[0], readings[0]);
				names.put(parts[0], readings.length > 1 ? readings[1] : readings[0]);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String spell(String text, HashMap first, boolean name) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; text != null && i < text.length(); i++) {
			String c = text.substring(i, i + 1);
			String py = (String) (name && i == 0 ? first : words).get(c);
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(py != null ? py : c.toLowerCase());
		}
		return sb.toString();
	}

	/**
	 * Full pinyin of a name without tones, e.g. "zhang san".
	 */
	public static String getNameSpell(String name) {
		return spell(name, names, true).replaceAll("([a-z]+)[0-4]", "$1");
	}

	/**
	 * A name's spellings; [0] is the full pinyin with tones.
	 */
	public static String[] getNameSpell1(String name) {
		if (name == null)
			return null;
		return new String[] {spell(name, names, true)};
	}

	public static String[] getWordSpell1(String word) {
		if (word == null)
			return null;
		return new String[] {spell(word, words, false)};
	}
}
