/*
 * Makes new words from Chinese runs. For each string the shared DictionaryMatcher returns for a
 * word, it cuts that many characters off the front and keeps the remainder if it has at least two
 * characters. generateSuffixesOfAll concatenates these results for a list, keeping duplicates.
 */
package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * 去掉词典匹配到的前缀，用剩余部分形成新的词
 * 
 * 
 */
public class WordSuffixGenerator {
	/**
	 * 去掉词典匹配到的前缀，用剩余部分形成新的词
	 * 
	 * @param word
	 *            需要切分的汉字串
	 */
	public List generateSuffixes(String word) {
		List newWords;

		if (word.length() < 2) {
			newWords = new ArrayList();
		} else {
			List<String> words = DictionaryMatcher.getInstance().match(word);
			newWords = new ArrayList();
			for (String item : words) {
				// For example, a five-character word with a two-character match leaves three
				// characters and is kept, while a four-character match leaves one and is dropped.
				String newWord = word.substring(item.length());
				if (newWord.length() >= 2)
					newWords.add(newWord);
			}
		}

		return newWords;
	}

	public List generateSuffixesOfAll(List items) {
		List newWords = new ArrayList();
		for (String item : (List<String>) items) {
			newWords.addAll(generateSuffixes(item));
		}
		return newWords;
	}
}
