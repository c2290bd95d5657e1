package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.util.TimerTask;

public class SessionTimeoutTask extends TimerTask {
    final ClientSession session;
    private ServiceListener sl;

    public SessionTimeoutTask(ClientSession clientSession, ServiceListener serviceListener) {
        this.session = clientSession;
        this.sl = serviceListener;
    }

    @Override
    public void run() {
        LogUtil.e("RCService", "CheckHBTask is TimeOut");
        this.session.close();
        if (this.sl != null) {
            this.sl.onClientEvent(this.session, "Client Dissconnect");
        }
    }
}
