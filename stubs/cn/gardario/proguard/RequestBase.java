package cn.gardario.proguard;

/**
 * Stands in for the servlet library's request type (the outside server library these remnants
 * came from).
 */
public interface RequestBase {
}
