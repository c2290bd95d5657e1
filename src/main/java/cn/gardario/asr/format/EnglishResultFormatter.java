/*
 * Formats streamed English chunks into spaced, comma-punctuated text, and finish adds the final
 * mark chosen by EnglishPunctuation. format and finish share accumulatedText, the text emitted so
 * far, and pendingPunctuation, a comma held back from a chunk that ended with one and placed in
 * front of the next chunk. Unlike the base class, format appends a chunk to accumulatedText only
 * after its trailing comma is removed and its spacing is fixed.
 */
package cn.gardario.asr.format;

import java.util.regex.Pattern;

public class EnglishResultFormatter extends ResultFormatter {
    /**
     * Turns a comma left after a separating space into a joined comma, or into a plain space when
     * punctuation is off.
     */
    protected Pattern spaceCommaPattern = Pattern.compile(" ,");

    public EnglishResultFormatter() {
        this.init();
    }

    @Override
    public String format(String result) {
        if (result == null) {
            result = "";
        } else if ("".equals(result)) {
            result = "";
        } else {
            result = result.trim();
            result = this.normalizeText(result);
            // A leading comma is dropped at the very start of the text or when a comma is already
            // pending, so two never meet.
            if ("".equals(this.accumulatedText) || !"".equals(this.pendingPunctuation)) {
                result = this.leadingPunctPattern.matcher(result).replaceAll("");
            }

            // Example: on empty state, "hello," returns "hello" with ',' pending; then "world"
            // becomes ",world", the space added below is joined by spaceCommaPattern, and
            // accumulatedText reads "hello,world".
            if (this.endsWithPunctuation(result)) {
                result = this.trailingPunctPattern.matcher(result).replaceAll("");
                this.pendingPunctuation = this.comma;
            } else {
                result = this.punctuationEnabled ? this.pendingPunctuation + result : " " + result;
                this.pendingPunctuation = "";
            }

            result = result.trim();
            // Chunks after the first are separated from the earlier text by one space.
            if (!"".equals(this.accumulatedText) && !"".equals(result)) {
                result = " " + result;
            }

            if (this.punctuationEnabled) {
                result = this.spaceCommaPattern.matcher(result).replaceAll(",");
            } else {
                result = this.spaceCommaPattern.matcher(result).replaceAll(" ");
            }

            this.accumulatedText = this.accumulatedText + result;
        }

        return result;
    }

    @Override
    protected void init() {
        this.comma = ",";
        this.questionMark = "?";
        this.period = ".";
        this.doubleComma = ",,";
        this.leadingPunctuation = "^" + this.comma;
        this.trailingPunctuation = this.comma + "$";
        this.leadingPunctPattern = Pattern.compile(this.leadingPunctuation);
        this.trailingPunctPattern = Pattern.compile(this.trailingPunctuation);
        // Words keep their space; only a run of spaces becomes one.
        this.spacingPattern = Pattern.compile("( ) +");
    }

    @Override
    public ResultFormatter createInstance() {
        return new EnglishResultFormatter();
    }

    @Override
    public Object clone() {
        return this.createInstance();
    }

    @Override
    public String finish(String sentence) {
        String result;
        // A null or empty sentence returns "" without an end mark, even when text has accumulated.
        if (sentence != null && !"".equals(sentence)) {
            AsrLog.log("AsrResultFormatEnglish  sentence");
            sentence = sentence.trim();
            sentence = this.normalizeText(sentence);
            Pattern p = Pattern.compile("(" + this.trailingPunctuation + ")");
            result = p.matcher(sentence).replaceAll("");
            if (!"".equals(result) || !"".equals(this.accumulatedText)) {
                if ("".equals(this.accumulatedText) || !"".equals(this.pendingPunctuation)) {
                    result = this.leadingPunctPattern.matcher(result).replaceAll("");
                }

                result = result.trim();
                if (!"".equals(this.accumulatedText)) {
                    if (this.punctuationEnabled) {
                        result = this.pendingPunctuation + result;
                    }

                    this.pendingPunctuation = "";
                }

                if (!"".equals(this.accumulatedText) && !"".equals(result)) {
                    result = " " + result;
                }

                // accumulatedText is not cleared here; reset() must run before the next sentence.
                this.accumulatedText = this.accumulatedText + result;
                if (this.punctuationEnabled) {
                    result = this.spaceCommaPattern.matcher(result).replaceAll(",");
                    // The end mark is chosen from the whole accumulated text, not from this
                    // sentence alone.
                    result = result + this.selectEndPunctuation(this.accumulatedText);
                } else {
                    result = this.spaceCommaPattern.matcher(result).replaceAll(" ");
                }

                AsrLog.log("AsrResultFormatEnglish over...");
            }
        } else {
            result = "";
        }

        return result;
    }

    @Override
    protected String selectEndPunctuation(String text) {
        return EnglishPunctuation.endPunctuation(text);
    }
}
