/*
 * Passes client-side connect, scan, check and message callbacks to one of the control listeners
 * held by RecognizerTalk. controlListener is preferred and control3Listener is the fallback, so at
 * most one of them hears each event. Scan and check events read UUID and NAME from the param map,
 * with empty strings as defaults. On the control3Listener path these values are wrapped in a
 * DeviceInfo. A connect result of 0 also sends a grammar message over controlSocket, and received
 * text goes to parseClientMessage.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.vui.util.DeviceInfo;

import java.util.HashMap;

final class ClientListener implements IpCallback {

    final RecognizerTalk recognizer;

    ClientListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int result) {
        // This callback carries a disconnect code. controlListener receives the raw int, while
        // control3Listener receives it wrapped by createErrorUtil.
        LogUtil.d("RecognizerTalk", "IClientListener onDisconnect result:" + result);

        if (recognizer.controlListener != null) {
            recognizer.controlListener.onDisconnect(result);
        } else if (recognizer.control3Listener != null) {
            recognizer.control3Listener.onDisconnect(recognizer.createErrorUtil(result));
        }
    }

    @Override
    public void onError(int result, String msg) {
        LogUtil.d("RecognizerTalk", "onConnectResult result:" + result + "; msg:" + msg);
        if (null != recognizer.controlListener) {
            recognizer.controlListener.onConnectResult(result);
        } else if (recognizer.control3Listener != null) {
            recognizer.control3Listener.onConnectResult(result);
        }

        // Only a zero result sends the grammar message, and it is sent whether or not a listener
        // is registered.
        if (result == 0) {
            recognizer.sendControlMessage(recognizer.controlSocket, "PROTOCAL_GRAMMAR_MG_ZIP");
        }
    }

    @Override
    public void onFound(int result, String host, HashMap map) {
        String name = "";
        String uuid = "";
        // Map values are cast to String, so a non-String value under UUID or NAME throws
        // ClassCastException.
        if (map != null && map.get("UUID") != null) {
            uuid = (String) map.get("UUID");
        }
        if (map != null && map.get("NAME") != null) {
            name = (String) map.get("NAME");
        }
        LogUtil.d("RecognizerTalk", "onScanResult result:" + result + "; name:" + name + "; host:" + host);
        // Only scan result 6 is forwarded; other results are only logged. A null host becomes an
        // empty string before it reaches either listener.
        if (null != recognizer.controlListener && result == 6) {
            if (host == null) {
                host = "";
            }
            recognizer.controlListener.onScannerResult(host, name);
        } else if (recognizer.control3Listener != null && result == 6) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setUUID(uuid);
            String ip = host;
            if (ip == null) {
                ip = "";
            }
            deviceInfo.setHost(ip);
            deviceInfo.setFriendlyName(name);
            recognizer.control3Listener.onScannerResult(deviceInfo);

        }
    }

    @Override
    public void onTimeout(long time) {
        // The time is forwarded as a heartbeat time, and only to control3Listener; controlListener
        // gets nothing for this event.
        if (recognizer.control3Listener != null) {
            recognizer.control3Listener.onReceivedHeartBeatTime(time);
        }
    }

    @Override
    public void onHost(String msg) {
        LogUtil.e("RecognizerTalk", "onReceived = " + msg);
        recognizer.parseClientMessage(msg);
    }

    @Override
    public void onResult(String ip, HashMap map, boolean exist) {
        String name = "";
        String uuid = "";
        if (map != null && map.get("UUID") != null) {
            uuid = (String) map.get("UUID");
        }
        if (map != null && map.get("NAME") != null) {
            name = (String) map.get("NAME");
        }
        LogUtil.d("RecognizerTalk", "onTestResult ip:" + ip + "; name:" + name + "; exist:" + exist);

        // controlListener receives ip as given, which may be null. The DeviceInfo built for
        // control3Listener gets an empty host in place of null.
        if (null != recognizer.controlListener) {
            recognizer.controlListener.onCheckResult(ip, exist, name);
        } else if (recognizer.control3Listener != null) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.setUUID(uuid);
            String host = ip;
            if (host == null) {
                host = "";
            }
            deviceInfo.setHost(host);
            deviceInfo.setFriendlyName(name);
            recognizer.control3Listener.onCheckResult(deviceInfo, exist);
        }
    }

    @Override
    public void onComplete() {
        // Marks the end of a check pass: onTestEnd goes to controlListener, onCheckEnd to
        // control3Listener.
        if (null != recognizer.controlListener) {
            recognizer.controlListener.onTestEnd();
        } else if (recognizer.control3Listener != null) {
            recognizer.control3Listener.onCheckEnd();
        }
    }

}
