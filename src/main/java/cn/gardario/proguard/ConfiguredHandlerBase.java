/*
 * Sets up a context handler that, when started, lazily builds up to three nested wrapping handlers
 * (an optional coordinator, an optional delegate and a connector) and links them into one chain
 * beneath itself. It then lets the registered listeners see the connector's filter registrations
 * and error sources before the connector is initialized. The featureFlags bits decide which
 * optional parts the getters create, and the getters create parts only while the handler is not
 * started. Stopping clears the listeners and detaches the chain from the handler where it was
 * attached.
 */
package cn.gardario.proguard;

import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

public class ConfiguredHandlerBase extends BaseContextHandler {

	protected CoordinatorHandler coordinator;
	protected DelegateHandler delegate;
	protected ServletContainer connector;
	/**
	 * Bit 0x1 lets getCoordinator create a coordinator and bit 0x2 lets getDelegate create a
	 * delegate; for example 0x3 enables both and 0 enables neither.
	 */
	protected int featureFlags;
	/**
	 * Innermost wrapping handler found by doStart, whose inner handler is set to the outer end of
	 * the built chain; doStop clears that inner handler again.
	 */
	protected WrappingHandler currentHandler;
	/**
	 * Raw list whose elements are cast to HandlerListener each time they are notified.
	 */
	protected final List listeners = new ArrayList();
	/**
	 * Instantiated reflectively by createDelegate, so it needs a no-argument constructor reachable
	 * from here.
	 */
	protected Class instanceClass = DefaultDelegateHandler.class;
	private boolean enabled = true;
	/**
	 * Tested against each incoming request with CollectionUtil.contains in handleRequest.
	 */
	protected Object sessionKey;

	public ConfiguredHandlerBase() {
		this(null, null, null, null, null);
	}

	public ConfiguredHandlerBase(final int featureFlags) {
		// Goes through the three-argument constructor, which sets featureFlags only after the
		// chained constructor has run.
		this(null, null, featureFlags);
	}

	public ConfiguredHandlerBase(final HandlerContainer context,
			final CoordinatorHandler coordinator, final DelegateHandler delegate,
			final ServletContainer connector, final FallbackHandler previousHandler) {
		this(context, null, coordinator, delegate, connector, previousHandler);
	}

	public ConfiguredHandlerBase(final HandlerContainer context,
			final String contextPath, final int featureFlags) {
		this(context, contextPath, null, null, null, null);
		this.featureFlags = featureFlags;
	}

	public ConfiguredHandlerBase(final HandlerContainer context2,
			final String contextPath, final CoordinatorHandler coordinator,
			final DelegateHandler delegate, final ServletContainer connector,
			final FallbackHandler previousHandler) {
		super((ContextSupport) null);
		// The scoped context is built here because the superclass was given no context support.
		this.scopedContext = new ScopedContext(this);
		this.coordinator = coordinator;
		this.delegate = delegate;
		this.connector = connector;
		if (previousHandler != null) {
			this.setFallbackHandler(previousHandler);
		}
		if (contextPath != null) {
			this.setContextPath(contextPath);
		}
		// Registers this handler with the enclosing container: a wrapping container takes it as
		// its single inner handler and a group adds it, while any other container, or null, leaves
		// it unattached.
		if (context2 instanceof WrappingHandler) {
			((WrappingHandler) context2).setHandler(this);
		} else if (context2 instanceof HandlerGroup) {
			((HandlerGroup) context2).addHandler(this);
		}
	}

	void notifyRequestListeners(final Filter filter) {
		// Listeners are called in list order, so an exception from one skips the rest.
		for (final HandlerListener l : (List<HandlerListener>) this.listeners) {
			l.onFilter(filter);
		}
	}

	void notifyResponseListeners(final ResponseComponent response) {
		for (final HandlerListener l : (List<HandlerListener>) this.listeners) {
			l.onResponse(response);
		}
	}

	// the context is disabled while a listener kept in sessionKey is running
	@Override
	public void handleRequest(final ContextRequest request, final ContextResponse response) {
		try {
			if (CollectionUtil.contains(this.sessionKey, request)) {
				this.getContext().setEnabled(false);
			}
			super.handleRequest(request, response);
		} finally {
			// Re-enabling sits in finally, so the context is enabled again even when
			// super.handleRequest throws, and also when this call never disabled it.
			this.getContext().setEnabled(true);
		}
	}

	public void putValue(final ErrorSource key, final String value) {
		// getConnector may create a connector here if none exists and the handler has not started.
		this.getConnector().register(key, value);
	}

	@Override
	protected void doStop() throws InterruptedException, SocketException {
		// The superclass stops first; only then are the listeners dropped and the chain cut from
		// currentHandler.
		super.doStop();
		if (this.listeners != null) {
			this.listeners.clear();
		}
		if (this.currentHandler != null) {
			this.currentHandler.setHandler((Handler) null);
		}
	}

	protected CoordinatorHandler createCoordinator() {
		return new CoordinatorHandler();
	}

	protected DelegateHandler createDelegate() {
		try {
			// Any failure, such as a missing no-argument constructor or an abstract class, is
			// rethrown unchecked as IllegalStateException.
			return (DelegateHandler) this.instanceClass.newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	protected ServletContainer createConnector() {
		return new ServletContainer();
	}

	// chains connector, delegate and coordinator behind this handler, then starts it
	@Override
	protected void doStart()
			throws StartupException, IOException, IllegalAccessException,
			InstantiationException, InterruptedException {
		// The getters are called for their side effect of creating missing parts from featureFlags
		// before the chain is linked.
		this.getCoordinator();
		this.getDelegate();
		this.getConnector();
		// Builds the chain from the inside out, with the connector innermost, then the delegate,
		// then the coordinator, and last ending as the outermost part; for example flags 0x2 give
		// delegate wrapping connector with last as the delegate, and flags 0 leave last as the
		// connector.
		WrappingHandler last = this.connector;
		if (this.delegate != null) {
			this.delegate.setHandler(last);
			last = this.delegate;
		}
		if (this.coordinator != null) {
			this.coordinator.setHandler(last);
			last = this.coordinator;
		}
		this.currentHandler = this;
		// Walks down from this handler through nested wrapping handlers, stopping at the chain's
		// outer end or at the first handler whose inner handler is not a WrappingHandler.
		while (this.currentHandler != last && this.currentHandler.getHandler() instanceof WrappingHandler) {
			this.currentHandler = (WrappingHandler) this.currentHandler.getHandler();
		}
		// If the walk did not reach the chain, the chain is attached at that point, but only when
		// the slot is empty; an occupied slot raises IllegalStateException instead of being
		// overwritten.
		if (this.currentHandler != last) {
			if (this.currentHandler.getHandler() != null) {
				throw new IllegalStateException("!ScopedHandler");
			}
			this.currentHandler.setHandler(last);
		}
		super.doStart();
		// Listeners are notified from the last added to the first, each seeing every filter
		// registration and then every error source, and only afterwards is the connector
		// initialized.
		if (this.connector != null && this.connector.isStarted()) {
			for (int i = this.listeners.size() - 1; i >= 0; --i) {
				final HandlerListener rl = (HandlerListener) this.listeners.get(i);
				if (this.connector.getFilterRegistrations() != null) {
					final FilterRegistration[] filters;
					final int length = (filters = this.connector.getFilterRegistrations()).length;
					int j = 0;
					while (j < length) {
						final FilterRegistration entry = filters[j];
						rl.onFilterRegistration(entry);
						++j;
					}
				}
				if (this.connector.getErrorSources() != null) {
					final ErrorSource[] hs;
					final int length2 = (hs = this.connector.getErrorSources()).length;
					int k = 0;
					while (k < length2) {
						final ErrorSource hi = hs[k];
						rl.onErrorSource(hi);
						++k;
					}
				}
			}
			this.connector.initialize();
		}
	}

	public DelegateHandler getDelegate() {
		if (this.delegate == null && (this.featureFlags & 0x2) != 0x0 && !this.isStarted()) {
			this.delegate = this.createDelegate();
		}
		return this.delegate;
	}

	public ServletContainer getConnector() {
		if (this.connector == null && !this.isStarted()) {
			this.connector = this.createConnector();
		}
		return this.connector;
	}

	public CoordinatorHandler getCoordinator() {
		if (this.coordinator == null && (this.featureFlags & 0x1) != 0x0 && !this.isStarted()) {
			this.coordinator = this.createCoordinator();
		}
		return this.coordinator;
	}

}
