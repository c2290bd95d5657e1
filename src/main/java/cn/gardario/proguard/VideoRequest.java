package cn.gardario.proguard;

/**
 * A video or movie search.
 */
public class VideoRequest extends WebRequest {

}
