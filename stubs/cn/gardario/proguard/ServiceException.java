package cn.gardario.proguard;

/**
 * Stands in for the servlet library's exception of a servlet that fails to start or serve (the
 * outside server library these remnants came from).
 */
public class ServiceException extends FilterException {
	public ServiceException(Throwable cause) {
		super(cause);
	}
}
