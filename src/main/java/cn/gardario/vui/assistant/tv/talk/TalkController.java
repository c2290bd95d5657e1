package cn.gardario.vui.assistant.tv.talk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The talk service's binder: what a bound client may ask of a talk.
 */
public abstract class TalkController extends Binder implements IInterface {
	static final String DESCRIPTOR = "cn.gardario.vui.assistant.tv.talk.ITalkService";

	public TalkController() {
		attachInterface(this, DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	/** Starts a talk. */
	public abstract void start();

	/** Hands recognized text to the talk. */
	public abstract void send(String str);

	/** Ends the recording; the talk goes on to its result. */
	public abstract void stop();

	/** Hands a protocol to the talk. */
	public abstract void query(String str);

	public abstract void cancel();

	/** Speaks the text. */
	public abstract void announce(String str);

	public abstract void stopAnnounce();
}
