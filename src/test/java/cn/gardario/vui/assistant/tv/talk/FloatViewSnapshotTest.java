package cn.gardario.vui.assistant.tv.talk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * Draws the float view as a talk leaves it into target/voice/float_view.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatViewSnapshotTest {

	@Test
	public void floatViewShowsTheAnswer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		Robolectric.buildService(TalkService.class).create();
		app.sendBroadcast(new Intent("cn.gardario.intent.talk.PUT_CUSTOM_TEXT_TO_TV").putExtra("KEY_TEXT", "换到中央五台"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1280, 720);
		Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.DKGRAY);
		decor.draw(canvas);
		File out = new File("target/voice/float_view.png");
		out.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(out);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		stream.close();
		assertTrue(out.length() > 0);
	}
}
