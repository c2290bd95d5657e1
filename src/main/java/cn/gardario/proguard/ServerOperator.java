/*
 * Server-side counterpart of ControlOperateImpl: runs a socket server and a UPnP announcer on the
 * shared RecognizerTalk. startServer creates each object lazily and reuses it, while stopServer
 * stops and nulls both, so the next start builds fresh ones. Incoming work is routed to whichever
 * RemoteController or DeviceController was registered. Outgoing text is sent to the current client
 * connection.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.ControlPreference;
import cn.gardario.vui.remote.DeviceChannel;
import cn.gardario.vui.remote.DeviceController;
import cn.gardario.vui.remote.RemoteController;

final class ServerOperator implements DeviceChannel {
    final RecognizerTalk recognizer;

    ServerOperator(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void startServer() {
        LogUtil.d("RecognizerTalk", "startServer");
        // Socket and monitor are both named with the configured server name and both report to
        // serverCallback; the socket listens on the fixed control port.
        if (this.recognizer.serverSocket == null) {
            this.recognizer.serverSocket = new RcServer(ControlPreference.SERVER_NAME);
        }
        this.recognizer.serverSocket.start(ControlPreference.CONTROL_PORT, this.recognizer.serverCallback);
        if (this.recognizer.serverMonitor == null) {
            this.recognizer.serverMonitor = new UpnpServer(this.recognizer.context, ControlPreference.SERVER_NAME);
        }
        this.recognizer.serverMonitor.start(this.recognizer.serverCallback);
    }

    @Override
    public void stopServer() {
        LogUtil.d("RecognizerTalk", "stopServer");
        if (this.recognizer.serverSocket != null) {
            this.recognizer.serverSocket.stop();
            this.recognizer.serverSocket = null;
        }
        if (this.recognizer.serverMonitor != null) {
            this.recognizer.serverMonitor.stop();
            this.recognizer.serverMonitor = null;
        }
    }

    @Override
    public void setServerListener(Object listener) {
        LogUtil.d("RecognizerTalk", "setServerListener");
        // Only the first matching type is stored: an object implementing both becomes
        // voiceControlOperator, and null or any other type is ignored.
        if (listener != null) {
            if (listener instanceof RemoteController) {
                this.recognizer.voiceControlOperator = (RemoteController) listener;
            } else if (listener instanceof DeviceController) {
                this.recognizer.controlActionListener = (DeviceController) listener;
            }
        }
    }

    @Override
    public void writeText(String text) {
        // Text goes to clientConnection under PROTOCAL_CUSTOMER_DATA as is, without "###" framing.
        this.recognizer.sendServerMessage(this.recognizer.clientConnection, "PROTOCAL_CUSTOMER_DATA", text);
    }

    @Override
    public String getAddress() {
        // The same address source ControlOperateImpl.startScanner uses to bind its local server.
        return NetworkUtil.getIpAddress(this.recognizer.context);
    }

    @Override
    public void setName(String name) {
        this.recognizer.setUserName(name);
    }
}
