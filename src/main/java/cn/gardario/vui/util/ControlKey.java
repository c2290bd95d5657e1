package cn.gardario.vui.util;

/**
 * Remote-control keys the phone sends to the TV.
 */
public enum ControlKey {
	Back, Center, Up, Down, Left, Right, Home, Menu
}
