package cn.gardario.vui.session;

/**
 * Start and stop lifecycle plus process, reply and send over string content.
 */
public interface SpeechEngine {

	public void start();
	
	public void stop();
	
	public String process(String tempInput, String custom,boolean isLocal);
	
	public void reply(String content);
	
	public void send(String content);
	
}
