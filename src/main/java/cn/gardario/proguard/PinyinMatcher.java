package cn.gardario.proguard;

import cn.gardario.common.PinyinConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds names (contacts, apps) by how a key sounds: names are indexed by their toneless pinyin
 * ("zhang san"), and a key matches by its own pinyin, exactly or syllable by syllable.
 */
public class PinyinMatcher {
	private List names = new ArrayList();
	private List spellings = new ArrayList();

	public synchronized void add(String name, String pinyin) {
		if (name == null || pinyin == null)
			return;
		names.add(name);
		spellings.add(pinyin.trim().toLowerCase().split("\\s+"));
	}

	private static String[] spell(String key) {
		return PinyinConverter.getNameSpell(key).trim().toLowerCase().split("\\s+");
	}

	/**
	 * Names that sound exactly like key, at most limit of them (limit < 0: all).
	 */
	public synchronized List findWordsMatched(String key, int limit) {
		List result = new ArrayList();
		String[] target = spell(key);
		for (int i = 0; i < names.size() && (limit < 0 || result.size() < limit); i++) {
			if (java.util.Arrays.equals(target, (String[]) spellings.get(i)))
				result.add(new NameMatch((String) names.get(i), 1.0f));
		}
		return result;
	}

	/**
	 * Every name with its share of syllables in common with key (in order), best first.
	 */
	public synchronized List findWordsFuzzyMatched(String key) {
		List result = new ArrayList();
		String[] target = spell(key);
		for (int i = 0; i < names.size(); i++) {
			float confidence = similarity(target, (String[]) spellings.get(i));
			if (confidence > 0) {
				int at = 0;
				while (at < result.size() && ((NameMatch) result.get(at)).confidence >= confidence)
					at++;
				result.add(at, new NameMatch((String) names.get(i), confidence));
			}
		}
		return result;
	}

	public List match(String key) {
		return findWordsFuzzyMatched(key);
	}

	public void match(String key, ArrayList matches) {
		matches.addAll(findWordsFuzzyMatched(key));
	}

	/** Longest common syllable run in order, over the longer spelling. */
	private static float similarity(String[] a, String[] b) {
		int[][] lcs = new int[a.length + 1][b.length + 1];
		for (int i = 1; i <= a.length; i++) {
			for (int j = 1; j <= b.length; j++) {
				lcs[i][j] = a[i - 1].equals(b[j - 1]) ? lcs[i - 1][j - 1] + 1
						: Math.max(lcs[i - 1][j], lcs[i][j - 1]);
			}
		}
		return (float) lcs[a.length][b.length] / Math.max(a.length, b.length);
	}
}
