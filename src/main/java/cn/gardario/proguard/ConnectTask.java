package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

final class ConnectTask implements Runnable {
    final RcClient client;
    final String host;
    final int port;

    ConnectTask(RcClient rcClient, String host, int port) {
        this.client = rcClient;
        this.host = host;
        this.port = port;
    }

    @Override
    public void run() {
        try {
            this.client.sendQueue.clear();
            LogUtil.d("RCClient", "try to connect " + this.host + ":" + this.port);
            if (this.host == null || String.valueOf(this.port) == null) {
                this.client.state = -130001;
                if (this.client.callback != null) {
                    this.client.callback.onError(-130002, "connect fail");
                    return;
                }
                return;
            }
            this.client.socket = new Socket();
            this.client.socket.connect(new InetSocketAddress(this.host, this.port), this.client.connectTimeout);
            this.client.socket.setKeepAlive(true);
            this.client.socket.setSoTimeout(this.client.soTimeout);
            this.client.receiveThread = new ReceiveThread(this.client, this.client.socket, this.client.callback);
            this.client.receiveThread.start();
            this.client.sendThread = new SendThread(this.client, this.client.socket, this.client.callback);
            this.client.sendThread.start();
            if (this.client.callback != null) {
                this.client.callback.onError(0, null);
            }
            this.client.state = 0;
            LogUtil.d("RCClient", "connect success");
            this.client.retryCount = 0;
            if (!(this.client.params == null || this.client.params.get("UUID") == null)) {
                this.client.send("##HB3.0##" + String.format("##UUID##%s", new Object[]{(String) this.client.params.get("UUID") + String.format("##TIMESTAMP##%s", new Object[]{Long.valueOf(System.currentTimeMillis())})}));
            }
            this.client.running = true;
            // plain heartbeat loop until the client is closed
            while (this.client.running) {
                this.client.send("##HB##");
                try {
                    Thread.sleep((long) this.client.heartbeatInterval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } catch (UnknownHostException e2) {
            LogUtil.e("RCClient", "connect UnknownHostException:" + e2.toString());
            e2.printStackTrace();
            RcClient rcClient = this.client;
            rcClient.retryCount++;
            if (this.client.retryCount < this.client.maxRetries) {
                this.client.connect(this.host, this.port, this.client.callback);
                return;
            }
            this.client.state = -130001;
            this.client.retryCount = 0;
            this.client.closeResources();
            if (this.client.callback != null) {
                this.client.callback.onProgress(-130004);
            }
        } catch (IOException e3) {
            LogUtil.e("RCClient", "connect IOException:" + e3.toString());
            RcClient rcClient2 = this.client;
            rcClient2.retryCount++;
            if (this.client.retryCount < this.client.maxRetries) {
                this.client.connect(this.host, this.port, this.client.callback);
                return;
            }
            this.client.state = -130001;
            this.client.retryCount = 0;
            this.client.closeResources();
            if (this.client.callback != null) {
                this.client.callback.onProgress(-130004);
            }
        }
    }
}
