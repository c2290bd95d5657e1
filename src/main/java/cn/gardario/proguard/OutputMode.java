package cn.gardario.proguard;

/**
 * A session answer that ends with a result or error to show.
 */
public class OutputMode extends BaseOutMode {
}
