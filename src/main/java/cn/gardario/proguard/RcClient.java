package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RcClient {
    Timer checkTimer;
    int connectTimeout = 2000;
    IpCallback callback;
    HashMap params;
    String host;
    int port;
    int checkTimeout = 6000;
    int heartbeatInterval = 2000;
    Timer heartbeatTimer;
    int maxRetries = 3;
    int retryInterval = 3000;
    int retryCount = 0;
    boolean running = true;
    ReceiveThread receiveThread;
    SendThread sendThread;
    int soTimeout = 100000;
    int state = -1;
    String sign;
    Socket socket;
    BlockingQueue sendQueue = new LinkedBlockingQueue();
    boolean heartbeatReceived = false;

    public RcClient(String sign) {
        this.sign = sign;
    }

    public void stop() {
        this.callback = null;
        closeResources();
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setServerHost(String host) {
        this.host = host;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void send(String data) {
        this.sendQueue.offer(data);
    }

    public void connect(String ip, int port, IpCallback callback) {
        this.callback = callback;
        this.host = ip;
        this.port = port;
        new Thread(new ConnectTask(this, ip, port)).start();
    }

    public void setParams(HashMap params) {
        this.params = params;
        LogUtil.d("RCClient", "setMap :" + this.params.toString());
    }

    public void shutdown() {
        this.running = false;
        if (this.heartbeatTimer != null) {
            this.heartbeatTimer.cancel();
            this.heartbeatTimer = null;
        }
        if (this.checkTimer != null) {
            this.checkTimer.cancel();
            this.checkTimer = null;
        }
        this.state = -130001;
        this.callback = null;
        if (this.sendThread != null) {
            this.sendThread.quit();
        }
        if (this.receiveThread != null) {
            this.receiveThread.quit();
        }
        this.sendQueue.offer("##SIGNAL_BLOCKING_OVER##");
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setSoTimeout(int soTimeout) {
        this.soTimeout = soTimeout;
    }

    public void closeResources() {
        this.running = false;
        if (this.heartbeatTimer != null) {
            this.heartbeatTimer.cancel();
            this.heartbeatTimer = null;
        }
        if (this.checkTimer != null) {
            this.checkTimer.cancel();
            this.checkTimer = null;
        }
        if (this.sendThread != null) {
            this.sendThread.quit();
        }
        if (this.receiveThread != null) {
            this.receiveThread.quit();
        }
        this.sendQueue.offer("##SIGNAL_BLOCKING_OVER##");
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setCheckTimeout(int checkTimeout) {
        this.checkTimeout = checkTimeout;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }
}
