package cn.gardario.proguard;

/**
 * Stands in for the servlet container's error handler (the outside server library these remnants
 * came from): answers a request whose handling failed.
 */
public class FallbackHandler {
	public void handleError(Throwable error, ContextResponse response) {
		ErrorSource.LOG.warn(error);
		response.setStatus(500);
	}
}
