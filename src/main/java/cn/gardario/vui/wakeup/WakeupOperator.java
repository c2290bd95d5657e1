package cn.gardario.vui.wakeup;

/**
 * The recognizer's own wake-up control: it is also told when the wake word was heard during a
 * talk.
 */
public interface WakeupOperator extends WakeupOperate {
	void notifyWakeUp();
}
