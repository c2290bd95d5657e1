/*
 * Declares the callback each queued task implements to work through the writable helper.
 */
package cn.gardario.vui.database;

public interface DatabaseTask {
	public abstract void execute2(WritableDatabaseHelper helper);
}
