/*
 * Loads a JSON grammar into four shared stores and then turns speech-recognizer output into
 * protocol strings using them. The stores are a registry of "main" rules, two rule lists for "tag"
 * and "action" entries, and a protocol store of params and custom values. loadGrammar must run
 * first; it also writes per-rule JSGF and data text files through buildJsgf and buildData.
 * transToProtocolList handles tagged recognizer output that carries a trailing score line.
 * transToProtocolListNoTag handles plain text, first by exact word lookup and then by regex
 * templates built from the rules. clearAll empties every store so a new grammar can be loaded.
 */
package cn.gardario.proguard;

import cn.gardario.common.DataTool;
import cn.gardario.common.FileHelper;
import cn.gardario.common.JsonTool;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.GrammarSettings;
import cn.gardario.preference.PrivatePreference;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrammarManager {

    /**
     * Matches any text that holds at least one ASCII letter anywhere; [\s\S]* also spans newlines.
     * For example "打开abc" matches and "123" does not. transToProtocolList uses it to pick which
     * score threshold applies.
     */
    private static final Pattern LATIN_PATTERN = Pattern.compile("^([\\s\\S]*)[A-Za-z]+([\\s\\S]*)$");
    /**
     * Holds the rules from the grammar's "main" array, in file order; every template matching and
     * propagation loop walks this list.
     */
    private GrammarRegistry ruleRegistry = new GrammarRegistry();
    /**
     * Receives every loaded rule whose type is not "action", which in practice means the "tag"
     * entries; their data become unnamed alternations in templates.
     */
    private RuleList tagRules = new RuleList();
    private RuleList actionRules = new RuleList();
    /**
     * Holds params, custom values and the derived store rules that generate() turns into results;
     * most public methods read or change it.
     */
    private ProtocolStore protocolStore = new ProtocolStore();
    /**
     * Sentinel strings placed inside the result list instead of real results; transToProtocol
     * returns any of them unchanged as soon as it sees one.
     */
    public static String NO_RESULT = "##GRAMMAR_NO_RESULT##";
    public static String ERROR_RESULT = "##GRAMMAR_ERROR_RESULT##";
    public static String UNRELIABLE_RESULT = "##GRAMMAR_UNRELIABLE_RESULT##";

    /**
     * Field initializers have already built the empty stores before this runs, so settings are
     * only needed by the later write, threshold and version checks.
     */
    public GrammarManager() {
        GrammarSettings.init();
    }

    /**
     * The path is cacheDir joined directly to fileName with no separator added, so cacheDir must
     * end with one: "/tmp/g/" plus "music.jsgf" gives "/tmp/g/music.jsgf". A null or empty
     * cacheDir skips the write.
     */
    private void writeGrammarCache(String content, String fileName) {
        if (GrammarSettings.cacheDir == null || GrammarSettings.cacheDir.equals("")) {
            return;
        }
        FileHelper fileHelper = new FileHelper(String.valueOf(GrammarSettings.cacheDir) + fileName);
        fileHelper.writeToFile(content, false);
    }

    /**
     * Deletes every character that is not a CJK ideograph, ASCII letter, digit, '.' or '+', then
     * escapes '.' and '+' so the text is literal inside a regex alternation. Example: "Hi, 5.1+!"
     * becomes "Hi5.1+" and then "Hi5\.1\+". Spaces are deleted too.
     */
    private String sanitizeText(String text) {
        if (text == null || text.equals("")) {
            return text;
        }
        String ret = text;
        ret = ret.replaceAll("([^\u4e00-\u9fa5a-zA-Z0-9\\.\\+])", "");
        ret = ret.trim();
        return escapeRegex(ret);
    }

    /**
     * Only '.' and '+' get a backslash; other regex metacharacters pass through unchanged. This is
     * enough for sanitizeText, whose output can hold no other metacharacters.
     */
    private String escapeRegex(String text) {
        if (text == null || text.equals("")) {
            return text;
        }
        String ret = text;
        ret = ret.replaceAll("\\.", "\\\\.");
        ret = ret.replaceAll("\\+", "\\\\+");
        return ret;
    }

    /**
     * Returns true when the text holds at least one ASCII letter; the text may span lines.
     */
    private boolean matchesLatinPattern(String text) {
        Matcher matcher = LATIN_PATTERN.matcher(text);
        return matcher.matches();
    }

    /**
     * Writes "<name>.jsgf" and "<name>.data" into cacheDir. buildJsgf and buildData also write the
     * main JSGF and data paths as a side effect. After loadGrammar, those paths therefore hold the
     * output of the last rule processed, or for JSGF the last one with a non-empty body. An empty
     * cacheDir skips all of this.
     */
    private void writeGrammarFiles(String ruleName) {
        if (GrammarSettings.cacheDir == null || GrammarSettings.cacheDir.equals("")) {
            return;
        }
        String grammarContext = buildJsgf(ruleName);
        String dataContext = buildData(ruleName);
        writeGrammarCache(grammarContext, String.valueOf(ruleName) + ".jsgf");
        writeGrammarCache(dataContext, String.valueOf(ruleName) + ".data");
    }

    private void writeMainJsgf(String content) {
        if (GrammarSettings.mainJsgfPath == null || GrammarSettings.mainJsgfPath.equals("")) {
            return;
        }
        FileHelper fileHelper = new FileHelper(GrammarSettings.mainJsgfPath);
        fileHelper.writeToFile(content, false);
    }

    private void writeMainData(String grammarData) {
        if (GrammarSettings.mainDataPath == null || GrammarSettings.mainDataPath.equals("")) {
            return;
        }
        FileHelper fileHelper = new FileHelper(GrammarSettings.mainDataPath);
        fileHelper.writeToFile(grammarData, false);
    }

    /**
     * Returns the first string from transToProtocolListNoTag, or "" when that list is empty.
     */
    public String transToProtocolNoTag(String result) {
        LogUtil.d("GrammarStruct", "trans2ProtocalNoTag");
        String retVal = "";
        List retArray = transToProtocolListNoTag(result);
        if (retArray != null && retArray.size() > 0) {
            retVal = (String) retArray.get(0);
        }
        return retVal;
    }

    /**
     * Resets only the protocol store and GrammarUtil's cache; the main, tag and action rules stay
     * loaded, so params can be rebuilt against the same rules.
     */
    public void clearParams() {
        LogUtil.d("GrammarStruct", "clearParams");
        protocolStore.clear();
        GrammarUtil.clearCache();
    }

    /**
     * Sections are read in a fixed order: main, tag, action, param, custom, then placeholders and
     * propagation. Any exception ends the load and is only logged, and rules added before the
     * failure stay in place. For example, a missing "param" leaves the main, tag and action rules
     * loaded, but no params, custom values or flush.
     */
    public void loadGrammar(InputStream is) {
        try {
            // available() is taken as the whole size, and readFully then reads exactly that many
            // bytes; a stream reporting 0 is treated as empty and the method does nothing.
            if (is != null && is.available() > 0) {
                byte[] buffer = new byte[is.available()];
                new DataInputStream(is).readFully(buffer);
                is.close();
                String grammarJson = new String(buffer, "utf-8");
                JSONObject grammarJSONObj = JsonTool.parseToJSONObject(grammarJson);
                // Input that does not parse is rejected here; input that parses to an empty object
                // is rejected next by comparing its text with that of a new empty JSONObject.
                if (grammarJSONObj == null) {
                    throw new Exception("grammar is not json");
                } else if (grammarJSONObj.toString().equals(new JSONObject().toString())) {
                    throw new Exception("grammar has error");
                }
                // Collects each distinct param name other than "MESSAGE" across all param entries;
                // the placeholder step after the custom section uses it.
                List paramArray = new ArrayList();
                if (!grammarJSONObj.has("main")) {
                    throw new Exception("'main' not found");
                }
                JSONArray ruleJSONArray = grammarJSONObj.getJSONArray("main");
                for (int i = 0; i < ruleJSONArray.length(); i++) {
                    JSONObject tmpMainJSONObj = JsonTool.getJSONObject(ruleJSONArray, i);
                    if (tmpMainJSONObj != null) {
                        String rulename = JsonTool.getJsonValue(tmpMainJSONObj, "name");
                        if (rulename == null) {
                            rulename = "";
                        }
                        // Main rule names are lowercased here. buildJsgf and buildData also
                        // lowercase their argument, so lookups by name match regardless of case.
                        rulename = rulename.toLowerCase();
                        GrammarRule rule = new GrammarRule("main", rulename);
                        JSONArray tmpJSONArray = JsonTool.getJsonArray(tmpMainJSONObj, "data");
                        if (tmpJSONArray != null) {
                            for (int j = 0; j < tmpJSONArray.length(); j++) {
                                rule.addData((String) tmpJSONArray.get(j));
                            }
                        }
                        String defineString = JsonTool.getJsonValue(tmpMainJSONObj, "define");
                        // Only "true", "True" and "TRUE" set define; any other spelling leaves the
                        // flag unset.
                        if ("true".equals(defineString) || "True".equals(defineString) || "TRUE".equals(defineString)) {
                            rule.define = true;
                        }
                        // A non-numeric priority is printed and ignored, so the rule keeps its
                        // default. Propagation to store rules only happens later when the priority
                        // is >= 0.
                        String priorityString = JsonTool.getJsonValue(tmpMainJSONObj, "priority");
                        if (priorityString != null && !priorityString.equals("")) {
                            try {
                                rule.priority = Integer.parseInt(priorityString);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Every loaded main rule starts enabled; setRuleEnabled and
                        // clearRuleByName are the paths that turn it off.
                        rule.enabled = true;
                        this.ruleRegistry.add(rule);
                    }
                }
                List<String> tagArray = new ArrayList<>();
                if (grammarJSONObj.has("tag")) {
                    JSONArray tagJSONArray = JsonTool.getJsonArray(grammarJSONObj, "tag");
                    if (tagJSONArray != null) {
                        for (int i2 = 0; i2 < tagJSONArray.length(); i2++) {
                            JSONObject tagJSONObj = JsonTool.getJSONObject(tagJSONArray, i2);
                            if (tagJSONObj != null) {
                                String tagName = JsonTool.getJsonValue(tagJSONObj, "name");
                                // Unlike main rule names, tag names are neither lowercased nor
                                // defaulted to "". They are matched case-sensitively against
                                // template names during regex matching.
                                GrammarRule rule2 = new GrammarRule("tag", tagName);
                                JSONArray tmpJSONArray2 = JsonTool.getJsonArray(tagJSONObj, "data");
                                if (tmpJSONArray2 != null) {
                                    for (int j2 = 0; j2 < tmpJSONArray2.length(); j2++) {
                                        rule2.addData((String) tmpJSONArray2.get(j2));
                                    }
                                }
                                // finish is called only after all data strings are added, and
                                // before the rule is stored.
                                rule2.finish();
                                addRule(rule2);
                                tagArray.add(tagName);
                            }
                        }
                    }
                }
                if (this.ruleRegistry != null) {
                    // Tag names are handed over in one batch after all tag entries are read.
                    this.ruleRegistry.addTagNames(tagArray);
                }
                if (grammarJSONObj.has("action")) {
                    JSONArray tagJSONArray2 = JsonTool.getJsonArray(grammarJSONObj, "action");
                    if (tagJSONArray2 != null) {
                        for (int i3 = 0; i3 < tagJSONArray2.length(); i3++) {
                            JSONObject tmpTagJSONObj2 = JsonTool.getJSONObject(tagJSONArray2, i3);
                            if (tmpTagJSONObj2 != null) {
                                String tagName2 = JsonTool.getJsonValue(tmpTagJSONObj2, "name");
                                GrammarRule rule3 = new GrammarRule("action", tagName2);
                                JSONArray tmpJSONArray3 = JsonTool.getJsonArray(tmpTagJSONObj2, "data");
                                if (tmpJSONArray3 != null) {
                                    for (int j3 = 0; j3 < tmpJSONArray3.length(); j3++) {
                                        rule3.addData((String) tmpJSONArray3.get(j3));
                                    }
                                }
                                rule3.finish();
                                addRule(rule3);
                            }
                        }
                    }
                }
                // "param" is required, but the check comes after main, tag and action rules are
                // already stored.
                if (!grammarJSONObj.has("param")) {
                    throw new Exception("'param' not found");
                }
                JSONArray protocollJSONObj = JsonTool.getJsonArray(grammarJSONObj, "param");
                if (protocollJSONObj != null) {
                    for (int i4 = 0; i4 < protocollJSONObj.length(); i4++) {
                        JSONObject paraJSONObj = JsonTool.getJSONObject(protocollJSONObj, i4);
                        String paraName = JsonTool.getJsonValue(paraJSONObj, "name");
                        // The JSON key is spelled "protocal"; a key spelled "protocol" would not
                        // be read.
                        String protocalstring2 = JsonTool.getJsonValue(paraJSONObj, "protocal");
                        JSONArray actionArray = JsonTool.getJsonArray(paraJSONObj, "action");
                        JSONArray paramsArray = JsonTool.getJsonArray(paraJSONObj, "params");
                        GrammarParam param = new GrammarParam(paraName);
                        param.protocol = protocalstring2;
                        if (actionArray != null) {
                            for (int j4 = 0; j4 < actionArray.length(); j4++) {
                                param.addAction((String) actionArray.get(j4));
                            }
                        }
                        if (paramsArray != null) {
                            for (int j5 = 0; j5 < paramsArray.length(); j5++) {
                                String tmpParamsName = (String) paramsArray.get(j5);
                                param.addParamName(tmpParamsName);
                                // "MESSAGE" is registered as a param name but gets no value lists
                                // and is left out of the placeholder names.
                                if (!"MESSAGE".equals(tmpParamsName)) {
                                    if (!paramArray.contains(tmpParamsName)) {
                                        paramArray.add(tmpParamsName);
                                    }
                                    // The entry's own key for a param name holds an array of
                                    // arrays, and each inner array becomes one values list.
                                    // Example: "city":[["bj","beijing"],["sh"]] gives
                                    // addValues("city",["bj","beijing"]) and then
                                    // addValues("city",["sh"]).
                                    if (paraJSONObj.has(tmpParamsName)) {
                                        JSONArray tmpPramsJsonArray = (JSONArray) paraJSONObj.get(tmpParamsName);
                                        if (tmpPramsJsonArray != null) {
                                            for (int j6 = 0; j6 < tmpPramsJsonArray.length(); j6++) {
                                                JSONArray arrayJsonArray = (JSONArray) tmpPramsJsonArray.get(j6);
                                                List<String> tmpList = new ArrayList<>();
                                                if (arrayJsonArray != null) {
                                                    for (int j7 = 0; j7 < arrayJsonArray.length(); j7++) {
                                                        tmpList.add(arrayJsonArray.getString(j7));
                                                    }
                                                }
                                                param.addValues(tmpParamsName, tmpList);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        addParam(param);
                    }
                }
                // "custom" may be an object or an array. The object form maps each key to an array
                // of value arrays. If reading it as an object throws, the catch branch reads it as
                // an array of {name, data, file} entries. Values added from the object form before
                // such an exception stay in the store.
                if (grammarJSONObj.has("custom")) {
                    try {
                        JSONObject customJsonObj = grammarJSONObj.getJSONObject("custom");
                        Iterator<String> paramsIt = customJsonObj.keys();
                        while (paramsIt.hasNext()) {
                            String customKey = paramsIt.next();
                            JSONArray customJsonArray = customJsonObj.getJSONArray(customKey);
                            for (int s = 0; s < customJsonArray.length(); s++) {
                                JSONArray tmpValues = (JSONArray) customJsonArray.get(s);
                                List<String> valueList = new ArrayList<>();
                                for (int i5 = 0; i5 < tmpValues.length(); i5++) {
                                    valueList.add(tmpValues.getString(i5));
                                }
                                this.protocolStore.addCustom(customKey, valueList);
                            }
                        }
                    } catch (Exception e2) {
                        JSONArray customJsonArray2 = JsonTool.getJsonArray(grammarJSONObj, "custom");
                        if (customJsonArray2 != null) {
                            for (int i6 = 0; i6 < customJsonArray2.length(); i6++) {
                                JSONObject customJsonObj2 = JsonTool.getJSONObject(customJsonArray2, i6);
                                if (customJsonObj2 != null) {
                                    String customKey2 = JsonTool.getJsonValue(customJsonObj2, "name");
                                    JSONArray customValuesArray = JsonTool.getJsonArray(customJsonObj2, "data");
                                    String customfileString = JsonTool.getJsonValue(customJsonObj2, "file");
                                    for (int i7 = 0; customValuesArray != null && i7 < customValuesArray.length(); i7++) {
                                        JSONArray tmpValues2 = (JSONArray) customValuesArray.get(i7);
                                        List<String> valueList2 = new ArrayList<>();
                                        for (int i8 = 0; i8 < tmpValues2.length(); i8++) {
                                            valueList2.add(tmpValues2.getString(i8));
                                        }
                                        this.protocolStore.addCustom(customKey2, valueList2);
                                    }
                                    // The file is read as UTF-8, with CRLF normalised to LF. Each
                                    // line split on commas becomes one values list. A blank line
                                    // in the middle still adds an empty list, because addCustom
                                    // sits outside the blank check. Example: "a,b\n\nc" adds
                                    // ["a","b"], [] and ["c"]. Read errors are swallowed.
                                    String customfile = PrivatePreference.transPath(customfileString);
                                    File filet = new File(customfile);
                                    if (filet.exists()) {
                                        try {
                                            FileInputStream fin = new FileInputStream(filet);
                                            if (fin != null) {
                                                byte[] buffer2 = new byte[fin.available()];
                                                fin.read(buffer2);
                                                fin.close();
                                                String customString = new String(buffer2, "utf-8");
                                                if (customString != null && !customString.equals("")) {
                                                    String tmpS = customString.replaceAll("\r\n", "\n");
                                                    String[] tmpArray = tmpS.split("\n");
                                                    if (tmpArray != null && tmpArray.length > 0) {
                                                        for (String tmpLine : tmpArray) {
                                                            List<String> valueList3 = new ArrayList<>();
                                                            if (!(tmpLine == null || tmpLine.equals(""))) {
                                                                String[] tmpArray2 = tmpLine.split(",");
                                                                if (tmpArray2 != null && tmpArray2.length > 0) {
                                                                    for (String str : tmpArray2) {
                                                                        valueList3.add(str);
                                                                    }
                                                                }
                                                            }
                                                            this.protocolStore.addCustom(customKey2, valueList3);
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e3) {
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Every declared param gets a placeholder value
                List<String> defualtValues = new ArrayList<>();
                defualtValues.add("cccc");
                // The same list object is passed for every collected name. Because this runs after
                // the custom section, the placeholder is added after any custom values for the
                // same name.
                for (int i9 = 0; i9 < paramArray.size(); i9++) {
                    this.protocolStore.addCustom((String) paramArray.get(i9), defualtValues);
                }
                // Each main rule's pattern text is searched for "<name>" of every store rule.
                // Store rules it references inherit its define flag when true, and its priority
                // when >= 0. Example: main pattern "<play> <song>" with priority 3 sets store rule
                // "song" to priority 3. A later main rule that references the same store rule
                // overwrites the earlier value.
                if (this.ruleRegistry.rules != null && this.ruleRegistry.rules.size() > 0) {
                    for (int i10 = 0; i10 < this.ruleRegistry.rules.size(); i10++) {
                        GrammarRule rule4 = (GrammarRule) this.ruleRegistry.rules.get(i10);
                        String tmpRegx = rule4.buildPattern();
                        if (rule4 != null) {
                            if (rule4.define) {
                                RuleList list = this.protocolStore.getRules();
                                for (int j8 = 0; j8 < list.rules.size(); j8++) {
                                    GrammarRule tmpRule = (GrammarRule) list.rules.get(j8);
                                    if (tmpRegx.contains(DataTool.formatString("<{0}>", tmpRule.name))) {
                                        this.protocolStore.setDefine(tmpRule.name, rule4.define);
                                    }
                                }
                            }
                            if (rule4.priority >= 0) {
                                RuleList list2 = this.protocolStore.getRules();
                                for (int j9 = 0; j9 < list2.rules.size(); j9++) {
                                    GrammarRule tmpRule2 = (GrammarRule) list2.rules.get(j9);
                                    if (tmpRegx.contains(DataTool.formatString("<{0}>", tmpRule2.name))) {
                                        this.protocolStore.setPriority(tmpRule2.name, rule4.priority);
                                    }
                                }
                            }
                            // Called per main rule after propagation, so the written data reflects
                            // the updated flags.
                            writeGrammarFiles(rule4.name);
                        }
                    }
                }
                // Called once after all adds and set calls of this load.
                this.protocolStore.flush();
            }
        } catch (Exception e4) {
            LogUtil.d("Grammar", "grammar file error :" + e4.getMessage());
        }
    }

    /**
     * Finds the main rule by name, stores the new priority on it and pushes it to every store rule
     * named "<x>" in its pattern. Unlike loadGrammar, a negative value is pushed too. flush runs
     * whenever the registry is non-empty, even if no rule was found.
     */
    public void setRulePriority(String rulename, int prioerityi) {
        if (this.ruleRegistry.rules != null && this.ruleRegistry.rules.size() > 0) {
            GrammarRule rule = this.ruleRegistry.find(rulename);
            if (rule != null) {
                String tmpRegx = rule.buildPattern();
                RuleList list = this.protocolStore.getRules();
                rule.priority = prioerityi;
                for (int j = 0; j < list.rules.size(); j++) {
                    GrammarRule tmpRule = (GrammarRule) list.rules.get(j);
                    if (tmpRegx.contains(DataTool.formatString("<{0}>", tmpRule.name))) {
                        this.protocolStore.setPriority(tmpRule.name, rule.priority);
                    }
                }
            }
            this.protocolStore.flush();
        }
    }

    /**
     * Delegates to addCustomItem with the remaining arguments.
     */
    public void addCustomWithName(String protocal, String ruleName, String protocolString, ArrayList<String> actions, Map paramsMap) {
        addCustomItem(ruleName, protocolString, actions, paramsMap);
    }

    /**
     * Builds one param at runtime. Each string in a paramsMap list becomes its own single-item
     * values list. For example {"city":["bj","sh"]} gives addValues("city",["bj"]) and
     * addValues("city",["sh"]). Afterwards every main rule with priority >= 0 re-pushes its
     * priority to the store rules its pattern references, and flush runs.
     */
    public void addCustomItem(String ruleName, String protocolString, ArrayList<String> actions, Map paramsMap) {
        LogUtil.d("GrammarStruct", "addCustomItem name:" + ruleName + "; protocal:" + protocolString);
        GrammarParam param = new GrammarParam(ruleName);
        param.protocol = protocolString;
        if (actions != null && actions.size() > 0) {
            for (int i = 0; i < actions.size(); i++) {
                param.addParamName(actions.get(i));
            }
        }
        if (paramsMap != null && paramsMap.keySet().size() > 0) {
            for (String ruleNameKey : (Set<String>) paramsMap.keySet()) {
                if (!(paramsMap.get(ruleNameKey) == null || ((ArrayList) paramsMap.get(ruleNameKey)).size() <= 0)) {
                    for (String str : (ArrayList<String>) paramsMap.get(ruleNameKey)) {
                        List<String> tmpList = new ArrayList<>();
                        tmpList.add(str);
                        param.addValues(ruleNameKey, tmpList);
                    }
                }
            }
        }
        addParam(param);
        if (this.ruleRegistry.rules != null && this.ruleRegistry.rules.size() > 0) {
            for (int rulei = 0; rulei < this.ruleRegistry.rules.size(); rulei++) {
                GrammarRule rule = (GrammarRule) this.ruleRegistry.rules.get(rulei);
                String tmpRegx = rule.buildPattern();
                if (param != null && rule.priority >= 0) {
                    RuleList list = this.protocolStore.getRules();
                    for (int j = 0; j < list.rules.size(); j++) {
                        GrammarRule tmpRule = (GrammarRule) list.rules.get(j);
                        if (tmpRegx.contains(DataTool.formatString("<{0}>", tmpRule.name))) {
                            this.protocolStore.setPriority(tmpRule.name, rule.priority);
                        }
                    }
                }
            }
        }
        this.protocolStore.flush();
    }

    /**
     * Passes the name and items straight to the protocol store.
     */
    public void addRuleItems(String name, List listStrings) {
        this.protocolStore.addItems(name, listStrings);
    }

    private void addParam(GrammarParam param) {
        this.protocolStore.add(param);
    }

    /**
     * Only the type string "action" goes to actionRules; "tag" and any other type go to tagRules.
     */
    private void addRule(GrammarRule rule) {
        if ("action".equals(rule.type)) {
            this.actionRules.add(rule);
        } else {
            this.tagRules.add(rule);
        }
    }

    /**
     * Normalises the text with GrammarUtil.normalize before asking the store, the same way both
     * conversion methods prepare text.
     */
    public boolean matchesRule(String name, String text) {
        return this.protocolStore.matches(name, GrammarUtil.normalize(text));
    }

    /**
     * Sets the flag on the main rule and on each store rule its pattern references. Unlike
     * setRulePriority, no flush follows.
     */
    public void setRuleEnabled(String name, boolean enabled) {
        if (this.ruleRegistry.rules != null && this.ruleRegistry.rules.size() > 0) {
            GrammarRule rule = this.ruleRegistry.find(name);
            if (rule != null) {
                String tmpRegx = rule.buildPattern();
                RuleList list = this.protocolStore.getRules();
                rule.enabled = enabled;
                for (int j = 0; j < list.rules.size(); j++) {
                    GrammarRule tmpRule = (GrammarRule) list.rules.get(j);
                    if (tmpRegx.contains(DataTool.formatString("<{0}>", tmpRule.name))) {
                        this.protocolStore.setEnabled(tmpRule.name, enabled);
                    }
                }
            }
        }
    }

    /**
     * Plain text goes through three steps. First an exact word lookup, then regex templates if
     * that generated nothing, and finally the flattened results. Unlike transToProtocolList, an
     * empty list is returned when nothing matches, with no sentinel.
     */
    public List transToProtocolListNoTag(String text) {
        LogUtil.d("GrammarStruct", "trans2ProtocalListNoTag");
        List retArray = new ArrayList();
        Map<String, List<String>> valuesMap = new HashMap<>();
        RecognitionResult grrst = new RecognitionResult();
        grrst.text = text;
        String srcText = GrammarUtil.normalize(text);
        if (srcText == null) {
            srcText = "";
        }
        // Works on a copy of the rule list. The first enabled store rule whose wordIndex has a key
        // equal to the whole normalised text wins. Example: "beijing" in rule "city"'s index gives
        // {"city":["beijing"]}, which generate turns into items with no action name.
        List<GrammarRule> rulers = new ArrayList<>(this.protocolStore.getRules().rules);
        if (rulers != null && rulers.size() > 0) {
            for (int i = 0; i < rulers.size(); i++) {
                GrammarRule rule = rulers.get(i);
                if (rule != null && rule.enabled) {
                    List<String> tmpErrorList = new ArrayList<>();
                    List<String> keysArray = new ArrayList<>(rule.wordIndex.keySet());
                    int j = 0;
                    while (true) {
                        if (j >= keysArray.size()) {
                            break;
                        } else if (srcText.equals(keysArray.get(j))) {
                            tmpErrorList.add(srcText);
                            break;
                        } else {
                            j++;
                        }
                    }
                    if (tmpErrorList.size() > 0) {
                        valuesMap.put(rule.name, tmpErrorList);
                        break;
                    }
                }
            }
        }
        this.protocolStore.generate("", valuesMap, srcText, grrst.items);
        // These maps cache the alternation built for a name during this call, so a name used by
        // several templates is built once. key_actions and key_datas collect the names that became
        // named groups.
        if (grrst.items == null || grrst.items.size() <= 0) {
            Map<String, String> tagKeyMap = new HashMap<>();
            Map<String, String> actionKeyMap = new HashMap<>();
            Map<String, String> dataKeyMap = new HashMap<>();
            List<String> key_actions = new ArrayList<>();
            List<String> key_datas = new ArrayList<>();
            String actionRuleName = "";
            // Main rules are tried in registry order. For each enabled rule, valueMap gives the
            // names a pattern uses and templateMap the template text. Each name is resolved as a
            // tag first, then an action, then store data.
            synchronized (this.ruleRegistry.rules) {
                int rulei = 0;
                while (true) {
                    if (rulei >= this.ruleRegistry.rules.size()) {
                        break;
                    }
                    GrammarRule crules = (GrammarRule) this.ruleRegistry.rules.get(rulei);
                    if (crules.enabled) {
                        synchronized (crules) {
                            Iterator<String> patternIt = crules.valueMap.keySet().iterator();
                            while (true) {
                                if (!patternIt.hasNext()) {
                                    break;
                                }
                                String pattern = patternIt.next();
                                List<String> tmpruleNames = new ArrayList<>((Collection) crules.valueMap.get(pattern));
                                String tmpContext = (String) crules.templateMap.get(pattern);
                                if (tmpruleNames != null && tmpruleNames.size() > 0) {
                                    for (String ruleName : tmpruleNames) {
                                        String content = "";
                                        if ("".equals(content)) {
                                            // A tag becomes an unnamed group such as
                                            // "(open|start)". The first tag rule with that name
                                            // and non-empty data is used, so the text must match
                                            // but is not captured.
                                            if (tagKeyMap.containsKey(ruleName)) {
                                                content = tagKeyMap.get(ruleName);
                                            } else if (!(this.tagRules == null || this.tagRules.rules == null || this.tagRules.rules.size() <= 0)) {
                                                synchronized (this.tagRules.rules) {
                                                    for (int j2 = 0; j2 < this.tagRules.rules.size(); j2++) {
                                                        GrammarRule tmpRule2 = (GrammarRule) this.tagRules.rules.get(j2);
                                                        if (tmpRule2 != null && tmpRule2.name != null && tmpRule2.name.equals(ruleName) && tmpRule2.data.size() > 0) {
                                                            StringBuilder ruleBuilder = new StringBuilder();
                                                            for (int k = 0; k < tmpRule2.data.size(); k++) {
                                                                String str = sanitizeText((String) tmpRule2.data.get(k));
                                                                if (ruleBuilder.length() <= 0) {
                                                                    ruleBuilder.append(str);
                                                                } else {
                                                                    ruleBuilder.append("|").append(str);
                                                                }
                                                            }
                                                            content = "(" + ruleBuilder.toString() + ")";
                                                            tagKeyMap.put(ruleName, content);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if (content.equals("")) {
                                            // An action becomes a named group wrapped in ###
                                            // markers. The markers keep "(?<name>" from looking
                                            // like a "<name>" placeholder to later replaceAll
                                            // calls; they are stripped only after all placeholders
                                            // are filled.
                                            if (actionKeyMap.containsKey(ruleName)) {
                                                key_actions.add(ruleName);
                                                content = actionKeyMap.get(ruleName);
                                            } else {
                                                int j3 = 0;
                                                while (j3 < this.actionRules.rules.size()) {
                                                    GrammarRule tmpRule3 = (GrammarRule) this.actionRules.rules.get(j3);
                                                    synchronized (tmpRule3) {
                                                        if (tmpRule3 != null && tmpRule3.name != null && tmpRule3.name.equals(ruleName) && tmpRule3.data.size() > 0) {
                                                            StringBuilder ruleBuilder2 = new StringBuilder();
                                                            for (String str2 : (List<String>) tmpRule3.data) {
                                                                String str3 = sanitizeText(str2);
                                                                if (ruleBuilder2.length() <= 0) {
                                                                    ruleBuilder2.append(str3);
                                                                } else {
                                                                    ruleBuilder2.append("|").append(str3);
                                                                }
                                                            }
                                                            content = "(?<###" + ruleName + "###>(" + ruleBuilder2.toString() + "))";
                                                            key_actions.add(ruleName);
                                                            actionKeyMap.put(ruleName, content);
                                                            break;
                                                        }
                                                        j3++;
                                                    }
                                                }
                                            }
                                        }
                                        if (content.equals("")) {
                                            if (dataKeyMap.containsKey(ruleName)) {
                                                key_datas.add(ruleName);
                                                content = dataKeyMap.get(ruleName);
                                            } else {
                                                // Store data becomes one named group listing every
                                                // expanded word plus every entry of every group.
                                                // Example: words ["bj"] and groups
                                                // [["sh","shanghai"]] give
                                                // "(?<###city###>(bj|sh|shanghai))".
                                                synchronized (this.protocolStore) {
                                                    Set<String> ruleNamesSet = new HashSet<>(this.protocolStore.names());
                                                    if (ruleNamesSet != null && ruleNamesSet.size() > 0) {
                                                        Iterator<String> it = ruleNamesSet.iterator();
                                                        while (true) {
                                                            if (!it.hasNext()) {
                                                                break;
                                                            }
                                                            String tmpName = it.next();
                                                            if (tmpName != null && tmpName.equals(ruleName)) {
                                                                RuleExpansion dataPart = this.protocolStore.expand(tmpName);
                                                                List<String> tmpW = new ArrayList<>(dataPart.words);
                                                                StringBuilder extBuilder = new StringBuilder();
                                                                for (Object obj : tmpW) {
                                                                    String str4 = sanitizeText((String) obj);
                                                                    if (extBuilder.length() <= 0) {
                                                                        extBuilder.append(str4);
                                                                    } else {
                                                                        extBuilder.append("|").append(str4);
                                                                    }
                                                                }
                                                                for (int k2 = 0; k2 < dataPart.groups.size(); k2++) {
                                                                    List<String> tmpwList = new ArrayList<>((Collection) dataPart.groups.get(k2));
                                                                    for (String str5 : tmpwList) {
                                                                        String str6 = sanitizeText(str5);
                                                                        if (extBuilder.length() <= 0) {
                                                                            extBuilder.append(str6);
                                                                        } else {
                                                                            extBuilder.append("|").append(str6);
                                                                        }
                                                                    }
                                                                }
                                                                content = "(?<###" + ruleName + "###>(" + extBuilder.toString() + "))";
                                                                key_datas.add(ruleName);
                                                                dataKeyMap.put(ruleName, content);
                                                                LogUtil.d("GrammarStruct", "key_data:" + content);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // escapeRegex doubles the backslashes sanitizeText added,
                                        // and replaceAll's replacement parsing collapses them
                                        // again. So "5\.1" in content still arrives as "5\.1" in
                                        // the template.
                                        tmpContext = tmpContext.replaceAll("<" + ruleName + ">", escapeRegex(content));
                                    }
                                }
                                String regexStr = tmpContext.replaceAll("###", "");
                                // The compiled result is used through matched(), group(name) and
                                // isComplete().
                                MatchResult result = PatternCompiler.compile(PatternText.of(regexStr)).match(srcText);
                                if (result.matched()) {
                                    // The first action name whose group captured text, other than
                                    // null or the string "null", becomes the action. Each data
                                    // group that captured text replaces the entry under its name
                                    // with a one-item list.
                                    if (key_actions.size() > 0) {
                                        Iterator<String> it2 = key_actions.iterator();
                                        while (true) {
                                            if (!it2.hasNext()) {
                                                break;
                                            }
                                            String actionStr = it2.next();
                                            String tmpText = result.group(actionStr);
                                            if (!(tmpText == null || tmpText.equals("null"))) {
                                                actionRuleName = actionStr;
                                                break;
                                            }
                                        }
                                    }
                                    if (key_datas.size() > 0) {
                                        for (String dataName : key_datas) {
                                            String tmpText2 = result.group(dataName);
                                            if (!(tmpText2 == null || tmpText2.equals("null"))) {
                                                List<String> tmpKeyData = new ArrayList<>();
                                                tmpKeyData.add(tmpText2);
                                                valuesMap.put(dataName, tmpKeyData);
                                            }
                                        }
                                    }
                                }
                                // A pattern counts only if the match is complete and at least one
                                // value was captured. Otherwise values and action are discarded
                                // and the next pattern is tried.
                                if (!result.isComplete() || valuesMap == null || valuesMap.size() <= 0) {
                                    valuesMap.clear();
                                    actionRuleName = "";
                                } else {
                                    break;
                                }
                            }
                        }
                        // Stops at the first main rule that produced values, then generates
                        // results from that action and those values against the normalised text.
                        if (valuesMap != null && valuesMap.size() > 0) {
                            break;
                        }
                    }
                    rulei++;
                }
            }
            this.protocolStore.generate(actionRuleName, valuesMap, srcText, grrst.items);
        }
        if (grrst.items == null || grrst.items.size() <= 0) {
            return retArray;
        }
        for (int i2 = 0; i2 < grrst.items.size(); i2++) {
            retArray.addAll(((ResultItem) grrst.items.get(i2)).results());
        }
        return retArray;
    }

    /**
     * Clears the three rule stores and then the params, leaving the manager ready for another
     * loadGrammar.
     */
    public void clearAll() {
        LogUtil.d("GrammarStruct", "clearAll");
        this.ruleRegistry.clear();
        this.tagRules.clear();
        this.actionRules.clear();
        clearParams();
    }

    /**
     * Stops at the first sentinel entry. Otherwise each entry is parsed as a JSON array and its
     * objects are gathered. Two or more objects are returned as one array string, and a single
     * object as its own string. With none, the first raw entry or "" is returned. Example: "[{a}]"
     * and "[{b}]" give "[{a},{b}]".
     */
    public String transToProtocol(String result) {
        LogUtil.d("GrammarStruct", "trans2Protocal");
        List<String> tmpJosnStringArray = transToProtocolList(result);
        List<JSONObject> jsonObjects = new ArrayList<>();
        String retStrings = "";
        for (int i = 0; i < tmpJosnStringArray.size(); i++) {
            String tmpS = tmpJosnStringArray.get(i);
            if (NO_RESULT.equals(tmpS) || ERROR_RESULT.equals(tmpS) || UNRELIABLE_RESULT.equals(tmpS)) {
                return tmpS;
            }
            JSONArray jsonArray = JsonTool.parseToJSONOArray(tmpS);
            if (jsonArray != null) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    try {
                        if (!(jsonArray.getJSONObject(j) == null)) {
                            jsonObjects.add(jsonArray.getJSONObject(j));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
        if (jsonObjects.size() > 1) {
            JSONArray retJsonArray = new JSONArray();
            for (int i2 = 0; i2 < jsonObjects.size(); i2++) {
                retJsonArray.put(jsonObjects.get(i2));
            }
            return retJsonArray.toString();
        } else {
            if (jsonObjects.size() == 1) {
                JSONObject tmpJSonObject = jsonObjects.get(0);
                if (tmpJSonObject != null) {
                    return tmpJSonObject.toString();
                }
            }
            return (tmpJosnStringArray == null || tmpJosnStringArray.size() <= 0) ? retStrings : tmpJosnStringArray.get(0);
        }
    }

    /**
     * Lists main rule names in registry order, as lowercased at load.
     */
    public ArrayList getRuleNames() {
        ArrayList tmpnamesList = new ArrayList();
        if (this.ruleRegistry.rules != null && this.ruleRegistry.rules.size() > 0) {
            for (int rulei = 0; rulei < this.ruleRegistry.rules.size(); rulei++) {
                GrammarRule grr = (GrammarRule) this.ruleRegistry.rules.get(rulei);
                if (grr != null) {
                    tmpnamesList.add(grr.name);
                }
            }
        }
        return tmpnamesList;
    }

    /**
     * "GRAMMAR_MAIN" builds one grammar named "main" from all main rules. Any other name is
     * lowercased and used both as the grammar name and as the public rule. Example: "Music" gives
     * "grammar music;". The tag and action rule texts fill the next two slots, and slot {3} is
     * left empty. A non-empty result is also written to mainJsgfPath.
     */
    public String buildJsgf(String rulename) {
        String ret = "";
        if ("GRAMMAR_MAIN".equals(rulename)) {
            ret = DataTool.formatString("#JSGF V1.0 utf-8 cn;\ngrammar {4};\npublic <{4}> =( \"<s>\" (\n{0}\n) \"</s>\");\n\n{1}\n\n{2}\n\n{3}\n\n", this.ruleRegistry.buildMainBody(), this.tagRules.toText(), this.actionRules.toText(), "", "main");
            writeMainJsgf(ret);
        } else {
            String rulename2 = rulename == null ? "" : rulename.toLowerCase();
            String rootName = this.ruleRegistry.buildBody(rulename2);
            // An empty or null body means no such rule, so "" is returned and nothing is written.
            if (!(rootName == null || rootName.equals(""))) {
                ret = DataTool.formatString("#JSGF V1.0 utf-8 cn;\ngrammar {4};\npublic <{4}> =( \"<s>\" (\n{0}\n) \"</s>\");\n\n{1}\n\n{2}\n\n{3}\n\n", rootName, this.tagRules.toText(), this.actionRules.toText(), "", rulename2);
                writeMainJsgf(ret);
            }
        }
        return ret;
    }

    /**
     * "GRAMMAR_MAIN" returns the store's main data. Any other name keeps only the store rules
     * whose "<name>" appears in that rule's body and renders them with RuleList.toText. The
     * result, even an empty one, is always written to mainDataPath.
     */
    public String buildData(String rulename) {
        String ret = "";
        if ("GRAMMAR_MAIN".equals(rulename)) {
            ret = this.protocolStore.mainData();
            writeMainData(ret);
        } else {
            String rulename2 = rulename == null ? "" : rulename.toLowerCase();
            Map<String, GrammarRule> valuesMap = new HashMap<>();
            RuleList dataList = this.protocolStore.getRules();
            synchronized (dataList) {
                if (!(dataList == null || dataList.rules == null || dataList.rules.size() <= 0)) {
                    for (int j = 0; j < dataList.rules.size(); j++) {
                        GrammarRule grr = (GrammarRule) dataList.rules.get(j);
                        if (grr != null) {
                            // Indexes store rules by name; a later rule with the same name
                            // replaces an earlier one.
                            valuesMap.put(grr.name, grr);
                        }
                    }
                }
            }
            List<String> keysArray = new ArrayList<>();
            String tmpDataString = this.ruleRegistry.buildBody(rulename2);
            RuleList retList = new RuleList();
            synchronized (valuesMap) {
                keysArray.addAll(valuesMap.keySet());
                for (String keyString : keysArray) {
                    if (tmpDataString.contains(DataTool.formatString("<{0}>", keyString))) {
                        retList.add(valuesMap.get(keyString));
                    }
                }
            }
            ret = retList.toText();
            writeMainData(ret);
        }
        return ret;
    }

    /**
     * Handles tagged recognizer output. A blank input returns NO_RESULT and a low score returns
     * UNRELIABLE_RESULT. Otherwise it tries exact lookup and then tag extraction gated by
     * main-rule result sets. When no item is generated it returns ERROR_RESULT.
     */
    public List transToProtocolList(String result) {
        LogUtil.d("GrammarStruct", "trans2ProtocalList result:" + result);
        List retArray = new ArrayList();
        Map<String, List<String>> valuesMap = new HashMap<>();
        RecognitionResult grrst = new RecognitionResult();
        grrst.text = result;
        if (result == null || result.equals("") || result.trim().equals("")) {
            retArray.add(NO_RESULT);
            return retArray;
        }
        // The last line carries the score; the lines before it form the recognized text
        String retString = result.replaceAll("<sil>", "");
        // Example: "play x\nS" gives text "play x" and score line "S". A single-line input serves
        // as both text and score source. "<sil>" markers are removed before splitting.
        String[] judArray = retString.split("\n");
        String tmpRet;
        if (judArray != null && judArray.length >= 2) {
            tmpRet = judArray[0];
            for (int i = 1; i < judArray.length - 1; i++) {
                tmpRet = String.valueOf(tmpRet) + "\n";
                tmpRet = String.valueOf(tmpRet) + judArray[i];
            }
            retString = judArray[judArray.length - 1];
        } else {
            tmpRet = retString;
        }
        String scoreString = GrammarUtil.extractScore(retString);
        // An unparsable score keeps this value, so it fails any threshold above -99999.9999 and
        // gives UNRELIABLE_RESULT.
        double tmpScore = -99999.9999d;
        try {
            tmpScore = Double.parseDouble(scoreString);
        } catch (NumberFormatException e) {
        }
        grrst.score = tmpScore;
        // Angle-bracket tags are stripped first so their letters do not count as Latin. Text with
        // any ASCII letter is checked against latinScoreThreshold, and other text against
        // scoreThreshold.
        if (matchesLatinPattern(tmpRet.replaceAll("<[a-zA-Z0-9_/]*>", "").trim())) {
            if (tmpScore < GrammarSettings.latinScoreThreshold) {
                retArray.add(UNRELIABLE_RESULT);
                return retArray;
            }
        } else if (tmpScore < GrammarSettings.scoreThreshold) {
            retArray.add(UNRELIABLE_RESULT);
            return retArray;
        }
        String srcText = GrammarUtil.normalize(tmpRet);
        if (srcText == null) {
            srcText = "";
        }
        // Same exact-word lookup as transToProtocolListNoTag; a hit skips tag extraction if
        // generate produces items.
        List<GrammarRule> rulers = new ArrayList<>(this.protocolStore.getRules().rules);
        for (int i2 = 0; i2 < rulers.size(); i2++) {
            GrammarRule rule = rulers.get(i2);
            if (rule != null && rule.enabled) {
                List<String> tmpErrorList = new ArrayList<>();
                List<String> keysArray = new ArrayList<>(rule.wordIndex.keySet());
                int j = 0;
                while (true) {
                    if (j >= keysArray.size()) {
                        break;
                    } else if (srcText.equals(keysArray.get(j))) {
                        tmpErrorList.add(srcText);
                        break;
                    } else {
                        j++;
                    }
                }
                if (tmpErrorList.size() > 0) {
                    valuesMap.put(rule.name, tmpErrorList);
                    break;
                }
            }
        }
        this.protocolStore.generate("", valuesMap, srcText, grrst.items);
        if (grrst.items == null || grrst.items.size() <= 0) {
            String actionRuleName = "";
            // The action is the first action rule whose start tag appears anywhere in the raw
            // text.
            synchronized (this.actionRules) {
                Iterator<GrammarRule> it = this.actionRules.rules.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    GrammarRule tmpGrr = it.next();
                    if (tmpRet.contains(tmpGrr.startTag())) {
                        actionRuleName = tmpGrr.name;
                        break;
                    }
                }
            }
            String taggedText = tmpRet;
            synchronized (this.protocolStore) {
                // For each store rule, only the first start tag and the next end tag after it are
                // read. In taggedText, the captured span is replaced by "<name>".
                for (GrammarRule rule2 : (List<GrammarRule>) this.protocolStore.getRules().rules) {
                    String tagStart = rule2.startTag();
                    String tagEnd = rule2.endTag();
                    int startPos = tmpRet.indexOf(tagStart);
                    if (startPos >= 0) {
                        // The captured span lies between the end of the start tag and the end tag,
                        // and must be non-empty.
                        int startPos2 = tagStart.length() + startPos;
                        int endPos = tmpRet.indexOf(tagEnd, startPos2);
                        if (endPos > startPos2) {
                            List<String> values = new ArrayList<>();
                            String tmpString = tmpRet.substring(startPos2, endPos);
                            if (tmpString == null) {
                                tmpString = "";
                            }
                            if (!tmpString.equals("")) {
                                String tmpTag = DataTool.formatString("<{0}>", rule2.name);
                                // Any "<name>" already in taggedText is removed. Then every
                                // literal occurrence of the span becomes "<name>"; for example
                                // each "yesterday" becomes "<song>". Pattern.quote keeps the span
                                // from being read as a regex.
                                taggedText = taggedText.replaceAll(tmpTag, "").replaceAll(Pattern.quote(tmpString), tmpTag);
                                String[] tmpStringArray = tmpString.split("\n");
                                if (tmpStringArray == null || tmpStringArray.length <= 0) {
                                    values.add(GrammarUtil.convert(rule2.name, tmpString.trim()));
                                } else {
                                    // Each non-empty line of the span is one value. Raw rules keep
                                    // the trimmed line with space runs collapsed. Other rules go
                                    // through GrammarUtil.convert, and an empty conversion drops
                                    // that line.
                                    boolean isRaw = this.protocolStore.isRaw(rule2.name);
                                    for (String tmpSeqString : tmpStringArray) {
                                        if (tmpSeqString == null) {
                                            tmpSeqString = "";
                                        }
                                        if (!tmpSeqString.equals("")) {
                                            String tagValue = "";
                                            if (!isRaw) {
                                                tagValue = GrammarUtil.convert(rule2.name, tmpSeqString.trim());
                                                if (tagValue == null || tagValue.equals("")) {
                                                    continue;
                                                }
                                            } else {
                                                tagValue = tmpSeqString.trim().replaceAll("[ ]+", " ");
                                            }
                                            values.add(tagValue);
                                        }
                                    }
                                }
                                if (values.size() > 0) {
                                    valuesMap.put(rule2.name, values);
                                }
                            }
                        }
                    }
                }
            }
            // The action name plus every captured name must all appear in one resultMap entry of
            // an enabled main rule before results are generated. Example: [play, song] passes
            // against [play, song, artist] but not against [song].
            boolean isNeedMatch = false;
            List<String> groupArray = new ArrayList<>();
            if (!(actionRuleName == null || actionRuleName.equals(""))) {
                groupArray.add(actionRuleName);
            }
            if (valuesMap != null && valuesMap.size() > 0) {
                groupArray.addAll(valuesMap.keySet());
            }
            if (groupArray.size() > 0) {
                synchronized (this.ruleRegistry.rules) {
                    for (int rulei = 0; rulei < this.ruleRegistry.rules.size(); rulei++) {
                        GrammarRule crules = (GrammarRule) this.ruleRegistry.rules.get(rulei);
                        if (crules.enabled) {
                            synchronized (crules) {
                                Iterator<String> patternIt = crules.resultMap.keySet().iterator();
                                while (true) {
                                    if (!patternIt.hasNext()) {
                                        break;
                                    }
                                    boolean showResult = true;
                                    List<String> tmpKeys = new ArrayList<>((Collection) crules.resultMap.get(patternIt.next()));
                                    for (int j2 = 0; j2 < groupArray.size(); j2++) {
                                        if (!tmpKeys.contains(groupArray.get(j2))) {
                                            showResult = false;
                                        }
                                    }
                                    if (showResult) {
                                        isNeedMatch = true;
                                        break;
                                    }
                                }
                            }
                            if (isNeedMatch) {
                                break;
                            }
                        }
                    }
                }
            }
            if (isNeedMatch) {
                // Generates from the tagged text, so captured spans appear as "<name>"
                // placeholders.
                this.protocolStore.generate(actionRuleName, valuesMap, taggedText, grrst.items);
            }
        }
        if (grrst.items == null || grrst.items.size() <= 0) {
            retArray.add(ERROR_RESULT);
            return retArray;
        }
        for (ResultItem resultItem : (List<ResultItem>) grrst.items) {
            retArray.addAll(resultItem.results());
        }
        return retArray;
    }

    /**
     * Disables the main rule, and for each resultMap entry removes that entry's names from the
     * store under this rule's name. The rule itself stays in the registry.
     */
    public void clearRuleByName(String name) {
        LogUtil.d("GrammarStruct", "clearByName name:" + name);
        GrammarRule rule = this.ruleRegistry.find(name);
        if (!(rule == null || rule.resultMap == null)) {
            this.ruleRegistry.find(name).enabled = false;
            synchronized (rule.resultMap) {
                Iterator<String> patternIt = rule.resultMap.keySet().iterator();
                while (patternIt.hasNext()) {
                    this.protocolStore.removeItems(name, (ArrayList) rule.resultMap.get(patternIt.next()));
                }
            }
        }
    }

    public boolean hasRule(String name) {
        return this.ruleRegistry.hasRule(name);
    }

    /**
     * Builds main data, and writes it to mainDataPath as a side effect, only when the settings
     * version is exactly "3.0"; otherwise it returns "".
     */
    public String getMainGrammarData() {
        return "3.0".equals(GrammarSettings.version) ? buildData("GRAMMAR_MAIN") : "";
    }
}
