package cn.gardario.proguard;

/**
 * Stands in for the servlet container's session handler (the outside server library these
 * remnants came from); no sessions are kept, requests pass through.
 */
public class CoordinatorHandler extends WrappingHandler {
}
