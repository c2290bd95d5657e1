/*
 * Walks a request through an ordered filter list and then to its end point, one step per doFilter
 * call. Each filter receives this chain and continues by calling doFilter again, which advances
 * filterIndex. Once every filter has run, the call goes to the fixed servlet if one was given;
 * otherwise it goes to the container's handler, or to its not-found reply when there is no
 * handler. The index is kept in the chain, so one chain object serves a single pass through the
 * filters.
 */
package cn.gardario.proguard;

import java.io.IOException;

class ServletFilterChain implements FilterChain {
    final ServletContainer container;
    /**
     * Position of the next filter to run; it only ever increases.
     */
    int filterIndex;
    final ServletRequestImpl request;
    /**
     * Filter list, read through CollectionUtil by size and index.
     */
    final Object filters;
    final ErrorSource servlet;

    ServletFilterChain(ServletContainer container, ServletRequestImpl request, Object servlets, ErrorSource servlet) {
        this.container = container;
        this.filterIndex = 0;
        this.request = request;
        this.filters = servlets;
        this.servlet = servlet;
    }

    @Override
    public void doFilter(RequestBase request, ResponseBase response) throws FilterException, IOException {
        if (ServletContainer.LOG.isDebugEnabled()) {
            ServletContainer.LOG.debug("doFilter " + this.filterIndex);
        }

        if (this.filterIndex < CollectionUtil.size(this.filters)) {
            // The post-increment advances the index before the filter runs, so a nested doFilter
            // call picks the next filter.
            FilterRegistration container = (FilterRegistration)CollectionUtil.get(this.filters, this.filterIndex++);
            if (ServletContainer.LOG.isDebugEnabled()) {
                ServletContainer.LOG.debug("call filter " + container);
            }

            Filter filter = container.getFilter();
            // When the filter supports async, or the request does not, the request's async setting
            // is left untouched.
            if (container.isAsyncSupported() || !this.request.isAsyncSupported()) {
                filter.doFilter(request, response, this);
            } else {
                // async is switched off while a filter without async support runs
                try {
                    this.request.setAsyncSupported(false);
                    filter.doFilter(request, response, this);
                } finally {
                    // The finally block restores async support even when the filter throws, so
                    // later filters and the servlet see it again.
                    this.request.setAsyncSupported(true);
                }
            }
        } else {
            // Past the last filter the request is cast to HttpRequestFacade, so it must be one
            // here.
            HttpRequestFacade container1 = (HttpRequestFacade)request;
            if (this.servlet != null) {
                if (ServletContainer.LOG.isDebugEnabled()) {
                    ServletContainer.LOG.debug("call servlet " + this.servlet);
                }

                this.servlet.handle(this.request, request, response);
            } else {
                // With neither a servlet nor a handler, the request gets the container's not-found
                // reply.
                if (this.container.getHandler() == null) {
                    this.container.notFound(container1, (HttpResponseFacade)response);
                    return;
                }

                ServletRequestImpl r;
                // A request that is not a ServletRequestImpl itself is replaced by the engine's
                // current request for dispatch.
                if (request instanceof ServletRequestImpl) {
                    r = (ServletRequestImpl)request;
                } else {
                    r = Engine.current().getRequest();
                }

                // The handler key is the servlet path joined with the path info by
                // UrlUtil.joinPaths.
                String key = UrlUtil.joinPaths(container1.getServletPath(), container1.getPathInfo());
                this.container.nextHandle(key, r, container1, (HttpResponseFacade)response);
                return;
            }
        }

    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Every filter is followed by "->" and then comes the servlet, whatever filterIndex is;
        // filters A and B with no servlet give "A->B->null".
        for(int i = 0; i < CollectionUtil.size(this.filters); ++i) {
            sb.append(CollectionUtil.get(this.filters, i).toString());
            sb.append("->");
        }

        sb.append(this.servlet);
        return sb.toString();
    }
}
