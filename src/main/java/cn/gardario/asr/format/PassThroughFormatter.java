/*
 * Returns text untouched from format and finish, null included, and keeps no state, so reset does
 * nothing; clone and createInstance both build a new instance through newInstance.
 */
package cn.gardario.asr.format;

public class PassThroughFormatter extends ResultFormatter {
    public PassThroughFormatter() {
    }

    @Override
    public String format(String result) {
        return result;
    }

    @Override
    public ResultFormatter createInstance() {
        return this.newInstance();
    }

    @Override
    public void reset() {
    }

    @Override
    public Object clone() {
        return this.newInstance();
    }

    public PassThroughFormatter newInstance() {
        return new PassThroughFormatter();
    }

    @Override
    public String finish(String sentence) {
        return sentence;
    }
}
