/*
 * Collects every run of two or more consecutive ideographs in U+4E00 to U+9FA5. split hands
 * whitespace-adjusted copies of the text to a regex scan, and a null text gives an empty list.
 */
package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * 将一个大的中文文本分解成词汇表，两个及以上连续的汉字视为一个词汇。
 * 
 * 
 */
public class ChineseWordSplitter {
	private final String chineseRunPattern = "([\u4e00-\u9fa5]{2,})";

	public ChineseWordSplitter() {

	}

	private List extractChineseRuns(String text) {
		Pattern p = Pattern.compile(chineseRunPattern);
		Matcher m = p.matcher(text);

		List items = new ArrayList();
		while (m.find()) {
			items.add(m.group());
		}

		return items;
	}

	/**
	 * 将一个大的中文文本分解成词汇表
	 * 
	 * @param text
	 *            需要处理的文本
	 * @return 经过分解的词汇表
	 */
	public List split(String text) {
		List items;
		if (text == null) {
			items = new ArrayList();
		} else {
			items = new ArrayList();
			// Text with a literal space is scanned twice: first with each whitespace turned into a
			// comma, so runs stop at gaps, then with whitespace removed, so runs join. For
			// example, "北京 大学" gives 北京, 大学, 北京大学, and duplicates are kept.
			if (text.contains(" ")) {
				items.addAll(extractChineseRuns(text.replaceAll("(\\s)", ",")));
			}
			items.addAll(extractChineseRuns(text.replaceAll("\\s", "")));
		}

		return items;
	}
}
