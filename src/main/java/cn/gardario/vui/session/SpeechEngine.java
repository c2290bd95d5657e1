package cn.gardario.vui.session;

/**
 * The host's grammar engine: told when grammar compiling starts and finishes (in all, and for
 * each tag), and asked where a tag's model lives.
 */
public interface SpeechEngine {

	public void onCompileStart();
	
	public void onCompileFinish();
	
	public String resolveModelPath(String tempInput, String custom,boolean isLocal);
	
	public void onTagCompileStart(String content);
	
	public void onTagCompileFinish(String content);
	
}
