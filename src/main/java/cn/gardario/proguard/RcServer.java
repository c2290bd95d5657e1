package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RcServer {
    UdpScanner agent;
    List sessions = new ArrayList();
    int soTimeout = 100000;
    int heartbeatInterval = 2000;
    int handshakeTimeout = 13000;
    int maxConnections = 5;
    int retryInterval = 3000;
    HashMap params;
    int port;
    boolean running = true;
    ServerSocket serverSocket;
    String sign;

    public RcServer(String sign) {
        this.sign = sign;
    }

    final void removeClosedSessions() {
        List closedSessions = new ArrayList();
        if (this.sessions != null && this.sessions.size() > 0) {
            synchronized (this.sessions) {
                for (int i = 0; i < this.sessions.size(); i++) {
                    ClientSession session = (ClientSession) this.sessions.get(i);
                    if (session.isClosed()) {
                        closedSessions.add(session);
                    }
                }
            }
        }
        this.sessions.removeAll(closedSessions);
    }

    public void stop() {
        this.running = false;
        if (this.agent != null) {
            this.agent.stop();
        }
        try {
            if (this.serverSocket != null) {
                this.serverSocket.close();
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        if (this.sessions != null && this.sessions.size() > 0) {
            synchronized (this.sessions) {
                for (int i = 0; i < this.sessions.size(); i++) {
                    ((ClientSession) this.sessions.get(i)).release();
                }
            }
        }
        removeClosedSessions();
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
    }

    public void start(int port, ServiceListener listener) {
        new Thread(new AcceptTask(this, port, listener)).start();
    }

    public void setParams(HashMap params) {
        this.params = params;
        LogUtil.d("RCServer", "setMap :" + this.params.toString());
    }

    public void setHandshakeTimeout(int handshakeTimeout) {
        this.handshakeTimeout = handshakeTimeout;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }
}
