package cn.gardario.proguard;

/**
 * A website to open: name and url.
 */
public class WebsiteRequest extends WebRequest {

}
