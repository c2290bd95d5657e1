package cn.gardario.proguard;

import java.io.IOException;

/**
 * Stands in for the servlet library's servlet (the outside server library these remnants came
 * from): started with its config, serves requests, destroyed at the end.
 */
public interface ServiceHandler {
	void init(HostCallback config) throws ServiceException;

	void service(RequestBase request, ResponseBase response) throws ServiceException, IOException;

	void destroy();
}
