package cn.gardario.vui.assistant.tv;

import android.content.Intent;

import com.brivelia.sport.Host;

import cn.gardario.vui.assistant.tv.common.TvActionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The app's pages join the voice service: a talk's command reaches the page in front. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJoinTest {

    public static class Page extends VuiVoiceHandleActivity {
        String command;

        @Override
        public boolean handleCommand(String cmd) {
            command = cmd;
            return true;
        }
    }

    @Test
    public void commandOfATalkReachesThePage() throws Exception {
        Host host = new Host();
        Page page = (Page) host.start(new Intent(RuntimeEnvironment.getApplication(), Page.class));
        host.run(500);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TvActionHelper.ACTION_COMMAND)
                .putExtra(TvActionHelper.EXTRA_COMMAND, "{\"type\":\"TALK_SHOW\"}"));
        host.run(100);
        assertEquals("{\"type\":\"TALK_SHOW\"}", page.command);
    }
}
