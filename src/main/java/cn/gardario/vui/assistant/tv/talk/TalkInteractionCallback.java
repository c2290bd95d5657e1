/*
 * Adapts TalkController calls to the service. start, stop, cancel, send and query reach the same
 * instance methods that the receiver's START_TALK, STOP_TALK, CANCEL_TALK, PUT_CUSTOM_TEXT and
 * SET_PROTOCAL actions reach. announce and stopAnnounce use the service's own TTS methods.
 */
package cn.gardario.vui.assistant.tv.talk;

import cn.gardario.common.util.LogUtil;

class TalkInteractionCallback extends TalkController {

	final TalkService service;

	TalkInteractionCallback(TalkService service) {
		this.service = service;
	}

	@Override
	public void start() {
		service.instance.startTalk();
	}

	@Override
	public void send(String str) {
		LogUtil.d("big", "service putCustomText-->" + str + "--mInteractiveMethod-->" + service.interactiveMethod);
		service.instance.putCustomText(str);
	}

	@Override
	public void stop() {
		service.instance.stopTalk();
	}

	@Override
	public void query(String str) {
		LogUtil.d("big", "service setProtocal-->" + str + "--mInteractiveMethod-->" + service.interactiveMethod);
		service.instance.setProtocal(str);
	}

	@Override
	public void cancel() {
		service.instance.cancelTalk();
	}

	@Override
	public void announce(String str) {
		service.playTts(str);
	}

	@Override
	public void stopAnnounce() {
		service.stopTts();
	}

}
