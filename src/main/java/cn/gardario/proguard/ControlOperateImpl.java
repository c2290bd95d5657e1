/*
 * Remote-control client commands that act on state held by a shared RecognizerTalk: its control
 * monitor, control server, control socket, discovery object and two listener slots. Each command
 * sends a protocol message id over controlSocket, with any two-part payload joined by "###". It
 * then notifies one listener, using controlListener if set and otherwise control3Listener.
 * startScanner starts the monitor and local server together, while stopScanner moves their
 * shutdown onto a new thread. connect clears the recognizer's isFixDataCompiled and isDataReady
 * flags on each new connection.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.ControlPreference;
import cn.gardario.vui.control.IControl3Listener;
import cn.gardario.vui.control.IControlListener;
import cn.gardario.vui.control.IControlOperate;
import cn.gardario.vui.util.ControlKey;

import java.util.ArrayList;

final class ControlOperateImpl implements IControlOperate {
    final RecognizerTalk recognizer;

    ControlOperateImpl(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void startScanner() {
        LogUtil.d("RecognizerTalk", "startScanner mUpnpClient = " + this.recognizer.controlMonitor);
        // The server is started only when a monitor exists, bound to this device's IP address and
        // the fixed control port.
        if (this.recognizer.controlMonitor != null) {
            this.recognizer.controlMonitor.start();
            if (this.recognizer.controlServer != null) {
                this.recognizer.controlServer.start(NetworkUtil.getIpAddress(this.recognizer.context), ControlPreference.CONTROL_PORT);
            }
        }
    }

    @Override
    public void stopScanner() {
        LogUtil.d("RecognizerTalk", "stopScanner");
        if (this.recognizer.controlMonitor != null && this.recognizer.controlServer != null) {
            // ScannerStopTask dereferences both objects without checks, so it is only launched
            // when both are non-null; the stop calls run off the caller's thread.
            new Thread(new ScannerStopTask(this)).start();
        }
    }

    @Override
    public void connect(String ip) {
        LogUtil.d("RecognizerTalk", "connect ip:" + ip + ";port:" + ControlPreference.CONTROL_PORT);
        if (this.recognizer.controlSocket != null) {
            // The outcome of the connection is reported through recognizer.controlCallback; both
            // readiness flags are cleared right after the connect call is issued.
            this.recognizer.controlSocket.connect(ip, ControlPreference.CONTROL_PORT, this.recognizer.controlCallback);
            this.recognizer.isFixDataCompiled = false;
            this.recognizer.isDataReady = false;
        }
    }

    @Override
    public void sendCustomDataToServer(String data) {
        LogUtil.d("RecognizerTalk", "sendCustomDataToServer:" + data);
        // Custom data is sent under PROTOCAL_CUSTOMER_DATA exactly as given, without the "###"
        // framing used by doVolume and doChannel.
        this.recognizer.sendControlMessageWithData(this.recognizer.controlSocket, "PROTOCAL_CUSTOMER_DATA", data);
    }

    @Override
    public void disconnect() {
        LogUtil.d("RecognizerTalk", "disconnect");
        if (this.recognizer.controlSocket != null) {
            this.recognizer.controlSocket.shutdown();
        }
    }

    @Override
    public void setControlListener(Object listener) {
        LogUtil.d("RecognizerTalk", "setControlListener");
        // Only the first matching type is stored: an object implementing both interfaces lands in
        // controlListener, and null or any other type is ignored. Setting one slot does not clear
        // the other.
        if (listener != null) {
            if (listener instanceof IControlListener) {
                this.recognizer.controlListener = (IControlListener) listener;
            } else if (listener instanceof IControl3Listener) {
                this.recognizer.control3Listener = (IControl3Listener) listener;
            }
        }
    }

    @Override
    public void doControl(ControlKey key) {
        LogUtil.d("RecognizerTalk", "doControl key" + key);
        // Translates the key into its protocol message id; msgid stays null for any key other than
        // the eight listed and is passed on as is.
        String msgid = null;
        if (key.equals(ControlKey.Back)) {
            msgid = "PROTOCAL_BACK_ACTION";
        } else if (key.equals(ControlKey.Up)) {
            msgid = "PROTOCAL_UP_ACTION";
        } else if (key.equals(ControlKey.Down)) {
            msgid = "PROTOCAL_DOWN_ACTION";
        } else if (key.equals(ControlKey.Left)) {
            msgid = "PROTOCAL_LETF_ACTION";
        } else if (key.equals(ControlKey.Right)) {
            msgid = "PROTOCAL_RIGHT_ACTION";
        } else if (key.equals(ControlKey.Center)) {
            msgid = "PROTOCAL_CENTER_ACTION";
        } else if (key.equals(ControlKey.Home)) {
            msgid = "PROTOCAL_HOME_ACTION";
        } else if (key.equals(ControlKey.Menu)) {
            msgid = "PROTOCAL_MENU_ACTION";
        }
        this.recognizer.sendControlMessageWithData(this.recognizer.controlSocket, msgid, null);
        // Only one listener is told, controlListener taking precedence; the same rule holds in
        // every command method below.
        if (this.recognizer.controlListener != null) {
            this.recognizer.controlListener.onControlDone(key);
        } else if (this.recognizer.control3Listener != null) {
            this.recognizer.control3Listener.onControlDone(key);
        }
    }

    @Override
    public void doVolume(String type, String value) {
        LogUtil.d("RecognizerTalk", "doVolume action:" + type + "; param:" + value);
        // Nulls become empty strings so the payload always has two fields, e.g. type "up" with a
        // null value sends "up###".
        if (type == null) {
            type = "";
        }
        if (value == null) {
            value = "";
        }
        this.recognizer.sendControlMessageWithData(this.recognizer.controlSocket, "PROTOCAL_VOLUME_OP", type + "###" + value);
        if (this.recognizer.controlListener != null) {
            this.recognizer.controlListener.onVolumeDone(type, value);
        } else if (this.recognizer.control3Listener != null) {
            this.recognizer.control3Listener.onVolumeDone(type, value);
        }
    }

    @Override
    public void doChannel(String type, String channelName) {
        LogUtil.d("RecognizerTalk", "doChannel action:" + type + "; param:" + channelName);
        // Same framing as doVolume, e.g. type "switch" with channelName "News" sends
        // "switch###News".
        if (type == null) {
            type = "";
        }
        if (channelName == null) {
            channelName = "";
        }
        this.recognizer.sendControlMessageWithData(this.recognizer.controlSocket, "PROTOCAL_CHANNEL_OP", type + "###" + channelName);
        if (this.recognizer.controlListener != null) {
            this.recognizer.controlListener.onChannelDone(type, channelName);
        } else if (this.recognizer.control3Listener != null) {
            this.recognizer.control3Listener.onChannelDone(type, channelName);
        }
    }

    @Override
    public void startMachine() {
        LogUtil.d("RecognizerTalk", "startMachine");
        // Sent without payload, as is PROTOCAL_STOP_MACHINE in stopMachine.
        this.recognizer.sendControlMessageWithData(this.recognizer.controlSocket, "PROTOCAL_START_MACHINE", null);
        if (this.recognizer.controlListener != null) {
            this.recognizer.controlListener.onStartMachine();
        } else if (this.recognizer.control3Listener != null) {
            this.recognizer.control3Listener.onStartMachine();
        }
    }

    @Override
    public void stopMachine() {
        LogUtil.d("RecognizerTalk", "stopMachine");
        this.recognizer.sendControlMessageWithData(this.recognizer.controlSocket, "PROTOCAL_STOP_MACHINE", null);
        if (this.recognizer.controlListener != null) {
            this.recognizer.controlListener.onStopMachine();
        } else if (this.recognizer.control3Listener != null) {
            this.recognizer.control3Listener.onStopMachine();
        }
    }

    @Override
    public void startCheckIps(ArrayList ipList) {
        LogUtil.d("RecognizerTalk", "startCheckIps");
        if (this.recognizer.controlDiscovery != null) {
            // The single control port is given for both port arguments, so only that port is
            // checked on each listed IP, within the configured timeout.
            int port = ControlPreference.CONTROL_PORT;
            this.recognizer.controlDiscovery.start(port, port, ipList, ControlPreference.CHECK_IPS_TIMEOUT);
        }
    }

    @Override
    public void stopCheckIps() {
        LogUtil.d("RecognizerTalk", "stopCheckIps");
        if (this.recognizer.controlDiscovery != null) {
            this.recognizer.controlDiscovery.stop();
        }
    }

    @Override
    public void setName(String name) {
        // Shares setUserName with ServerOperator.setName, so both roles set the same name.
        this.recognizer.setUserName(name);
    }
}
