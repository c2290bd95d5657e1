package cn.gardario.proguard;

import java.io.IOException;

/**
 * Stands in for the servlet container's servlet holder (the outside server library these remnants
 * came from): it makes the servlet from its class, starts it with its config and hands it each
 * request.
 */
public class ErrorSource {
	static final ContainerLog LOG = new ContainerLog("ErrorSource");
	final Class servletClass;
	HostCallback config;
	private ServiceHandler servlet;

	public ErrorSource(Class servletClass) {
		this.servletClass = servletClass;
	}

	ServiceHandler newInstance() throws Exception {
		return (ServiceHandler) servletClass.newInstance();
	}

	/** Makes and starts the servlet unless it runs already. */
	synchronized void start() throws ServiceException {
		if (servlet != null)
			return;
		try {
			ServiceHandler s = newInstance();
			s.init(config);
			servlet = s;
		} catch (ServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	void handle(ServletRequestImpl baseRequest, RequestBase request, ResponseBase response)
			throws FilterException, IOException {
		start();
		servlet.service(request, response);
	}

	@Override
	public String toString() {
		return servletClass.getName();
	}
}
