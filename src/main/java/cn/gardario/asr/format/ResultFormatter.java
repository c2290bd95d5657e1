/*
 * Formats streamed text chunks carrying tokens such as <s>, <unk>, </s> and <SIL> into punctuated
 * text, by default with full-width marks. format and finish share accumulatedText, the text taken
 * in so far, and pendingPunctuation, a comma held back from a chunk that ended with one and put in
 * front of the next chunk. finish adds a question mark or period chosen by questionPattern, and
 * reset clears both fields before another sentence.
 */
package cn.gardario.asr.format;

import java.util.regex.Pattern;

public class ResultFormatter {
    protected String pendingPunctuation = "";

    protected String accumulatedText = "";

    /**
     * Drops a space that follows any character other than a lowercase letter: "1 2" becomes "12",
     * while "ab cd" keeps its space.
     */
    protected Pattern spacingPattern = Pattern.compile("([^a-z]) ");

    protected String comma = "，";

    protected String doubleComma = "，，";

    protected String questionMark = "？";

    protected String period = "。";

    protected String questionPattern = "([吗呢]$)|(^(请问)|(为(什么|啥))|(怎么))";

    protected String leadingPunctuation = "^" + this.comma;

    protected String trailingPunctuation = this.comma + "$";

    /**
     * When false, token breaks and doubled commas are deleted rather than turned into commas, a
     * pending comma is never emitted, and finish adds no end mark.
     */
    protected boolean punctuationEnabled = true;

    protected Pattern pendingPattern = null;

    /**
     * Built during field initialization, before any subclass init() runs; the English formatter
     * builds both again for its comma, and its own spacing pattern.
     */
    protected Pattern leadingPunctPattern = Pattern.compile(this.leadingPunctuation);

    protected Pattern trailingPunctPattern = Pattern.compile(this.trailingPunctuation);

    public ResultFormatter() {
    }

    protected void init() {
    }

    public String format(String result) {
        if (result == null) {
            result = "";
        } else if ("".equals(result)) {
            result = "";
        } else {
            result = this.normalizeText(result);
            // Strips a leading comma at the start of the text or when one is already pending, so
            // no doubled comma is emitted.
            if ("".equals(this.accumulatedText) || !"".equals(this.pendingPunctuation)) {
                result = this.leadingPunctPattern.matcher(result).replaceAll("");
            }

            // Appended before the trailing comma is removed, so accumulatedText keeps it and
            // normalizeText then drops a trailing comma from the next chunk. Example: "ab，"
            // returns "ab" with "，" pending, and a following "cd" returns "，cd" while
            // accumulatedText becomes "ab，cd".
            this.accumulatedText = this.accumulatedText + result;
            if (this.endsWithPunctuation(result)) {
                result = this.trailingPunctPattern.matcher(result).replaceAll("");
                this.pendingPunctuation = this.comma;
            } else {
                if (this.punctuationEnabled) {
                    result = this.pendingPunctuation + result;
                }

                this.pendingPunctuation = "";
            }
        }

        return result;
    }

    public void setPunctuationEnabled(boolean enabled) {
        this.punctuationEnabled = enabled;
    }

    public ResultFormatter createInstance() {
        return new ResultFormatter();
    }

    public String normalizeText(String text) {
        String result;
        if (text != null && !"".equals(text)) {
            Pattern sPattern = Pattern.compile("<s>|<unk>");
            Pattern s2Pattern = Pattern.compile("(</s>)+|<SIL>");
            Pattern doubleCommaPattern = Pattern.compile(this.doubleComma);
            // <s> and <unk> are always removed; each run of </s> and each <SIL> becomes a comma
            // and a doubled comma shrinks to one, while with punctuation off both are deleted
            // instead.
            String resultTemp = sPattern.matcher(text).replaceAll("");
            if (this.punctuationEnabled) {
                resultTemp = s2Pattern.matcher(resultTemp).replaceAll(this.comma);
                resultTemp = doubleCommaPattern.matcher(resultTemp).replaceAll(this.comma);
            } else {
                resultTemp = s2Pattern.matcher(resultTemp).replaceAll("");
                resultTemp = doubleCommaPattern.matcher(resultTemp).replaceAll("");
            }

            result = this.spacingPattern.matcher(resultTemp).replaceAll("$1");
            // If the text so far already ends in a comma, this chunk's trailing comma is removed.
            if (this.endsWithPunctuation(this.accumulatedText)) {
                result = this.trailingPunctPattern.matcher(result).replaceAll("");
            }
        } else {
            result = "";
        }

        return result;
    }

    public boolean isPunctuationEnabled(boolean enabled) {
        return this.punctuationEnabled;
    }

    public void reset() {
        this.accumulatedText = "";
        this.pendingPunctuation = "";
    }

    public boolean startsWithPunctuation(String text) {
        return "".equals(text) ? false : this.leadingPunctPattern.matcher(text).find();
    }

    @Override
    public Object clone() {
        // Returns a new formatter from createInstance; accumulated text and the pending comma are
        // not carried over.
        return this.createInstance();
    }

    public boolean endsWithPunctuation(String text) {
        return text != null && !"".equals(text) ? this.trailingPunctPattern.matcher(text).find() : false;
    }

    public String finish(String sentence) {
        if (sentence == null) {
            sentence = "";
        }

        sentence = this.normalizeText(sentence);
        Pattern p = Pattern.compile("(" + this.trailingPunctuation + ")");
        String result = p.matcher(sentence).replaceAll("");
        if (!"".equals(result) || !"".equals(this.accumulatedText)) {
            this.accumulatedText = this.accumulatedText + result;
            // accumulatedText now holds at least this result, so the strip depends only on a
            // pending comma.
            if ("".equals(this.accumulatedText) || !"".equals(this.pendingPunctuation)) {
                result = this.leadingPunctPattern.matcher(result).replaceAll("");
            }

            if (!"".equals(this.accumulatedText)) {
                if (this.punctuationEnabled) {
                    result = this.pendingPunctuation + result;
                }

                this.pendingPunctuation = "";
            }

            if (this.punctuationEnabled) {
                result = result + this.selectEndPunctuation(this.accumulatedText);
            }
        }

        return result;
    }

    protected String selectEndPunctuation(String text) {
        Pattern pPattern = Pattern.compile(this.questionPattern);
        // find() searches the whole accumulated text, so ^ and $ in the pattern anchor at its
        // start and end.
        return pPattern.matcher(text).find() ? this.questionMark : this.period;
    }
}
