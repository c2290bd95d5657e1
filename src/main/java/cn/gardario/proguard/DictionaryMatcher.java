package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * A small dictionary of common leading words (places, institutions) that keywords are cut from.
 */
public class DictionaryMatcher {
	private static final String[] WORDS = {"中国", "中央", "国家", "北京", "上海", "天津", "重庆",
			"广州", "深圳", "香港", "台湾"};
	private static DictionaryMatcher instance;

	public static synchronized DictionaryMatcher getInstance() {
		if (instance == null)
			instance = new DictionaryMatcher();
		return instance;
	}

	/**
	 * The dictionary words that word starts with.
	 */
	public List match(String word) {
		List result = new ArrayList();
		for (int i = 0; i < WORDS.length; i++) {
			if (word.startsWith(WORDS[i]))
				result.add(WORDS[i]);
		}
		return result;
	}
}
