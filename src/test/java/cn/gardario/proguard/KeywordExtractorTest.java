package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class KeywordExtractorTest {

	private static HashSet set(String[] words) {
		return new HashSet(Arrays.asList(words));
	}

	@Test
	public void namesSplitIntoTheirKeywords() {
		// Chinese runs, the whole name without spaces, and what is left after a dictionary prefix.
		assertEquals(set(new String[] {"中国移动营业厅", "中国移动", "营业厅", "移动", "移动营业厅"}),
				new HashSet(new KeywordExtractor().extractKeywords(new String[] {"中国移动 营业厅"})));
		// Latin names keep their spaces; single ideographs and names over 100 characters give nothing.
		char[] tooLong = new char[101];
		Arrays.fill(tooLong, 'a');
		assertEquals(set(new String[] {"QQ Music", "张"}),
				new HashSet(new KeywordExtractor().extractKeywords(new String[] {"QQ Music", "张", new String(tooLong)})));
	}

	@Test
	public void splittersAndSuffixes() {
		assertEquals(Arrays.asList(new Object[] {"WiFi设置"}), new WordSplitter().split("Wi-Fi 设置"));
		assertEquals(Arrays.asList(new Object[] {"天气", "预报", "天气预报"}), new ChineseWordSplitter().split("天气 预报 a"));
		assertEquals(Arrays.asList(new Object[] {"电视台"}), new WordSuffixGenerator().generateSuffixes("中央电视台"));
		assertEquals(0, new WordSuffixGenerator().generateSuffixes("北京").size());
	}
}
