package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.util.TimerTask;

public class HeartbeatTimeoutTask extends TimerTask {
    final RcClient client;
    private IpCallback cb;

    public HeartbeatTimeoutTask(RcClient client, IpCallback cb) {
        this.client = client;
        this.cb = cb;
    }

    @Override
    public void run() {
        LogUtil.e("RCClient", "CheckHBTask is TimeOut");
        this.client.shutdown();
        if (this.client.state != 0) {
            this.client.connect(this.client.host, this.client.port, this.cb);
        }
    }
}
