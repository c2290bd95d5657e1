package cn.gardario.proguard;

/**
 * Stands in for the servlet library's servlet exception (the outside server library these
 * remnants came from).
 */
public class FilterException extends Exception {
	public FilterException(Throwable cause) {
		super(cause);
	}
}
