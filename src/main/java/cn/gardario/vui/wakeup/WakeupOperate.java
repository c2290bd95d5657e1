package cn.gardario.vui.wakeup;

/**
 * What the host may do with wake-up (VoiceAssistant.getWakeupOperate).
 */
public interface WakeupOperate {
	void stopWakeup();
}
