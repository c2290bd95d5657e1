/*
 * The client-side entry point: bind() connects to WindowService, and once connected the service
 * holds a callback that routes every command to the handler set here.
 */
package cn.gardario.vui.assistant.tv;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class ServiceConnector {

	private Context context;

	protected VoiceService voiceService;
	protected ServiceConnection connection;
	protected VuiCallBack callBack;
	/**
	 * Must be set before any command arrives, since CallBackImpl calls it without a null check.
	 */
	CommandHandler commandHandler;
	
	public ServiceConnector(Context context) {
		this.context = context;
	}
	
	public void bind() {
		// With no context, bind does nothing and connection stays null, so unbind also does
		// nothing.
		if(context!=null){
			connection = new ServiceConnectionImpl(this);
			context.bindService(new Intent(context, WindowService.class), connection,
					Context.BIND_IMPORTANT);
		}
	}
	
	public void setCommandHandler(CommandHandler handler) {
		commandHandler = handler;
	}
	
	public void createCallBack() {
		callBack = new CallBackImpl(this);
	}
	
	public void unbind() {
		if (context != null && connection != null) {
			context.unbindService(connection);
		}
	}

}
