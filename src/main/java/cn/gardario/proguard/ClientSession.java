package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientSession {

    private HashMap params;
    int handshakeTimeout = 13000;
    boolean heartbeatReceived = false;
    int heartbeatInterval = 2000;
    boolean connected = true;
    private ServiceListener listener;
    private int soTimeout = 100000;
    BlockingQueue sendQueue = new LinkedBlockingQueue();
    private ReceiveThread2 reader;
    Timer checkTimer;
    private Socket socket;
    String clientIp;
    String sign;
    private String uuid;
    private SendThread2 writer;

    public ClientSession(Socket socket, String sign, ServiceListener listener) throws IOException {
        if (this.checkTimer != null) {
            LogUtil.d("RCService", "RCService Cancle CheckHBTimer ");
            this.checkTimer.cancel();
            this.checkTimer = null;
        }
        this.socket = socket;
        this.clientIp = socket.getInetAddress().getHostAddress();
        this.sign = sign;
        this.uuid = this.params == null ? "" : (String) this.params.get("UUID");
        this.listener = listener;
        this.socket.setKeepAlive(true);
        this.socket.setSoTimeout(this.soTimeout);
        this.reader = new ReceiveThread2(this, this.socket, this.listener);
        this.reader.start();
        this.writer = new SendThread2(this, this.socket, this.listener);
        this.writer.start();
        if (this.listener != null) {
            this.listener.onClientConnected(this);
        }
        this.connected = true;
        new Thread(new HeartbeatTask2(this)).start();
    }

    void handleIncoming(String receivedData) {
        if (receivedData.startsWith("##HEADER##")) {
            int i = receivedData.indexOf("##CONTENT##");
            if (i < 0) {
                return;
            }
            String headerStr = receivedData.substring("##HEADER##".length(), i);
            String body = receivedData.substring("##CONTENT##".length() + i);
            try {
                JSONObject jsonObj = new JSONObject(headerStr);
                if (body.equals("##HB##")) {
                    LogUtil.d("RCService", "service parsele Receive : " + body);
                } else if (this.listener != null) {
                    this.listener.onMessage(this, HeaderBuilder.parseHeader(jsonObj), body);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!"##HB##".equals(receivedData) && this.listener != null) {
            this.listener.onMessage(this, null, receivedData);
        }
    }

    void handleSigned(String receivedData) {
        if (receivedData.startsWith("##HEADER##")) {
            int i = receivedData.indexOf("##CONTENT##");
            if (i < 0) {
                return;
            }
            String headerStr = receivedData.substring("##HEADER##".length(), i);
            String body = receivedData.substring("##CONTENT##".length() + i);
            try {
                JSONObject jsonObj = new JSONObject(headerStr);
                String signFromClient = jsonObj.getString("sign");
                LogUtil.d("RCService", "sign = " + signFromClient + "-mSign=" + this.sign);
                // a server configured with "CCC095D7" accepts any sign
                if (!signFromClient.equals(this.sign) && !"CCC095D7".equals(this.sign)) {
                    LogUtil.d("RCService", "INVALIDSIGN sign = " + signFromClient + "-mSign=" + this.sign);
                    send("#INVALIDSIGN#");
                } else if (body.equals("##HB##")) {
                    LogUtil.d("RCService", "service parsele Receive : " + body);
                } else if (body.startsWith("##HB3.0##")) {
                    this.heartbeatReceived = true;
                    if (this.checkTimer != null) {
                        LogUtil.d("RCService", "Server parsele Recevie CheckHBTimer Cancle");
                        this.checkTimer.cancel();
                        this.checkTimer = null;
                    }
                    // echo the 3.0 heartbeat back to the client
                    send(body);
                } else if (this.listener != null) {
                    this.listener.onMessage(this, HeaderBuilder.parseHeader(jsonObj), body);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (receivedData.startsWith(this.sign)) {
            String body = receivedData.substring(this.sign.length());
            if (!("##HB##".equals(body) || "##HB3.0##".equals(body) || this.listener == null)) {
                this.listener.onMessage(this, null, body);
            }
        } else {
            send("#INVALIDSIGN#");
        }
    }

    final void close() {
        if (this.checkTimer != null) {
            this.checkTimer.cancel();
            this.checkTimer = null;
        }
        this.connected = false;
        this.sendQueue.offer("##SIGNAL_BLOCKING_OVER##");
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected void setSoTimeout(int timeout) {
        this.soTimeout = timeout;
    }

    public void send(String sndMsg) {
        this.sendQueue.offer(sndMsg);
    }

    public void setParams(HashMap params) {
        this.params = params;
        LogUtil.d("RCService", "setMap :" + this.params.toString());
    }

    protected boolean isClosed() {
        return !this.connected;
    }

    public HashMap getParams() {
        return this.params;
    }

    public void setHandshakeTimeout(int tmpI) {
        this.handshakeTimeout = tmpI;
    }

    public Socket getSocket() {
        return this.socket;
    }

    protected void setHeartbeatInterval(int data) {
        this.heartbeatInterval = data;
    }

    protected void release() {
        this.listener = null;
        close();
    }
}
