package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Timer;

public class ReceiveThread extends Thread {
    final RcClient client;
    private IpCallback callback;
    private DataInputStream input;
    private boolean running;

    public ReceiveThread(RcClient client, Socket socket, IpCallback callback) throws IOException {
        this.client = client;
        this.input = new DataInputStream(socket.getInputStream());
        this.callback = callback;
        this.running = true;
    }

    public void quit() {
        this.running = false;
    }

    @Override
    public void run() {
        String recevieStr;
        this.client.heartbeatTimer = new Timer();
        String recevie3Str;
        int index;
        try {
            while (this.running) {
                if (this.input != null) {
                    recevieStr = this.input.readUTF();
                    if (recevieStr != null) {
                        LogUtil.d("RCClient", "recevie from server : " + recevieStr);
                        if (recevieStr.equals("##HB##")) {
                            continue;
                        } else if (recevieStr.startsWith("##HB3.0##")) {
                            this.client.heartbeatReceived = true;
                            recevie3Str = "##TIMESTAMP##";
                            String timeStamp = null;
                            index = recevieStr.indexOf(recevie3Str);
                            if (index != -1) {
                                timeStamp = recevieStr.substring("##TIMESTAMP##".length() + index);
                                if (!(this.callback == null || timeStamp == null)) {
                                    this.callback.onTimeout(System.currentTimeMillis() - Long.valueOf(timeStamp).longValue());
                                }
                            }
                            if (this.client.checkTimer != null) {
                                LogUtil.d("RCClient", "Client Recevie CheckHBTimer Cancle");
                                this.client.checkTimer.cancel();
                                this.client.checkTimer = null;
                            }
                            if (this.client.heartbeatTimer != null) {
                                this.client.heartbeatTimer.schedule(new HeartbeatTask(this.client), (long) this.client.heartbeatInterval);
                            }
                        } else {
                            if (recevieStr.equals("#INVALIDSIGN#")) {
                                this.client.closeResources();
                                if (this.callback != null) {
                                    this.callback.onProgress(-130005);
                                }
                            } else if (this.callback != null) {
                                this.callback.onHost(recevieStr);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (this.running) {
                LogUtil.e("RCClient", "ReceiveThread Exception:" + e.toString());
                this.client.shutdown();
                if (this.client.state != 0) {
                    this.client.connect(this.client.host, this.client.port, this.callback);
                }
            }
        } finally {
            if (this.input != null) {
                try {
                    this.input.close();
                    this.input = null;
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }
}
