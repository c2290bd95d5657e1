/*
 * Connects protocol results to RecognizerTalk. Errors go to onTalkError, and results go to
 * onTalkProtocal. A null or empty result is first replaced with
 * ProtocolPreference.onlineNoResultProtocal.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.preference.ProtocolPreference;

final class ProtocolListener implements ResultCallback {

    final RecognizerTalk recognizer;

    ProtocolListener(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public void onError(int type, ErrorUtil error) {
        recognizer.onTalkError(error);
    }

    @Override
    public void onResult(String result) {
        if (result == null || result.equals("")) {
            result = ProtocolPreference.onlineNoResultProtocal;
        }
        recognizer.onTalkProtocal(result);
    }
}
