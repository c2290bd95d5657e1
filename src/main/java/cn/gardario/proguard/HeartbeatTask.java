package cn.gardario.proguard;

import java.util.TimerTask;

public class HeartbeatTask extends TimerTask {
    final RcClient client;

    public HeartbeatTask(RcClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        this.client.send("##HB3.0##" + String.format("##UUID##%s", new Object[]{(String) this.client.params.get("UUID") + String.format("##TIMESTAMP##%s", new Object[]{Long.valueOf(System.currentTimeMillis())})}));
    }
}
