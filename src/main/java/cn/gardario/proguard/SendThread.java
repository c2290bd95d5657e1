package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Timer;

public class SendThread extends Thread {
    final RcClient client;
    private IpCallback callback;
    private DataOutputStream output;
    private boolean running;

    public SendThread(RcClient client, Socket socket, IpCallback callback) throws IOException {
        this.client = client;
        this.output = new DataOutputStream(socket.getOutputStream());
        this.callback = callback;
        this.running = true;
    }

    public void quit() {
        this.running = false;
    }

    @Override
    public void run() {
        try {
            while (this.running) {
                String data;
                try {
                    data = (String) this.client.sendQueue.take();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (!data.equals("##SIGNAL_BLOCKING_OVER##")) {
                    if (this.output != null) {
                        String sendData = "##HEADER##" + HeaderBuilder.buildHeader(this.client.sign, this.client.params) + "##CONTENT##" + data;
                        this.output.writeUTF(sendData);
                        this.output.flush();
                        LogUtil.d("RCClient", "send to server : " + sendData);
                    }
                    // once the server answered a 3.0 heartbeat, expect further answers within checkTimeout
                    if (this.client.heartbeatReceived && this.client.checkTimer == null) {
                        this.client.checkTimer = new Timer();
                        if (this.client.checkTimer != null) {
                            this.client.checkTimer.schedule(new HeartbeatTimeoutTask(this.client, this.callback), (long) this.client.checkTimeout);
                        }
                    }
                } else {
                    return;
                }
            }
        } catch (IOException e2) {
            LogUtil.e("RCClient", "SendThread IOException:" + e2.toString());
            e2.printStackTrace();
            if (this.running) {
                this.client.shutdown();
                if (this.client.state != 0) {
                    this.client.connect(this.client.host, this.client.port, this.callback);
                }
            }
        } finally {
            if (this.output != null) {
                try {
                    this.output.close();
                    this.output = null;
                } catch (IOException e222) {
                    e222.printStackTrace();
                }
            }
        }
    }
}
