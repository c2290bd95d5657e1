package cn.gardario.proguard;

/**
 * Stands in for the servlet container's default, constraint-based security handler (the outside
 * server library these remnants came from); it holds no constraints.
 */
public class DefaultDelegateHandler extends DelegateHandler {
}
