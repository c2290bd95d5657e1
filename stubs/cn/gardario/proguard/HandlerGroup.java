package cn.gardario.proguard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the server library's handler collection (the outside server library these
 * remnants came from): each request goes to every handler in turn.
 */
public class HandlerGroup implements Handler, HandlerContainer {
	private final List handlers = new ArrayList();

	public void addHandler(Handler handler) {
		handlers.add(handler);
	}

	public void handle(String target, ServletRequestImpl baseRequest, HttpRequestFacade request,
			HttpResponseFacade response) throws FilterException, IOException {
		for (int i = 0; i < handlers.size(); i++)
			((Handler) handlers.get(i)).handle(target, baseRequest, request, response);
	}
}
