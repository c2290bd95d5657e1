package cn.gardario.proguard;

/**
 * Stands in for the server library's context handler (the outside server library these remnants
 * came from): requests under its context path go on to its handler chain; a failure goes to its
 * fallback handler.
 */
public class BaseContextHandler extends WrappingHandler {
	protected ContextSupport scopedContext;
	private FallbackHandler fallbackHandler = new FallbackHandler();
	private String contextPath = "/";

	public BaseContextHandler(ContextSupport context) {
		scopedContext = context != null ? context : new ContextSupport();
	}

	public ContextSupport getContext() {
		return scopedContext;
	}

	public void setFallbackHandler(FallbackHandler handler) {
		fallbackHandler = handler;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}

	public void handleRequest(ContextRequest request, ContextResponse response) {
		String target = UrlUtil.joinPaths(request.getServletPath(), request.getPathInfo());
		if (target == null || !target.startsWith(contextPath)) {
			response.setStatus(404);
			return;
		}
		try {
			handle(target, request, request, response);
		} catch (Exception e) {
			fallbackHandler.handleError(e, response);
		}
	}
}
