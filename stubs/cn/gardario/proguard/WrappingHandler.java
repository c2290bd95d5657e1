package cn.gardario.proguard;

import java.io.IOException;
import java.net.SocketException;

/**
 * Stands in for the server library's handler wrapper and its life cycle (the outside server
 * library these remnants came from): requests go on to the wrapped handler, which starts and
 * stops with it.
 */
public class WrappingHandler implements Handler, HandlerContainer {
	private Handler handler;
	private boolean started;

	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() throws StartupException, IOException, IllegalAccessException,
			InstantiationException, InterruptedException {
		doStart();
		started = true;
	}

	public void stop() throws InterruptedException, SocketException {
		doStop();
		started = false;
	}

	protected void doStart() throws StartupException, IOException, IllegalAccessException,
			InstantiationException, InterruptedException {
		if (handler instanceof WrappingHandler && !((WrappingHandler) handler).isStarted())
			((WrappingHandler) handler).start();
	}

	protected void doStop() throws InterruptedException, SocketException {
		if (handler instanceof WrappingHandler)
			((WrappingHandler) handler).stop();
	}

	public void handle(String target, ServletRequestImpl baseRequest, HttpRequestFacade request,
			HttpResponseFacade response) throws FilterException, IOException {
		if (handler != null)
			handler.handle(target, baseRequest, request, response);
	}
}
