/*
 * Passes server-side start, connect, disconnect, message and discovery callbacks to
 * RecognizerTalk. voiceControlOperator is preferred and controlActionListener is the fallback.
 * Start status codes 1 to 3 are turned into error codes -101004 to -101006. A connect sets
 * isStarted. A disconnect reports either an error or a stop-recording protocol, depending on
 * whether the client's address is in talkClients, then clears talkClients and isStarted before
 * reporting the disconnect. Each client's identity is its socket host address plus the UUID and
 * NAME entries in the session params.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.util.DeviceInfo;

import java.net.InetAddress;
import java.util.HashMap;

final class ServerListener implements ServiceListener {

    final RecognizerTalk recognizer;

    ServerListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onStatus(int result, String msg) {
        LogUtil.d("RecognizerTalk", "onStartResult result:" + result + "; msg:" + msg);
        if (recognizer.voiceControlOperator != null) {
            // Status 1, 2 and 3 map to -101004, -101005 and -101006; any other status is ignored.
            // The operator receives the code with msg, while the action listener receives only an
            // ErrorUtil built from the code.
            switch (result) {
                case 1:
                    recognizer.voiceControlOperator.onStartFailed(-101004, msg);
                    break;
                case 2:
                    recognizer.voiceControlOperator.onStartFailed(-101005, msg);
                    break;
                case 3:
                    recognizer.voiceControlOperator.onStartFailed(-101006, msg);
                    break;
                default:
                    break;
            }

        } else if (recognizer.controlActionListener != null) {
            switch (result) {
                case 1:
                    recognizer.controlActionListener.onStartFailed(recognizer
                            .createErrorUtil(-101004));
                    break;
                case 2:
                    recognizer.controlActionListener.onStartFailed(recognizer
                            .createErrorUtil(-101005));
                    break;
                case 3:
                    recognizer.controlActionListener.onStartFailed(recognizer
                            .createErrorUtil(-101006));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClientConnected(ClientSession session) {
        LogUtil.d("RecognizerTalk", "IServerListener onAcceptedClient;"
                + "address : " + session.getSocket().getInetAddress().getHostAddress());
        // isStarted is set before either listener is told, and even when neither is registered.
        recognizer.isStarted = true;
        if (recognizer.voiceControlOperator != null) {
            recognizer.voiceControlOperator.onClientConnected(session.getSocket().getInetAddress()
                    .getHostAddress());
        } else if (recognizer.controlActionListener != null) {
            // Missing UUID or NAME entries become empty strings, and the host comes from the
            // session socket.
            HashMap map = session.getParams();
            String uuid = "";
            String name = "";
            if (map != null && map.get("UUID") != null) {
                uuid = (String) map.get("UUID");
            }
            if (map != null && map.get("NAME") != null) {
                name = (String) map.get("NAME");
            }
            DeviceInfo info = new DeviceInfo();
            info.setUUID(uuid);
            info.setHost(session.getSocket().getInetAddress().getHostAddress());
            info.setFriendlyName(name);

            recognizer.controlActionListener.onClientConnected(info);
        }
    }

    @Override
    public void onClientEvent(ClientSession session, String event) {
        LogUtil.d("RecognizerTalk", "IServerListener onDisconnect : " + event + "" + ";"
                + "address : " + session.getSocket().getInetAddress().getHostAddress()
                + "onTalkClient size : " + recognizer.talkClients.size());

        // A client whose address is in talkClients produces error -101010 on callback, and this
        // branch does not check voiceControlOperator. Any other client gets
        // PROTOCAL_STOP_RECORDING sent to controlActionListener, and voiceControlOperator is
        // ignored in that case.
        if (recognizer.talkClients.contains(session.getSocket().getInetAddress().getHostAddress())) {
            if (recognizer.callback != null) {
                recognizer.callback.onError(recognizer
                        .createErrorUtil(-101010));
            }
        } else {
            if (recognizer.controlActionListener != null) {

                HashMap map = session.getParams();
                String uuid = "";
                String name = "";
                if (map != null && map.get("UUID") != null) {
                    uuid = (String) map.get("UUID");
                }
                if (map != null && map.get("NAME") != null) {
                    name = (String) map.get("NAME");
                }
                DeviceInfo info = new DeviceInfo();
                info.setUUID(uuid);
                info.setHost(session.getSocket().getInetAddress().getHostAddress());
                info.setFriendlyName(name);

                recognizer.controlActionListener.onReceivedProtocal(info, "PROTOCAL_STOP_RECORDING");
            }
        }
        // All of talkClients is cleared, not only this address, and isStarted is reset before the
        // disconnect is reported.
        recognizer.talkClients.clear();
        recognizer.isStarted = false;
        if (recognizer.voiceControlOperator != null) {
            recognizer.voiceControlOperator.onClientDisconnected(session.getSocket().getInetAddress()
                    .getHostAddress());
        } else if (recognizer.controlActionListener != null) {

            HashMap map = session.getParams();
            String uuid = "";
            String name = "";
            if (map != null && map.get("UUID") != null) {
                uuid = (String) map.get("UUID");
            }
            if (map != null && map.get("NAME") != null) {
                name = (String) map.get("NAME");
            }
            DeviceInfo info = new DeviceInfo();
            info.setUUID(uuid);
            info.setHost(session.getSocket().getInetAddress().getHostAddress());
            info.setFriendlyName(name);

            recognizer.controlActionListener.onClientDisconnected(info);
        }
    }

    @Override
    public void onMessage(ClientSession session, HashMap map, String msg) {
        LogUtil.e("RecognizerTalk", "onReceived = " + msg);

        // Messages without a session are logged but not parsed.
        if (session != null) {
            recognizer.parseServerMessage(session, msg);
        }
    }

    @Override
    public void onDiscover(InetAddress addr, HashMap map) {
        String name = "";
        // ip falls back to the text null when addr is missing.
        String ip = "null";
        if (addr != null) {
            ip = addr.getHostAddress();
        }
        if (map != null) {
            // NAME is read without checking the value, so name may be null here; it is only
            // logged.
            name = (String) map.get("NAME");
        }
        LogUtil.d("RecognizerTalk", "onScannedByDevice" + " host:" + name + "; ip:" + ip);
    }
}
