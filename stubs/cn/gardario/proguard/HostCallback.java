package cn.gardario.proguard;

/**
 * Stands in for the servlet library's servlet config, handed to a servlet when it starts (the
 * outside server library these remnants came from).
 */
public interface HostCallback {
}
