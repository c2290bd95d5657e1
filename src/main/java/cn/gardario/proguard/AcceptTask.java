package cn.gardario.proguard;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

final class AcceptTask implements Runnable {
    final RcServer server;
    final int port;
    final ServiceListener listener;

    AcceptTask(RcServer server, int port, ServiceListener listener) {
        this.server = server;
        this.port = port;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.server.running = true;
        this.server.port = this.port;
        if (this.server.agent == null) {
            this.server.agent = new UdpScanner(this.server.sign, this.server.params, this.listener);
        }
        this.server.agent.start(this.server.port);
        try {
            this.server.serverSocket = new ServerSocket(this.port);
        } catch (IOException e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onStatus(1, "语音助手启动失败：端口占用");
                return;
            }
            return;
        }
        try {
            this.server.serverSocket.setReuseAddress(true);
        } catch (SocketException e2) {
            e2.printStackTrace();
            if (this.listener != null) {
                this.listener.onStatus(2, "语音助手启动失败：服务异常");
                return;
            }
            return;
        }
        if (this.listener != null) {
            this.listener.onStatus(0, null);
        }
        while (this.server.running) {
            this.server.removeClosedSessions();
            Socket socket;
            try {
                socket = this.server.serverSocket.accept();
            } catch (IOException e22) {
                e22.printStackTrace();
                if (this.listener != null) {
                    this.listener.onStatus(3, "语音助手启动失败：连接异常");
                }
                continue;
            }
            try {
                ClientSession session = new ClientSession(socket, this.server.sign, this.listener);
                session.setParams(this.server.params);
                session.setSoTimeout(this.server.soTimeout);
                session.setHandshakeTimeout(this.server.handshakeTimeout);
                session.setHeartbeatInterval(this.server.heartbeatInterval);
                this.server.sessions.add(session);
            } catch (Exception e3) {
                e3.printStackTrace();
                try {
                    socket.close();
                } catch (IOException e222) {
                    e222.printStackTrace();
                }
            }
        }
    }
}
