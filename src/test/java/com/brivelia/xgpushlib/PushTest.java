package com.brivelia.xgpushlib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.brivelia.sport.Host;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.brivelia.dev.common.bgtask.BackupServiceTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: registering binds the push key; each pushed message becomes its broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    final Context app = RuntimeEnvironment.getApplication();

    void send(Intent intent) {
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent bindKey(Host host) throws Exception {
        Intent sticky = null;
        for (int i = 0; i < 50 && (sticky = app.registerReceiver(null, new IntentFilter("com.brivelia.action.PUSH.BINDKEY"))) == null; i++) {
            host.run(100);
        }
        return sticky;
    }

    @Test
    public void failedRegisterRetriesThenStoresTheUserAndBindsTheKey() throws Exception {
        Host host = new Host();
        host.server.requests.clear();
        send(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).putExtra("type", "register").putExtra("errorCode", 10004));
        String userId = PushConfig.getPrefs(app).getString("user_id", null);
        assertEquals(32, userId.length());
        Intent bound = bindKey(host);
        assertEquals("standin-softkey-0001", bound.getStringExtra("push_xg_key"));
        assertEquals("standin-softkey-0001", PushConfig.loadPushKey(app));
        assertEquals(1, count(host, "POST cdn.vendor.example/my/push/regpush.action"));

        // the next start binds from the key it keeps
        app.removeStickyBroadcast(bound);
        send(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).putExtra("type", "register").putExtra("token", userId));
        assertEquals("standin-softkey-0001", bindKey(host).getStringExtra("push_xg_key"));
        assertEquals(1, count(host, "POST cdn.vendor.example/my/push/regpush.action"));
    }

    static final String[][] TYPES = {
            {"apkdown", "com.brivelia.action.PUSH.DOWNLOADAPK"}, {"update", "com.brivelia.action.PUSH.UPDATE"},
            {"config", "com.brivelia.action.PUSH.CONFIG"}, {"home", "com.brivelia.action.PUSH.HOME"},
            {"liveplay", "com.brivelia.action.PUSH.LIVEPLAY"}, {"videoplay", "com.brivelia.action.PUSH.VIDEOPLAY"},
            {"login", "com.brivelia.action.PUSH.LOGIN"}, {"popupscreen", "com.brivelia.action.Push.PopupScreen"},
            {"chatbin", "com.brivelia.action.Push.PopupScreen.WEIXIN.CHANGED"}, {"wxlogin", "com.brivelia.action.WEIXIN.LOGIN"}};

    Intent push(String json) {
        send(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).putExtra("content", json));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void eachPushTypeBecomesItsBroadcast() throws Exception {
        for (String[] t : TYPES) {
            String json = "{\"type\":\"" + t[0] + "\",\"compage\":\"com.brivelia.sport\",\"tag\":\"t\",\"fromUser\":\"wx01\"}";
            Intent intent = push(json);
            assertEquals(t[1], intent.getAction());
            assertEquals("com.brivelia.sport", intent.getPackage());
        }
        assertEquals("wx01", push("{\"type\":\"chatbin\",\"fromUser\":\"wx01\"}").getStringExtra("message"));
        // without a type: player control, a play url, the bind key
        assertEquals(2, push("{\"state\":2}").getIntExtra("push_state", 0));
        Intent play = push("{\"url\":\"http://cdn.media-api.example/media/clip_a_hd.mp4\",\"ptype\":\"live\"}");
        assertEquals("com.brivelia.play.PUSH_PHONE", play.getAction());
        assertTrue(play.getBooleanExtra("push_live", false));
        assertEquals("key02", push("{\"key\":\"key02\"}").getStringExtra("push_xg_key"));
        assertEquals("key02", PushConfig.loadPushKey(app));
    }
}
