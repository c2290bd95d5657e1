/*
 * Builds one keyword list from app names. Each name of at most 100 characters adds its joined
 * word, its runs of Chinese characters and the dictionary-stripped suffixes of those runs, all
 * merged in a hash set so each keyword appears once.
 */
package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KeywordExtractor {
	private final int maxLength = 100;

	public KeywordExtractor() {

	}

	public ArrayList extractKeywords(String[] appNames) {
		Set keywords = new HashSet();

		for (String appName : appNames) {
			// Longer names are skipped entirely, and a null name throws here.
			if (appName.length() <= maxLength) {
				WordSplitter splitter1 = new WordSplitter();
				ChineseWordSplitter splitter2 = new ChineseWordSplitter();
				WordSuffixGenerator suffixGenerator = new WordSuffixGenerator();

				CollectionUtil2.addAllIfAbsent(splitter1.split(appName), keywords);
				List sections = splitter2.split(appName);
				CollectionUtil2.addAllIfAbsent(sections, keywords);
				CollectionUtil2.addAllIfAbsent(
						suffixGenerator.generateSuffixesOfAll(sections),
						keywords);
			}
		}

		// Order follows the HashSet, not the order of the input names.
		return CollectionUtil2.toList(keywords);
	}
}
