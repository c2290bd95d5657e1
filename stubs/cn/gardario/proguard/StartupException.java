package cn.gardario.proguard;

/**
 * Stands in for the server library's exception of a part that fails to start (the outside server
 * library these remnants came from).
 */
public class StartupException extends Exception {
	public StartupException(String message) {
		super(message);
	}
}
