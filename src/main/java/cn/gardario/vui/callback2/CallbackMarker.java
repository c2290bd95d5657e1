/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package cn.gardario.vui.callback2;

public interface CallbackMarker {

}
