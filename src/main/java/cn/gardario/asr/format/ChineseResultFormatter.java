/*
 * init assigns the same full-width marks and question pattern that the base fields already start
 * with, so formatting matches ResultFormatter; clone and createInstance give a new formatter with
 * empty state.
 */
package cn.gardario.asr.format;

public class ChineseResultFormatter extends ResultFormatter {
    public ChineseResultFormatter() {
        this.init();
    }

    @Override
    protected void init() {
        this.comma = "，";
        this.doubleComma = "，，";
        this.questionMark = "？";
        this.period = "。";
        this.questionPattern = "([吗呢]$)|(^(请问)|(为(什么|啥))|(怎么))";
    }

    @Override
    public ResultFormatter createInstance() {
        return new ChineseResultFormatter();
    }

    @Override
    public Object clone() {
        return this.createInstance();
    }
}
