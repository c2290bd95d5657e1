/*
 * Turns recognizer engine callbacks into protocol strings and state changes on the shared
 * RecognizerTalk. The online and offline translation methods clean the raw text and try a local
 * protocol for contact and app rules, then fall back to grammar translation. They then set
 * recognizerOutput and useOfflineProtocol by recognizeMode and call notifyTalkResult. onPVRResult
 * later reads these flags to choose between lastResult, partialResult or a saved error, and
 * onError uses isTalkResultReceived to decide whether an error is delivered now. When vuiStatus is
 * VUI_STATUS_FAKE, the translation methods return the no-result protocol and the error and PVR
 * callbacks return early.
 */
package cn.gardario.proguard;

import android.text.TextUtils;

import cn.gardario.common.logpush.UscLogPush;
import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.ProtocolPreference;

final class RecognizerCallback2 implements RecognizerListener {

    final RecognizerTalk recognizer;

    RecognizerCallback2(RecognizerTalk talk) {
        this.recognizer = talk;
    }

    @Override
    public String onlineTrans2Protocol(String type, String result) {
        LogUtil.d("RecognizerTalk", "onlineTrans2Protocol type:" + type + "; result:" + result);
        // Online latency is measured from talkStartTime, which onRecordingStart sets.
        recognizer.lastTalkTime = System.currentTimeMillis();
        UscLogPush.addVoiceLog("onlineTime", (recognizer.lastTalkTime - recognizer.talkStartTime) + "");
        String protocal = "";
        if (ProtocolPreference.vuiStatus.equals("VUI_STATUS_FAKE")) {
            protocal = ProtocolPreference.onlineNoResultProtocal;
        } else {
            recognizer.onlineResult = RecognizerTalk.cleanResultText(result);
            // An empty cleaned result is stored as NO_RESULT. It still passes through the mode
            // handling and notifyTalkResult below; only the fake status skips those steps.
            if (recognizer.onlineResult == null || recognizer.onlineResult.equals("")) {
                recognizer.onlineResult = "NO_RESULT";
                protocal = ProtocolPreference.onlineNoResultProtocal;
            } else {
                // && binds tighter than ||, so a local protocol is built for TYPE_CONTACT text
                // matching the Contact rule or for TYPE_APP text matching the Apps rule.
                if (("TYPE_CONTACT").equals(type) && recognizer.grammar.matchesRule("Contact", recognizer.onlineResult)
                        || ("TYPE_APP").equals(type) && recognizer.grammar.matchesRule("Apps", recognizer.onlineResult)) {
                    protocal = RecognizerTalk.buildLocalProtocol(recognizer.onlineResult);
                }
                // With no local protocol, the tag-free grammar translation is used. For
                // TYPE_FREETEXT, any protocol without a quoted confirm key, null included, is
                // replaced by a local protocol built from the text.
                if (protocal == null || protocal.equals("")) {
                    protocal = recognizer.grammar.transToProtocolNoTag(recognizer.onlineResult);
                    if (("TYPE_FREETEXT").equals(type) && (protocal == null || protocal.indexOf("\"confirm\"") < 0)) {
                        protocal = RecognizerTalk.buildLocalProtocol(recognizer.onlineResult);
                    }
                }
            }

            // Only online mode sets the two flags here. In mix and offline modes they are left
            // unchanged, and offlineTrans2Protocol sets them for those modes.
            if ("MODE_ONLINE".equals(recognizer.recognizeMode)) {
                recognizer.recognizerOutput = true;
                recognizer.useOfflineProtocol = false;
            } else if ("MODE_MIX".equals(recognizer.recognizeMode)) {

            } else if ("MODE_OFFLINE".equals(recognizer.recognizeMode)) {

            }

            LogUtil.d("RecognizerTalk", "onlineTrans2Protocol protocal:" + protocal);
            recognizer.notifyTalkResult();
        }

        return protocal;
    }

    @Override
    public void onInitDone() {
        LogUtil.d("RecognizerTalk", "onInitDone");
        // Models are loaded before the callback's onInitDone, and compileFixData runs only after
        // it.
        recognizer.loadModels();
        if (recognizer.callback != null) {
            recognizer.callback.onInitDone();
        }
        recognizer.compileFixData();
    }

    @Override
    public void onUpdateVolume(int volume) {
        LogUtil.d("RecognizerTalk", "onUpdateVolume " + volume);
        // Volume updates are dropped unless a talk is in progress.
        if (recognizer.isTalking) {
            recognizer.onVoiceVolume(volume);
        }
    }

    @Override
    public void onError(int type, ErrorUtil error) {
        LogUtil.e("RecognizerTalk", "onError recognizer:" + type + "; " + error);

        if (ProtocolPreference.vuiStatus.equals("VUI_STATUS_FAKE")) {
            return;
        }
        // Type 1 is stored in lastError and ends the talk only once recognizerOutput is set. Type
        // 2 is stored in pendingError and ends it in mix or offline mode while there is no output
        // yet. Any other type ends it at once.
        switch (type) {
            case 1:
                recognizer.lastError = error;
                if (recognizer.recognizerOutput) {
                    recognizer.isTalkResultReceived = true;
                }
                break;

            case 2:
                recognizer.pendingError = error;
                if (("MODE_MIX".equals(recognizer.recognizeMode)
                        || "MODE_OFFLINE".equals(recognizer.recognizeMode))
                        && !recognizer.recognizerOutput) {
                    recognizer.isTalkResultReceived = true;
                }
                break;

            default:
                recognizer.isTalkResultReceived = true;
                break;
        }
        // The error is delivered whenever isTalkResultReceived is true, including when an earlier
        // callback set it, and only if error is non-null.
        if (recognizer.isTalkResultReceived && error != null) {
            recognizer.onTalkError(error);
        }
    }

    @Override
    public void onRecognitionResult(int type, String result) {
        LogUtil.d("RecognizerTalk", "onRecognitionResult");
        // The result text is not used here; only isCommandRecord is cleared.
        recognizer.isCommandRecord = false;
    }

    @Override
    public void onRecognitionPartialResult(String result) {
        LogUtil.d("RecognizerTalk", "onRecognitionParticalResult");
        if (recognizer.callback != null) {
            recognizer.callback.onPartialResult(result);
        }
    }

    @Override
    public String offlineTrans2Protocol(String type, String result) {
        LogUtil.d("RecognizerTalk", "offlineTrans2Protocol type:" + type + "; result:" + result);
        // Offline latency, also measured from talkStartTime. Once past the fake-status check, this
        // method always sets recognizerOutput.
        recognizer.lastRecordTime = System.currentTimeMillis();
        UscLogPush.addVoiceLog("offlineTime",
                (recognizer.lastRecordTime - recognizer.talkStartTime) + "");
        String protocal = "";
        if (ProtocolPreference.vuiStatus.equals("VUI_STATUS_FAKE")) {
            protocal = ProtocolPreference.offlineNoResultProtocal;
        } else {
            String recognizeResult;
            // Multi-line results keep the first line whole. From each middle line they keep only
            // the text from its first closing tag on, and the last line is dropped. Example: a,
            // then <x>b</x>, then c on three lines yields a, a newline, then </x>. An empty middle
            // line still adds a newline.
            String[] texts = result.split("\\n");
            if (texts != null && texts.length >= 2) {
                // keep the first line and only the closing tags of the middle lines
                recognizeResult = texts[0];
                for (int i = 1; i < texts.length - 1; i++) {
                    recognizeResult += "\n";
                    String text = texts[i];
                    if (text == null || text.length() <= 0) {
                        continue;
                    }

                    int index = text.indexOf("</");
                    if (index >= 0 && index < text.length()) {
                        recognizeResult += text.substring(index, text.length());
                    }
                }
            } else {
                recognizeResult = result;
            }

            recognizer.offlineResult = RecognizerTalk.cleanResultText(recognizeResult);
            recognizer.recognizerOutput = true;
            // offlineText keeps the cleaned text from before any NO_RESULT rewrite, and is later
            // passed to formatText.
            String offlineText = recognizer.offlineResult;

            if (recognizer.offlineResult == null || recognizer.offlineResult.equals("")) {
                recognizer.offlineResult = "NO_RESULT";
                protocal = ProtocolPreference.offlineNoResultProtocal;
            } else {
                if (("TYPE_CONTACT").equals(type) && recognizer.grammar.matchesRule("Contact", recognizer.offlineResult)
                        || ("TYPE_APP").equals(type) && recognizer.grammar.matchesRule("Apps", recognizer.offlineResult)) {
                    protocal = RecognizerTalk.buildLocalProtocol(recognizer.offlineResult);
                }

                if (protocal == null || protocal.equals("")) {
                    // Grammar translation here works on the raw result, not the cleaned text. Its
                    // sentinel outputs are mapped to the matching preference protocols, and
                    // offlineResult records which sentinel fired. Free text without a quoted
                    // confirm key becomes the no-result protocol, whereas the online path builds a
                    // local protocol instead.
                    protocal = recognizer.grammar.transToProtocol(result);

                    if (protocal == null || protocal.equals("") || GrammarManager.NO_RESULT.equals(protocal)) {
                        recognizer.offlineResult = "NO_RESULT";
                        protocal = ProtocolPreference.offlineNoResultProtocal;
                    } else if (GrammarManager.UNRELIABLE_RESULT.equals(protocal)) {
                        recognizer.offlineResult = "UNRELIABLE_RESULT";
                        protocal = ProtocolPreference.unreliableResultProtocal;
                    } else if (GrammarManager.ERROR_RESULT.equals(protocal)) {
                        recognizer.offlineResult = "ERROR_RESULT";
                        protocal = ProtocolPreference.errorResultProtocal;
                    } else if (("TYPE_FREETEXT").equals(type) && (protocal.indexOf("\"confirm\"") < 0)) {
                        recognizer.offlineResult = "NO_RESULT";
                        protocal = ProtocolPreference.offlineNoResultProtocal;
                    }
                }
            }


            // Mix mode uses the offline protocol only when it is none of the three fallback
            // protocols. Online mode never uses it, and offline mode always does.
            if ("MODE_ONLINE".equals(recognizer.recognizeMode)) {
                recognizer.useOfflineProtocol = false;
            } else if ("MODE_MIX".equals(recognizer.recognizeMode)) {
                if (ProtocolPreference.offlineNoResultProtocal.equals(protocal)
                        || ProtocolPreference.unreliableResultProtocal.equals(protocal)
                        || ProtocolPreference.errorResultProtocal.equals(protocal)) {
                    recognizer.useOfflineProtocol = false;
                } else {
                    recognizer.useOfflineProtocol = true;
                }
            } else if ("MODE_OFFLINE".equals(recognizer.recognizeMode)) {
                recognizer.useOfflineProtocol = true;
            }

            // formatText runs after the mode decision, so the fallback checks above see the
            // unformatted protocol.
            protocal = recognizer.formatText(protocal, offlineText);

            // take the value of the "text" or "message" field as the offline result
            String text = recognizer.offlineResult;
            // Takes the first quoted value after a "text" key into offlineResult, or after
            // "message" when there is no text key. Example: for {"text":"hi"}, startIndex is 1,
            // index is 8 and endIndex is 11, so text becomes hi. An empty value keeps the earlier
            // text.
            if (protocal != null && !protocal.equals("") && !text.equals("NO_RESULT")) {
                String replaceString = "\"text\"";
                int startIndex = protocal.indexOf("\"text\"");

                if (startIndex < 0) {
                    replaceString = "\"message\"";
                    startIndex = protocal.indexOf("\"message\"");
                }

                if (startIndex >= 0) {
                    int index = protocal.indexOf("\"", startIndex + replaceString.length());
                    int endIndex = protocal.indexOf("\"", index + "\"".length());
                    if (endIndex > index + "\"".length()) {
                        text = protocal.substring(index + "\"".length(), endIndex);
                    }
                }
            }

            recognizer.offlineResult = text;
            LogUtil.d("RecognizerTalk", "offlineTrans2Protocol protocal:" + protocal);
            recognizer.notifyTalkResult();
        }

        return protocal;
    }

    @Override
    public void onModelLoaded() {
        LogUtil.d("RecognizerTalk", "onModelLoaded");
    }

    @Override
    public void onPVRResult(int type, String result) {
        // Stores the protocol by type: 1 goes into partialResult and 2 into lastResult. Null or
        // empty input is stored as NO_RESULT rather than as an empty string.
        LogUtil.d("RecognizerTalk", "onPVRResult recognizer:" + type + "; result:" + result);
        if (ProtocolPreference.vuiStatus.equals("VUI_STATUS_FAKE")) {
            return;
        }
        LogUtil.d("RecognizerTalk", "onPVRResult recognizer=" + type + "; mUseOfflineProtocal="
                + recognizer.useOfflineProtocol + "; result=" + result);
        if (null == result) {
            result = "";
        }
        if (result.equals("")) {
            result = "NO_RESULT";
        }
        switch (type) {
            case 1:
                recognizer.partialResult = result;
                break;
            case 2:
                recognizer.lastResult = result;
                break;
            default:
                break;
        }

        // Nothing is delivered until recognizerOutput is set. After that, useOfflineProtocol picks
        // lastResult or partialResult. The empty-field fallbacks below are reached only when the
        // chosen field holds no value stored by this method.
        if (recognizer.recognizerOutput) {
            if (recognizer.useOfflineProtocol) {
                if (!TextUtils.isEmpty(recognizer.lastResult)) {
                    recognizer.onTalkProtocal(recognizer.lastResult);
                } else {
                    LogUtil.d("RecognizerTalk", "mOfflineProtocal:" + recognizer.lastResult);
                    recognizer.onTalkError(new ErrorUtil(
                            Integer.MIN_VALUE,
                            "\u79bb\u7ebf\u8bc6\u522b\u534f\u8bae\u7ed3\u679c\u4e3a\u7a7a\uff01"));
                }
            } else {
                if (!TextUtils.isEmpty(recognizer.partialResult)) {
                    recognizer.onTalkProtocal(recognizer.partialResult);
                } else if (recognizer.lastError != null) {
                    recognizer.onTalkError(recognizer.lastError);
                } else {
                    // With neither a protocol nor a stored error, the talk is only marked as
                    // finished.
                    recognizer.isTalkResultReceived = true;
                }
            }
        }
    }

    @Override
    public void onRecordingStart() {
        LogUtil.d("RecognizerTalk", "onRecordingStart");
        // The event log is pushed and talkStartTime is set before onTalkRecordingStart, so both
        // latency figures count from this point.
        UscLogPush.pushEventLog(recognizer.context);
        recognizer.talkStartTime = System.currentTimeMillis();
        recognizer.onTalkRecordingStart();
    }

    @Override
    public void onRecordingStop() {
        LogUtil.d("RecognizerTalk", "onRecordingStop ");
        recognizer.onTalkRecordingStop();
    }

    @Override
    public void onSpeechEnd() {
        // End of speech stops the talk only when wakeup is enabled; otherwise nothing happens.
        if (recognizer.isWakeupEnabled) {
            recognizer.stopTalk();
        }
    }

    @Override
    public void onCancel() {
        LogUtil.d("RecognizerTalk", "Recognizer onCancel isCancel:" + recognizer.isCanceled);
        // onTalkCancel runs only for a cancel that set isCanceled. The flag is cleared first, so a
        // repeated cancel callback does not notify twice.
        if (recognizer.isCanceled) {
            recognizer.isCanceled = false;
            recognizer.onTalkCancel();
        }
    }
}
