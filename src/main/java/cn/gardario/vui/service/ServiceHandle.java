/*
 * Declares no members; BaseService.getSession returns it and provider interfaces extend it.
 */
package cn.gardario.vui.service;

public interface ServiceHandle {
}
