/*
 * Reduces text to a single joined word. Text with any Chinese character keeps its runs of ASCII or
 * full-width letters and digits, Chinese characters, dots and at signs. Other text keeps runs of
 * the same set without Chinese but with whitespace. Both paths return a list of at most one
 * string, and null text gives an empty list.
 */
package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 提取由英文、数字、中文组成的字符串中的文字，拼接为一个词汇
 * 
 * 
 */
public class WordSplitter {
	private Pattern mixedTextPattern = Pattern
			.compile("([a-z\uff41-\uff5aA-Z\uff21-\uff3a\uff10-\uff190-9\u4e00-\u9fa5\\.\uff0e@\uff20]+)");
	private Pattern nonChinesePattern = Pattern
			.compile("([a-z\uff41-\uff5aA-Z\uff21-\uff3a\uff10-\uff190-9\\.\uff0e@\uff20\\s]+)");
	private Pattern chineseCharPattern = Pattern.compile(".*[\u4e00-\u9fa5]+.*");

	private boolean containsChinese(String text) {
		Matcher m = chineseCharPattern.matcher(text);
		return m.find();
	}

	private List extractMixedText(String text) {
		String finalText = new String();
		List items = new ArrayList();
		Matcher m = mixedTextPattern.matcher(text);
		// 将所有不包含空格的英文、数字、中文提取处来并按组的顺序拼接
		while (m.find()) {
			// Matched runs are concatenated in order, so "ab 音乐!" yields "ab音乐", since the space
			// and "!" are outside the class.
			finalText += m.group();
		}
		items.add(finalText);

		return items;
	}

	private List extractNonChineseText(String text) {
		List items = new ArrayList();

		String finalText = new String();
		Matcher m = nonChinesePattern.matcher(text);
		while (m.find()) {
			finalText += m.group();
		}
		Pattern p1 = Pattern.compile("\\s+");
		Matcher m1 = p1.matcher(finalText);
		// The joined text is dropped when it is only whitespace. An empty string does not match
		// \s+, though, so text with no matching characters gives a list holding "".
		if (!m1.matches())
			items.add(finalText);
		return items;
	}

	public List split(String text) {
		List result;

		if (text == null) {
			result = new ArrayList();
		} else {
			if (containsChinese(text)) {
				result = extractMixedText(text);
			} else {
				result = extractNonChineseText(text);
			}
		}
		return result;
	}
}
