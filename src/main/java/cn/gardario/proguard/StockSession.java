/*
 * Answers stock-quote requests and fetches the quote through an ActionProvider. handle can run in
 * two passes. When a displayable request has stockInfo set, handle stores the request in pending
 * and calls callback.search with this session as the listener. onStock then writes the returned
 * info into pending and calls handle again, and on that pass the same object reaches the
 * STOCK_SHOW reply branch. A request not meant for display gets a plain answer reply instead. Each
 * reply is followed by reset, which also calls callback.execute, so setCallback must be called
 * before any request arrives.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.StockInfo;
import cn.gardario.vui.service.ActionProvider;
import cn.gardario.vui.service.StockListener;

import org.json.JSONObject;

public class StockSession extends BaseSession implements StockListener {

    private static final String[] domains = {
            "cn.gardario.stock"
    };
    /**
     * Used for both search and execute, and never null-checked.
     */
    private ActionProvider callback;
    private String sessionId;
    private String domain;
    /** The request whose quote is being fetched; onStock hands it back to handle. */
    private StockResult pending;

    /**
     * The answer is always STOCK_ERROR_ANSWER. An error code is added only when error is non-null.
     */
    private JSONObject buildErrorResult(ErrorUtil error){
        JSONObject result = new JSONObject();
        putIfPresent(result, "answer", PreferenceKeys.STOCK_ERROR_ANSWER);
        if(error != null){
            putIfPresent(result, PreferenceKeys.ERROR_CODE_KEY, String.valueOf(error.code));
        }
        return result;
    }

    /**
     * Builds both the structured quote and a spoken sentence from one StockInfo.
     */
    private JSONObject buildStockResult(StockInfo stockInfo){
        String img = stockInfo.getChartImgUrl();
        String name = stockInfo.getName();
        String code = stockInfo.getCode();
        String price = stockInfo.getCurrentPrice();
        double gain = stockInfo.getChangeAmount();
        String changeRate = stockInfo.getChangeRate();
        String dealNum = stockInfo.getTurnover();
        String highP = stockInfo.getHighestPrice();
        String lowP = stockInfo.getLowestPrice();
        String updateTime = stockInfo.getUpdateTime();
        String regularP = stockInfo.getYesterdayClosingPrice();
        String openP = stockInfo.getTodayOpeningPrice();

        JSONObject jsObj = new JSONObject();
        putIfPresent(jsObj, "imageUrl", img);
        putIfPresent(jsObj, "name", name);
        putIfPresent(jsObj, "code", code);
        putIfPresent(jsObj, "currentPrice", price);
        // The raw double is stored as text, so a change of -0.25 becomes "-0.25".
        putIfPresent(jsObj, "changeAmount", String.valueOf(gain));
        putIfPresent(jsObj, "changeRate", changeRate);
        putIfPresent(jsObj, "turnOver", dealNum);
        putIfPresent(jsObj, "highestPrice", highP);
        putIfPresent(jsObj, "lowestPrice", lowP);
        putIfPresent(jsObj, "updateTime", updateTime);
        putIfPresent(jsObj, "yesterdayClosePrice", regularP);
        putIfPresent(jsObj, "todayOpenPrice", openP);

        // Worked example: name N, price "10.00", gain -0.25 and rate "-2.4%" give
        // "N当前的股价是10.00元，下跌0.25元， 跌幅为2.4%".
        String answerText = "";
        answerText += name + "当前的股价是" + price + "元，";
        // When gain is exactly 0 neither branch runs, and the sentence ends after the price and
        // its trailing "，".
        if (gain > 0) {
            answerText += "上涨" + gain + "元";
            answerText += "， 涨幅为" + changeRate;
        } else if (gain < 0) {
            answerText += "下跌" + Math.abs(gain) + "元";
            // The leading minus is stripped because 跌幅 already says the price fell. changeRate
            // must be non-null whenever gain is negative.
            answerText += "， 跌幅为" + changeRate.replaceFirst("^-", "");
        }
        JSONObject result = new JSONObject();
        putIfPresent(result, "answer", answerText);
        putSafe(result, "result", jsObj);
        return result;
    }
    @Override
    public String getDomain() {
        // Returns a label for this class, not the cn.gardario.stock domain that replies carry.
        return "StockSession";
    }

    public void setCallback(ActionProvider callback) {
        this.callback = callback;
    }

    @Override
    public void handle(SessionRequest request) {

        domain = "cn.gardario.stock";
        // The sequence is stored before the domain check, so it is updated even for requests that
        // are then ignored.
        this.sequence = (String.valueOf(request.sequence));
        // A request from any other domain gets no reply and no reset.
        if ("cn.gardario.stock".equals(request.domain)) {
            this.captureContext(request);
            StockResult stockRequest = (StockResult) request;
            sessionId = stockRequest.sessionId;
            if(stockRequest.isStockDisplay == false){
                String answer = stockRequest.answerText;
                if(answer == null){
                    answer = PreferenceKeys.STOCK_ERROR_ANSWER;
                }
                // The reply carries the answer text followed by the session id.
                String stockError = SessionUtils.createWithAnswers(domain, sequence, new String[]{answer, sessionId}).toString();
                this.onResponse(stockError, domain, sessionId);
                this.reset();
            }else if(pending != stockRequest && stockRequest.stockInfo != null){
                // The quote of the named stock, by its code or else its name, comes back through
                // onStock.
                pending = stockRequest;
                StockInfo named = stockRequest.stockInfo;
                // The code is preferred; the name is used only when the code is null.
                callback.search(named.getCode() != null ? named.getCode() : named.getName(), this);
            }else{
                // Reached on the first pass when stockInfo is null, and on the second pass from
                // onStock, where pending is this same request.
                BaseOutMode stockMode = new BaseOutMode();
                stockMode.domain = "SESSION_END";
                stockMode.type = "STOCK_SHOW";
                stockMode.originType = domain;
                stockMode.originCode = sessionId;
                if(stockRequest.stockInfo == null){
                    JSONObject response = buildErrorResult(null);
                    stockMode.data = response;
                }else{
                    StockInfo stockInfo = stockRequest.stockInfo;
                    JSONObject response = buildStockResult(stockInfo);
                    stockMode.data = response;
                }
                this.onResponse(stockMode.toString(), domain, sessionId);
                this.reset();
            }
        }
    }

    /**
     * A quote that could not be had (null) is answered with the error answer.
     */
    @Override
    public void onStock(StockInfo info, ErrorUtil e) {
        // pending must already be set by the search branch. A null info sends handle into the
        // reply branch with the error result.
        pending.stockInfo = info;
        handle(pending);
    }

    @Override
    public boolean accepts(SessionRequest request) {
        boolean result = false;
        for (String domain : domains) {
            // request.domain is dereferenced here, so a request with a null domain throws
            // NullPointerException.
            if (request.domain.equals(domain)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void reset() {
        // callback.execute runs after every reply from this session, because each reply path calls
        // reset.
        super.reset();
        callback.execute();
    }

}
