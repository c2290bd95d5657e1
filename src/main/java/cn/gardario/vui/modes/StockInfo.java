package cn.gardario.vui.modes;

/**
 * A stock quote.
 */
public class StockInfo {
	private String name;
	private String code;
	private String currentPrice;
	private double changeAmount;
	private String changeRate;
	private String todayOpeningPrice;
	private String yesterdayClosingPrice;
	private String highestPrice;
	private String lowestPrice;
	private String turnover;
	private String updateTime;
	private String chartImgUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public double getChangeAmount() {
		return changeAmount;
	}

	public void setChangeAmount(double changeAmount) {
		this.changeAmount = changeAmount;
	}

	public String getChangeRate() {
		return changeRate;
	}

	public void setChangeRate(String changeRate) {
		this.changeRate = changeRate;
	}

	public String getTodayOpeningPrice() {
		return todayOpeningPrice;
	}

	public void setTodayOpeningPrice(String todayOpeningPrice) {
		this.todayOpeningPrice = todayOpeningPrice;
	}

	public String getYesterdayClosingPrice() {
		return yesterdayClosingPrice;
	}

	public void setYesterdayClosingPrice(String yesterdayClosingPrice) {
		this.yesterdayClosingPrice = yesterdayClosingPrice;
	}

	public String getHighestPrice() {
		return highestPrice;
	}

	public void setHighestPrice(String highestPrice) {
		this.highestPrice = highestPrice;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public String getTurnover() {
		return turnover;
	}

	public void setTurnover(String turnover) {
		this.turnover = turnover;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getChartImgUrl() {
		return chartImgUrl;
	}

	public void setChartImgUrl(String chartImgUrl) {
		this.chartImgUrl = chartImgUrl;
	}
}
