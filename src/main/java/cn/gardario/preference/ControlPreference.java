package cn.gardario.preference;

/**
 * The phone-to-TV control socket.
 */
public class ControlPreference {
	public static final int CONTROL_PORT = 9300;
	public static final int CHECK_IPS_TIMEOUT = 3000;
	public static final String SERVER_NAME = "GardaRioTV";
}
