package cn.gardario.proguard;

import cn.gardario.vui.session.EngineMarker;

/**
 * The grammar operator handed out by getOperatorByName; it offers no members of its own.
 */
final class GrammarOperatorImpl implements EngineMarker {
	final RecognizerTalk recognizer;

	GrammarOperatorImpl(RecognizerTalk talk) {
		this.recognizer = talk;
	}
}
