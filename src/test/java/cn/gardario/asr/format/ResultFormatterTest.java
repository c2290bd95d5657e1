package cn.gardario.asr.format;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResultFormatterTest {

	/** Partial results go through format(), the last one through finish(), as a recognizer hands them on. */
	private static String join(ResultFormatter formatter, String[] partials, String last) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < partials.length; i++)
			text.append(formatter.format(partials[i]));
		text.append(formatter.finish(last));
		formatter.reset();
		return text.toString();
	}

	@Test
	public void recognizedTextIsPunctuated() {
		ChineseResultFormatter chinese = new ChineseResultFormatter();
		assertEquals("今天天气，怎么样？", join(chinese, new String[] {"<s>今天 天气</s>", "怎么样"}, ""));
		assertEquals("打开电视。", join(chinese, new String[] {}, "打开<unk>电视</s></s>"));
		assertEquals("点解咁贵？", join(new CantoneseResultFormatter(), new String[] {"点解"}, "咁贵"));
		assertEquals("what,time is it?", join(new EnglishResultFormatter(), new String[] {"what</s>", "</s>time"}, "is it"));
		assertEquals("<s>今天 天气</s>", join(new PassThroughFormatter(), new String[] {}, "<s>今天 天气</s>"));
	}

	@Test
	public void punctuationRules() {
		ResultFormatter chinese = new ChineseResultFormatter();
		// A leading comma at the start of text is dropped; a trailing one waits for the next chunk.
		assertEquals("你好", chinese.format("</s>你好</s>"));
		assertEquals("，明天见", chinese.format("明天见"));
		chinese.reset();
		assertEquals("请问几点了？", chinese.finish("请问几点了"));
		chinese.reset();
		chinese.setPunctuationEnabled(false);
		assertEquals("你好明天见", chinese.format("你好</s>") + chinese.format("明天见") + chinese.finish(""));
		ResultFormatter english = new EnglishResultFormatter();
		// A leading comma is dropped at the start of English text too; a trailing one waits for the next chunk.
		assertEquals("hello", english.format("</s>hello"));
		assertEquals(" world", english.format("world </s>"));
		assertEquals(",again.", english.finish("again"));
	}

	@Test
	public void englishWithoutPunctuationJoinsWithOneSpace() {
		ResultFormatter english = new EnglishResultFormatter();
		english.setPunctuationEnabled(false);
		assertEquals("what time is it", join(english, new String[] {"what</s>", "</s>time"}, "is it"));
		// capitals, digits and a comma keep the space after them
		assertEquals("I am at 3 pm, OK", join(english, new String[] {}, "I am at 3 pm, OK"));
	}
}
