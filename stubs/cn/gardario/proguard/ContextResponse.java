package cn.gardario.proguard;

/**
 * Stands in for the servlet container's response as a context handler gets it (the outside server
 * library these remnants came from).
 */
public interface ContextResponse extends HttpResponseFacade {
}
