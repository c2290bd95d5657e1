package cn.gardario.vui.assistant.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import cn.gardario.vui.assistant.tv.common.TvActionHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowServiceTest {

	@Test
	public void commandsReachTheRegisteredHandler() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		WindowService service = Robolectric.buildService(WindowService.class).create().get();
		boolean keyReceiverRegistered = false;
		List receivers = shadowOf(app).getRegisteredReceivers();
		for (int i = 0; i < receivers.size(); i++) {
			if (((ShadowApplication.Wrapper) receivers.get(i)).broadcastReceiver instanceof KeyEventReceiver)
				keyReceiverRegistered = true;
		}
		assertTrue(keyReceiverRegistered);

		final List commands = new ArrayList();
		ServiceConnector connector = new ServiceConnector(app);
		connector.setCommandHandler(new CommandHandler() {
			public boolean handleCommand(String cmd) {
				commands.add(cmd);
				return true;
			}
		});
		IBinder binder = service.onBind(new Intent(app, WindowService.class));
		new ServiceConnectionImpl(connector).onServiceConnected(null, binder);
		app.sendBroadcast(new Intent(TvActionHelper.ACTION_COMMAND).putExtra(TvActionHelper.EXTRA_COMMAND, "{\"type\":\"TALK_SHOW\"}"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, commands.size());
		assertTrue(service.timeoutHandler.hasMessages(WindowService.MSG_TIMEOUT));
	}

	@Test
	public void aChannelSwitchNoPageTakesOpensTheLivePlayer() {
		Application app = RuntimeEnvironment.getApplication();
		// The float view's scanner spins without end: frames must take time.
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		Robolectric.buildService(WindowService.class).create();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		app.sendBroadcast(new Intent("cn.gardario.intent.talk.PUT_CUSTOM_TEXT_TO_TV").putExtra("KEY_TEXT", "换到中央五台"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		Intent live = shadowOf(app).getNextStartedActivity();
		assertEquals("myvst.intent.action.LivePlayer 中央五台", live.getAction() + " " + live.getStringExtra("open_channel"));
	}
}
