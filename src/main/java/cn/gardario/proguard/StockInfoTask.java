/*
 * Fetches a stock quote page in the background and parses it into a StockInfo, which is reported
 * to the callback on the main thread. The URL is built from the first parameter and fetched with a
 * 30 second timeout. Any exception during fetching or parsing gives null, which deliverResult
 * reports with error code -102000 instead of 0. A cancelled task, or one with no callback, reports
 * nothing.
 */
package cn.gardario.proguard;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.gardario.common.net.DefaultHttpRequest;
import cn.gardario.vui.modes.StockInfo;
import cn.gardario.vui.service.StockListener;

public class StockInfoTask extends AsyncTask{

	private StockListener callback;

	/**
	 * Each field is the text between a label found with indexOf and the next delimiter after it,
	 * so the page layout must match. A missing label makes indexOf return -1, and a substring that
	 * throws ends in the null result.
	 */
	private StockInfo parseStockInfo(String stockNO, String str){
		int start, end;
		
		StockInfo info = new StockInfo();
		// 图片
		String tag = "<div class=\"msg\">" ;
		start = str.indexOf(tag);
		tag = "<img";
		start = str.indexOf(tag, start);
		String imgSrcTag = "src=\"";
		// The chart URL comes from the msg div, then the first img tag after it, then the text
		// inside its src quotes. For example, with <img src="a.png">, start lands just after src="
		// and end at the closing quote, which gives a.png.
		start = str.indexOf(imgSrcTag, start) + imgSrcTag.length();
		end = str.indexOf("\"", start);
		info.setChartImgUrl(str.substring(start, end));

		info.setCode(stockNO);

		// 股票名
		tag = "<title>";
		// The name is the title text up to the first hyphen, so a title of ABC-quotes gives ABC.
		start = str.indexOf(tag) + tag.length();
		end = str.indexOf("-", start);
		info.setName(str.substring(start, end));
		
		// 当前价
		tag = "\">";
		String text = "当前价:";
		start = str.indexOf(text);
		// This and the next two fields take the text after the first quote-and-bracket that
		// follows the label, up to the next tag start.
		start = str.indexOf(tag, start) + tag.length();
		end = str.indexOf("<", start);
		info.setCurrentPrice(str.substring(start, end));
		
		// 涨跌额
		tag = "\">";
		text = "涨跌额:";
		start = str.indexOf(text);
		start = str.indexOf(tag, start) + tag.length();
		end = str.indexOf("<", start);
		String str_d = str.substring(start, end);
		// An empty change amount is read as 0.00 so parseDouble does not throw; any other text
		// that is not a number still throws.
		if(TextUtils.isEmpty(str_d)){
			str_d = "0.00";
		}
		info.setChangeAmount(Double.parseDouble(str_d));
		
		// 涨跌幅
		tag = "\">";
		text = "涨跌幅:";
		start = str.indexOf(text);
		start = str.indexOf(tag, start) + tag.length();
		end = str.indexOf("<", start);
		info.setChangeRate(str.substring(start, end));
		
		// 换手率
		text = "换手率:";
		start = str.indexOf(text);
		// The remaining fields are the plain text right after the label. Each ends at the next
		// line break tag or, for the highest price and the previous close, at the next space.
		start += text.length();
		end = str.indexOf("<br/>", start);
		info.setTurnover(str.substring(start, end));
		
		// 最高价
		text = "最高价:";
		start = str.indexOf(text);
		start += text.length();
		end = str.indexOf(" ", start);
		info.setHighestPrice(str.substring(start, end));
		
		// 最低价
		text = "最低价:";
		start = str.indexOf(text);
		start += text.length();
		end = str.indexOf("<br/>", start);
		info.setLowestPrice(str.substring(start, end));
		
		// 昨收盘
		text = "昨收盘:";
		start = str.indexOf(text);
		start += text.length();
		end = str.indexOf(" ", start);
		info.setYesterdayClosingPrice(str.substring(start, end));
		
		// 今开盘
		text = "今开盘:";
		start = str.indexOf(text);
		start += text.length();
		end = str.indexOf("<br/>", start);
		info.setTodayOpeningPrice(str.substring(start, end));

		// 更新时间
		text = "更新时间:";
		start = str.indexOf(text);
		start += text.length();
		end = str.indexOf("<br/>", start);
		info.setUpdateTime(str.substring(start, end));
		
		return info;		
	}
	
	private String buildUrl(String stockNo){
		return String.format("http://stock1.sina.cn/prog/wapsite/stock/v2/daily.php?code=%1$s&vt=4", stockNo);
		
	}
	
	protected StockInfo fetchStockInfo(String... params){
		if(params != null && params.length > 0){
			StockInfo stockInfo;
			String urlStr = buildUrl(params[0]);
			try{
				String res = DefaultHttpRequest
						.getHttpResponse(urlStr, "GET", 30 * 1000);
				stockInfo = parseStockInfo(params[0], res);
				return stockInfo;
				
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return null;
		
	}
	
	public void setCallback(StockListener callback) {
		this.callback = callback;
	}
	
	protected void deliverResult(StockInfo result){
		super.onPostExecute(result);
		
		if(callback != null){
			if(!this.isCancelled()){
				if(result != null){
					callback.onStock(result, LocationError.fromCode(0));
					
				}else{
					callback.onStock(result, LocationError.fromCode(-102000));
					
				}
			}

		}
	}

	
	@Override
	protected Object doInBackground(Object[] params) {
		
		return fetchStockInfo((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		
		deliverResult((StockInfo)result);
	}
	
}
