package cn.gardario.proguard;

import java.net.InetAddress;
import java.util.HashMap;

public interface ServiceListener {
    void onMessage(ClientSession session, HashMap header, String body);

    void onClientConnected(ClientSession session);

    void onClientEvent(ClientSession session, String message);

    void onStatus(int what, String message);

    void onDiscover(InetAddress address, HashMap params);
}
