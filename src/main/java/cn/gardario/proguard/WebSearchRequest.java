package cn.gardario.proguard;

/**
 * A web search: keyword and engine.
 */
public class WebSearchRequest extends WebRequest {

}
