package cn.gardario.proguard;

/**
 * Stands in for the servlet container's security handler (the outside server library these
 * remnants came from); nothing is checked, requests pass through.
 */
public class DelegateHandler extends WrappingHandler {
}
