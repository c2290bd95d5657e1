package cn.gardario.common;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinyinConverterTest {

	@Test
	public void namesAndWordsAreSpelled() throws Exception {
		PinyinConverter.init(RuntimeEnvironment.getApplication().getAssets().open("un2py.mg"));
		// A surname takes its name reading, the same character elsewhere its word reading.
		assertEquals("zeng guo qiang", PinyinConverter.getNameSpell("曾国强"));
		assertEquals("shan4 fang1", PinyinConverter.getNameSpell1("单芳")[0]);
		assertEquals("yin1 le4", PinyinConverter.getWordSpell1("音乐")[0]);
		assertEquals("yue le", PinyinConverter.getNameSpell("乐乐"));
		assertEquals("lv3 de0", PinyinConverter.getWordSpell1("吕的")[0]);
		// Characters outside the table pass through lower-cased.
		assertEquals("q yin1 le4", PinyinConverter.getWordSpell1("Q音乐")[0]);
	}
}
