package cn.gardario.proguard;

/**
 * A news or novel search.
 */
public class NewsRequest extends WebRequest {

}
