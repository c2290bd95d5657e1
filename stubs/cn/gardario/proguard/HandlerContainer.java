package cn.gardario.proguard;

/**
 * Stands in for the server library's handler container (the outside server library these remnants
 * came from): something that holds handlers.
 */
public interface HandlerContainer {
}
