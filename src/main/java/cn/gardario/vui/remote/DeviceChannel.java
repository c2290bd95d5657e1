package cn.gardario.vui.remote;

/**
 * Writes either raw objects or text; the name and address are plain strings.
 */
public interface DeviceChannel {
    void open();
    void close();
	void write(Object data);
	void writeText(String text);
    void setName(String name);
    String getAddress();
}
