package cn.gardario.proguard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the servlet container's servlet handler (the outside server library these
 * remnants came from): a request runs through the filters to the servlet mapped to its path;
 * one with no servlet goes to the next handler, or gets 404.
 */
public class ServletContainer extends WrappingHandler {
	static final ContainerLog LOG = new ContainerLog("ServletContainer");
	private final List filters = new ArrayList();
	private final Map servlets = new LinkedHashMap();

	public void addFilter(FilterRegistration filter) {
		filters.add(filter);
	}

	public void register(ErrorSource holder, String path) {
		servlets.put(path, holder);
	}

	public FilterRegistration[] getFilterRegistrations() {
		return (FilterRegistration[]) filters.toArray(new FilterRegistration[filters.size()]);
	}

	public ErrorSource[] getErrorSources() {
		return (ErrorSource[]) servlets.values().toArray(new ErrorSource[servlets.size()]);
	}

	/** Starts each servlet, so the first request finds it ready. */
	public void initialize() throws StartupException {
		ErrorSource[] holders = getErrorSources();
		for (int i = 0; i < holders.length; i++) {
			try {
				holders[i].start();
			} catch (FilterException e) {
				throw new StartupException(holders[i] + ": " + e.getCause());
			}
		}
	}

	@Override
	public void handle(String target, ServletRequestImpl baseRequest, HttpRequestFacade request,
			HttpResponseFacade response) throws FilterException, IOException {
		new ServletFilterChain(this, baseRequest, filters, (ErrorSource) servlets.get(target))
				.doFilter(request, response);
	}

	void notFound(HttpRequestFacade request, HttpResponseFacade response) {
		if (LOG.isDebugEnabled())
			LOG.debug("Not Found " + UrlUtil.joinPaths(request.getServletPath(), request.getPathInfo()));
		response.setStatus(404);
	}

	void nextHandle(String target, ServletRequestImpl baseRequest, HttpRequestFacade request,
			HttpResponseFacade response) throws FilterException, IOException {
		getHandler().handle(target, baseRequest, request, response);
	}
}
