package cn.gardario.vui.modes;

/**
 * A memo or reminder row.
 */
public class MemoInfo {
	public int id;
	public String title;
	public String note;
	public long createTime;
	public long dueTime;
	public int status;
}
