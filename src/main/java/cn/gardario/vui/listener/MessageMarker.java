/*
 * An empty interface: implementing it adds no methods to a class.
 */
package cn.gardario.vui.listener;

public interface MessageMarker {

}
