/*
 * Turns a TV setting request into a single reply that ends the session. handle records the request
 * domain and drops any domain but the TV one. It then calls captureContext and copies the session
 * id, time and value from the ChannelMessage into a SESSION_END output. The output's type and its
 * extra key depend on the operator, and the output is sent through onResponse before reset.
 * accepts checks the domain against DOMAIN_TV.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.LogUtil;

import org.json.JSONObject;

public class ChannelSwitchSession extends BaseSession
{
	/**
	 * 支持的领域
	 */
	private static final String[] DOMAIN_TV = {"cn.gardario.setting.tv"};

	public String domain;
	public String sessionId;
	public String time;
	public String value;

	@Override
	public void handle(SessionRequest request)
	{
		LogUtil.i("ChannelSwitch", "ChannelSwitchSession...putMode");
		// The domain field is set even when the request is then dropped.
		domain = request.domain;
		if (!"cn.gardario.setting.tv".equals(request.domain))
			return;

		captureContext(request);
		ChannelMessage cmessage = (ChannelMessage) request;
		sessionId = cmessage.sessionId;
		time = cmessage.time;
		value = cmessage.value;

		BaseOutMode outMode = new BaseOutMode();
		outMode.domain = "SESSION_END";
		outMode.originType = domain;
		outMode.originCode = sessionId;
		JSONObject dt = new JSONObject();
		putIfPresent(dt, "operator", cmessage.operator);
		putIfPresent(dt, "time", time);
		putIfPresent(dt, "value", value);
		// The key added in either branch below still reaches the sent output, because outMode.data
		// refers to this same object.
		outMode.data = dt;
		if ("ACT_OPEN_CHANNEL".equals(cmessage.operator))
		{
			outMode.type = "CHANNEL_SWITCH_SHOW";
			putIfPresent(dt, "channel", cmessage.operand);
		}
		else
		{
			outMode.type = "SETTING_SHOW";
			putIfPresent(dt, "operands", cmessage.operand);
		}
		onResponse(outMode.toString(), domain, sessionId);
		reset();
	}

	@Override
	public boolean accepts(SessionRequest request)
	{
		for (String s : DOMAIN_TV)
		{
			if (s.equals(request.domain))
			{
				return true;
			}
		}
		return false;
	}
}
