package cn.gardario.proguard;

import java.io.IOException;

/**
 * Stands in for the server library's request handler (the outside server library these remnants
 * came from; not android.os.Handler): handles a request for a target path.
 */
public interface Handler {
	void handle(String target, ServletRequestImpl baseRequest, HttpRequestFacade request,
			HttpResponseFacade response) throws FilterException, IOException;
}
