/*
 * A ServiceHandle with two string queries, each returning a raw ArrayList.
 */
package cn.gardario.vui.service;

import java.util.ArrayList;

public interface SearchProvider extends ServiceHandle{
	ArrayList search(String item);
	ArrayList lookup(String dest);
}
