package cn.gardario.proguard;

/**
 * The recognizer reports that a talk began; text is what was heard.
 */
public class RecognizerRequest extends SessionRequest {

}
