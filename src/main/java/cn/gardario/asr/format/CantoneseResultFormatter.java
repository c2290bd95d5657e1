/*
 * Keeps the base formatter's full-width marks and replaces only the question pattern, so finish
 * ends with a question mark when that pattern is found in the accumulated text.
 */
package cn.gardario.asr.format;

public class CantoneseResultFormatter extends ResultFormatter {
    public CantoneseResultFormatter() {
        this.init();
    }

    @Override
    protected void init() {
        this.questionPattern = "(([\u54a9\u55ce]|\u4e5c\u91ce|\u4e5c)$|^(\u70b9\u89e3))";
    }

    @Override
    public ResultFormatter createInstance() {
        return new CantoneseResultFormatter();
    }

    @Override
    public Object clone() {
        return this.createInstance();
    }
}
