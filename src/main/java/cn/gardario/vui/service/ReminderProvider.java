package cn.gardario.vui.service;

/**
 * Reminder calls report through ResultHandler; cancel takes the same kind of int id.
 */
public interface ReminderProvider extends ServiceHandle {
	void addReminder(String text, String time, String repeat, int id, ResultHandler handler);
	void setReminder(String transcription, int uid, ResultHandler handler);
    void cancel(int id, ResultHandler handler);
    void clear();
}
