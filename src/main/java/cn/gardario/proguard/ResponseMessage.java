package cn.gardario.proguard;

/**
 * A session answer built by SessionUtils.
 */
public class ResponseMessage extends OutputMode {
}
