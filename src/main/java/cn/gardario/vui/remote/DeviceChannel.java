package cn.gardario.vui.remote;

/**
 * The TV-side control server: started and stopped, told whom to report to, and writing text
 * to the connected phone; the name and address are plain strings.
 */
public interface DeviceChannel {
    void startServer();
    void stopServer();
	void setServerListener(Object listener);
	void writeText(String text);
    void setName(String name);
    String getAddress();
}
