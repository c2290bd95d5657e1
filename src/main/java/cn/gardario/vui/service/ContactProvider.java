/*
 * A ServiceHandle that finds one ContactInfo by name or searches into a raw ArrayList.
 */
package cn.gardario.vui.service;

import cn.gardario.vui.modes.ContactInfo;

import java.util.ArrayList;

public interface ContactProvider extends ServiceHandle{
	ContactInfo getContact(String name);
	ArrayList search(String item);
}
