package cn.gardario.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.Contacts;

import cn.gardario.vui.assistant.tv.talk.TalkService;
import cn.gardario.vui.database.ContactProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactDataModelTest {
	private ContentResolver resolver;

	@Before
	public void setUp() throws Exception {
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
		DeviceData.install();
		DeviceData.add(1, "张三", "138 0013 8000");
		DeviceData.add(2, "李四", "13900139000", "010-62345678");
		DeviceData.add(3, "王五");
		Robolectric.buildService(TalkService.class).create();
		await("张三,李四");
	}

	/** A column of a provider URI's rows, sorted by it. */
	private String rows(String path, String column) {
		Cursor c = resolver.query(Uri.parse("content://cn.gardario.vui.provider.ContactProvider/" + path),
				null, null, null, column);
		StringBuilder sb = new StringBuilder();
		while (c != null && c.moveToNext())
			sb.append(sb.length() > 0 ? "," : "").append(c.getString(c.getColumnIndexOrThrow(column)));
		if (c != null)
			c.close();
		return sb.toString();
	}

	/** The database worker saves in the background. */
	private void await(String names) throws Exception {
		for (int i = 0; i < 100 && !names.equals(rows("contact", "display_name")); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertEquals(names, rows("contact", "display_name"));
	}

	@Test
	public void syncsSystemContactsWithPinyin() {
		assertEquals("li3 si4,zhang1 san1", rows("contact", "pin_yin"));
		assertEquals("01062345678,13800138000,13900139000", rows("phone", "raw_number"));
	}

	@Test
	public void keepsInStepWhenContactsChange() throws Exception {
		DeviceData.remove(1);
		DeviceData.add(4, "赵六", "13700137000");
		DeviceData.db.execSQL("UPDATE contacts SET display_name='李小四' WHERE _id=2");
		resolver.notifyChange(Contacts.CONTENT_URI, null);
		await("李小四,赵六");
		assertEquals("01062345678,13700137000,13900139000", rows("phone", "raw_number"));
	}

	@Test
	public void renamingAContactKeepsItCallable() {
		ContentValues name = new ContentValues();
		name.put("display_name", "张小三");
		assertEquals(1, resolver.update(Uri.withAppendedPath(ContactProvider.contactUri, "1"), name, null, null));
		assertEquals("张小三 1", rows("contact/1", "display_name") + " " + rows("contact/1", "has_phone_number"));
	}

	@Test
	public void providerAnswersItsSixPaths() {
		assertEquals("李四", rows("contact/2", "display_name"));
		assertEquals("01062345678,13900139000", rows("contact/2/phone", "raw_number"));
		String second = rows("contact/2/phone", "_id").split(",")[1];
		assertTrue(rows("contact/2/phone/" + second, "raw_number").matches("\\d{11}"));
		assertEquals("13800138000", rows("phone/" + rows("contact/1/phone", "_id"), "raw_number"));
		assertEquals("vnd.android.cursor.item/contact.phone", resolver.getType(ContactProvider.phoneUri
				.buildUpon().path("contact/2/phone/" + second).build()));
		ContentValues phone = new ContentValues();
		phone.put("raw_number", "13500135000");
		phone.put("number", "13500135000");
		resolver.insert(Uri.withAppendedPath(ContactProvider.contactUri, "1/phone"), phone);
		assertEquals("13500135000,13800138000", rows("contact/1/phone", "raw_number"));
		assertEquals(1, resolver.delete(Uri.withAppendedPath(ContactProvider.contactUri, "2"), null, null));
		assertEquals("张三", rows("contact", "display_name"));
	}
}
