/*
 * Fetches sports listings (menus, standings, scorer tables, schedules, reservations, topic pages,
 * highlights and replays) through HttpStringUtil.requestText and maps each JSON response onto bean
 * objects. Every method that calls requestText follows the same path: it sends name-value
 * parameters, returns null on an empty response, parses with org.json, and turns any exception
 * during parsing into a null result after printing its stack trace. Some results are reshaped
 * after parsing: they are sorted, cut into pages of ten, or keyed by group, date or category
 * title. groupSchedulesByDate and partitionIntoPages regroup lists the caller already holds, and
 * one method starts a player activity. All methods are static and share no state, apart from the
 * dateList that groupSchedulesByDate fills for its caller.
 */
package com.brivelia.sport.browse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivelia.sport.util.DateUtil;
import com.brivelia.sport.util.HttpStringUtil;
import com.brivelia.sport.util.SportLog;
import com.brivelia.sport.browse.bean.LeftMenuBean;
import com.brivelia.sport.browse.bean.MenuBaseBean;
import com.brivelia.sport.browse.bean.MenuBean;
import com.brivelia.sport.browse.bean.PlayUrl;
import com.brivelia.sport.browse.bean.RankBean;
import com.brivelia.sport.browse.bean.ReserveBean;
import com.brivelia.sport.browse.bean.ReviewBean;
import com.brivelia.sport.browse.bean.ScheduleBean;
import com.brivelia.sport.browse.bean.SecondMenuBean;
import com.brivelia.sport.browse.bean.ShooterBean;
import com.brivelia.sport.browse.bean.WonderfulBean;
import com.brivelia.sport.browse.topic.TopicBean;
import com.brivelia.sport.browse.topic.TopicItemBean;
import com.brivelia.sport.browse.variety.VarietyBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so calls can be made in any order; each loader requests
 * and parses within the same call.
 */
public class SportsDataLoader {

	/**
	 * Maps data.list entries onto LeftMenuBean; an empty key returns null before any request is
	 * sent, and so do an empty response, a root without data, or a parse failure.
	 */
	public static MenuBean loadSportsMenu(Context ctx, String key) {
		if (TextUtils.isEmpty(key))
			return null;

		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsMenu.action",
				new NameValuePair[] { new BasicNameValuePair("match", key) });

		if (TextUtils.isEmpty(result))
			return null;

		try {
			JSONObject rootJson = new JSONObject(result);
			if (rootJson.has("data")) {
				JSONObject jsonData = rootJson.getJSONObject("data");
				MenuBean menu = new MenuBean();
				menu.setLogo1080(jsonData.optString("logo_1080"));
				menu.setLogo720(jsonData.optString("logo_720"));
				// When data has no list, the menu is still returned but setMenuList is never
				// called.
				if (jsonData.has("list")) {
					List<LeftMenuBean> menuList = new ArrayList<LeftMenuBean>();
					JSONArray jsonArray = jsonData.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						// An element that is not a JSON object makes this cast throw; the catch
						// below then turns the whole call into null instead of skipping that
						// element.
						JSONObject menuJson = (JSONObject) jsonArray
								.opt(i);
						LeftMenuBean lm = new LeftMenuBean();
						lm.setTitle(menuJson.optString("vst_title"));
						lm.setMenu(menuJson.optString("menu"));
						lm.setAction(menuJson.optString("vst_action"));
						lm.setValue(menuJson.optString("vst_value"));
						menuList.add(lm);
					}
					menu.setMenuList(menuList);
				}
				// code is read from the root object, not from data.
				if (rootJson.has("code")) {
					menu.setCode(rootJson.optString("code"));
				}
				return menu;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds the date menu locally without a request: seven entries for offsets 0 to 6, titled
	 * with pattern MM/dd and keyed with yyyy-MM-dd, the same pattern loadReserve passes to
	 * DateUtil.formatDate.
	 */
	public static SecondMenuBean buildReserveMenu() {
		SecondMenuBean result = new SecondMenuBean();
		result.setLogo720("reserve");
		result.setLogo1080("reserve");
		List<MenuBaseBean> menuList = new ArrayList<MenuBaseBean>();
		// One entry for today and each of the following six days
		for (int i = 0; i < 7; i++) {
			MenuBaseBean mb = new MenuBaseBean();
			mb.setTitle(DateUtil.formatDateOffset(i, "MM/dd"));
			mb.setKey(DateUtil.formatDateOffset(i, "yyyy-MM-dd"));
			menuList.add(mb);
		}
		result.setGroups(menuList);
		return result;
	}

	/**
	 * Shared second-level menu request; type is fixed by each caller and sent as a parameter next
	 * to match and the menu group.
	 */
	private static SecondMenuBean loadSecondMenu(String type, String match,
			String group) {
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsMenu2.action",
				new NameValuePair[] { new BasicNameValuePair("type", type),
						new BasicNameValuePair("match", match),
						new BasicNameValuePair("menu", group) });
		if (TextUtils.isEmpty(result))
			return null;

		try {
			// Logs the raw response before parsing, so even a body that fails to parse is
			// recorded.
			SportLog.warn("parseSecondMenuData", result);
			JSONObject rootJson = new JSONObject(result);
			if (rootJson.has("data")) {
				JSONObject jsonData = rootJson.getJSONObject("data");
				SecondMenuBean menu = new SecondMenuBean();
				// These logo keys have no underscore, unlike the logo_720 and logo_1080 that
				// loadSportsMenu reads from its own endpoint.
				menu.setLogo720(jsonData.optString("logo720"));
				menu.setLogo1080(jsonData.optString("logo1080"));
				if (jsonData.has("groups")) {
					List<MenuBaseBean> groupList = new ArrayList<MenuBaseBean>();
					JSONArray jsonArray = jsonData.getJSONArray("groups");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject gJson = (JSONObject) jsonArray.opt(i);
						MenuBaseBean mb = new MenuBaseBean();
						mb.setTitle(gJson.optString("title"));
						mb.setKey(gJson.optString("key"));
						groupList.add(mb);
					}
					menu.setGroups(groupList);
				}
				return menu;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Thin wrapper that fixes the type parameter to lookback.
	 */
	public static SecondMenuBean loadLookbackMenu(Context ctx, String match,
			String group) {
		return loadSecondMenu("lookback", match, group);
	}

	/**
	 * Sends no parameters. Returns null unless the response has data.list; an empty list array
	 * gives an empty list, not null.
	 */
	public static List<VarietyBean> loadVarietyList(Context ctx) {
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsVariety.action",
				null);
		if (TextUtils.isEmpty(result))
			return null;
		try {
			JSONObject rootJson = new JSONObject(result);
			if (rootJson.has("data")) {
				JSONObject jsonData = rootJson.getJSONObject("data");
				if (jsonData.has("list")) {
					List<VarietyBean> list = new ArrayList<VarietyBean>();
					JSONArray jsonArray = jsonData.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject vJson = (JSONObject) jsonArray.opt(i);
						VarietyBean vb = new VarietyBean();
						vb.setTitle(vJson.optString("title"));
						vb.setDesc(vJson.optString("desc"));
						vb.setSubtitle(vJson.optString("subtitle"));
						vb.setBg(vJson.optString("bg"));
						vb.setPic(vJson.optString("pic"));
						vb.setPic2(vJson.optString("pic2"));
						vb.setUuid(vJson.optString("uuid"));
						vb.setVid(vJson.optString("vid"));
						list.add(vb);
					}
					return list;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Exact, case-sensitive match against the five keys shown; null or empty gives false.
	 */
	public static boolean isEuropeanLeague(String key) {
		if (!TextUtils.isEmpty(key)) {
			if (key.equals("yingchao") || key.equals("dejia")
					|| key.equals("yijia") || key.equals("xijia")
					|| key.equals("zhongchao")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * nba and cba must match exactly, while any key that merely contains the fixed substring shown
	 * also returns true.
	 */
	public static boolean isBasketballLeague(String key) {
		if (!TextUtils.isEmpty(key)) {
			if (key.equals("nba") || key.equals("cba")
					|| key.contains("篮球")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only rank is read as a number, and optInt gives 0 when it is absent or not numeric; every
	 * other field stays a string, and optString gives an empty string when the key is missing.
	 */
	private static RankBean parseRank(JSONObject rankJson) {
		RankBean rb = new RankBean();
		rb.setLogo(rankJson.optString("logo"));
		rb.setPercent(rankJson.optString("percent"));
		rb.setRank(rankJson.optInt("rank"));
		rb.setStatus(rankJson.optString("status"));
		rb.setNums(rankJson.optString("nums"));
		rb.setCredits(rankJson.optString("credits"));
		rb.setTeam(rankJson.optString("team"));
		rb.setFumble(rankJson.optString("fumble"));
		rb.setGoal(rankJson.optString("goal"));
		rb.setWin(rankJson.optString("win"));
		rb.setNet(rankJson.optString("net"));
		rb.setLose(rankJson.optString("lose"));
		rb.setGoalnum(rankJson.optString("goalnum"));
		rb.setGroup(rankJson.optString("group"));
		rb.setFumblenum(rankJson.optString("fumblenum"));
		return rb;
	}

	/**
	 * Returns a flat list of ranks, or for the cup competitions a map of
	 * group name to ranks.
	 */
	public static Object loadRank(Context ctx, String match, String uuid) {
		// match must not be null, because match.equals below would throw and the catch would
		// return null.
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/scoreBoard.action",
				new NameValuePair[] { new BasicNameValuePair("match", match),
						new BasicNameValuePair("uuid", uuid) });
		if (TextUtils.isEmpty(result))
			return null;
		try {
			SportLog.warn("parseRankData", result);
			JSONObject rootJson = new JSONObject(result);
			if (rootJson.has("data")) {
				JSONObject jsonData = rootJson.getJSONObject("data");
				if (jsonData.has("list")) {
					// Only one of map and list is created, chosen by the match key, and the branch
					// below tests map != null to pick the JSON layout that goes with it.
					HashMap<String, List<RankBean>> map = null;
					List<RankBean> list = null;
					// For ouguan and yaguan, list holds group objects, each with its own dataList;
					// any other key expects list to hold rank objects directly. LinkedHashMap
					// keeps groups in response order.
					if (match.equals("ouguan") || match.equals("yaguan")) {
						map = new LinkedHashMap<String, List<RankBean>>();
					} else {
						list = new ArrayList<RankBean>();
					}
					JSONArray jsonArray = jsonData.getJSONArray("list");
					if (map != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject groupJson = jsonArray
									.optJSONObject(i);
							// Groups missing either group or dataList are skipped. Two groups with
							// the same name leave only the later list, because put replaces the
							// value.
							if (groupJson.has("group")
									&& groupJson.has("dataList")) {
								String group = groupJson.optString("group");
								List<RankBean> tempList = new ArrayList<RankBean>();
								JSONArray tempArray = groupJson
										.getJSONArray("dataList");
								for (int j = 0; j < tempArray.length(); j++) {
									JSONObject rankJson = tempArray
											.optJSONObject(j);
									RankBean rb = parseRank(rankJson);
									tempList.add(rb);
								}
								map.put(group, tempList);
							}
						}
						return map;
					} else {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject rankJson = (JSONObject) jsonArray
									.opt(i);
							RankBean rb = parseRank(rankJson);
							list.add(rb);
						}
						return list;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Parses data.list into ShooterBeans, sorts them by ShooterBean's own ordering, and returns
	 * them as pages of ten, the same paging that partitionIntoPages applies to lists it is given.
	 */
	public static List<List<ShooterBean>> loadShooters(Context ctx, String match) {
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsShooter.action",
				new NameValuePair[] { new BasicNameValuePair("match", match) });
		if (TextUtils.isEmpty(result))
			return null;

		try {
			SportLog.warn("parseShootData", result);
			JSONObject rootJson = new JSONObject(result);
			if (rootJson.has("data")) {
				JSONObject jsonData = rootJson.getJSONObject("data");
				if (jsonData.has("list")) {
					List<ShooterBean> list = new ArrayList<ShooterBean>();
					JSONArray jsonArray = jsonData.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject shooterJson = (JSONObject) jsonArray
								.opt(i);
						ShooterBean sb = new ShooterBean();
						sb.setGoalIn(shooterJson.optInt("goal_in"));
						sb.setLogo(shooterJson.optString("logo"));
						sb.setShootTimes(shooterJson.optInt("shoot_times"));
						sb.setRank(shooterJson.optInt("rank"));
						sb.setShooter(shooterJson.optString("shooter"));
						sb.setTeam(shooterJson.optString("team"));
						sb.setPenaltyKick(shooterJson.optInt("penalty_kick"));
						list.add(sb);
					}
					Collections.sort(list);
					// Split the sorted list into pages of ten
					List<List<ShooterBean>> prepareList = new ArrayList<List<ShooterBean>>();
					List<ShooterBean> pageList = null;
					// With 23 shooters, a new page starts at i = 0, 10 and 20, each start closing
					// the page before it, giving pages of 10, 10 and 3; the last page is added
					// after the loop. With no shooters, pageList stays null and an empty outer
					// list is returned.
					for (int i = 0; i < list.size(); i++) {
						if (i % 10 == 0) {
							if (pageList != null) {
								prepareList.add(pageList);
							}
							pageList = new ArrayList<ShooterBean>();
							pageList.add(list.get(i));
						} else {
							pageList.add(list.get(i));
						}
					}
					if (pageList != null) {
						prepareList.add(pageList);
					}
					return prepareList;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Times here go through the two-argument DateUtil.parseTimeMillis with pattern yyyy-MM-dd
	 * HH:mm, while the reserve, highlight and review parsers use the one-argument form.
	 */
	private static ScheduleBean parseSchedule(JSONObject matchJson) {
		ScheduleBean sb = new ScheduleBean();
		sb.setTeam1(matchJson.optString("team1"));
		sb.setTeam2(matchJson.optString("team2"));
		sb.setLogo1(matchJson.optString("logo1"));
		sb.setLogo2(matchJson.optString("logo2"));
		sb.setGroup(matchJson.optString("group"));
		sb.setStartTime(DateUtil.parseTimeMillis(matchJson.optString("start"), "yyyy-MM-dd HH:mm"));
		sb.setEndTime(DateUtil.parseTimeMillis(matchJson.optString("end"), "yyyy-MM-dd HH:mm"));
		sb.setScore1(matchJson.optString("score1"));
		sb.setScore2(matchJson.optString("score2"));
		return sb;
	}

	/**
	 * Returns one inner list per round, the shape groupSchedulesByDate takes as input.
	 */
	public static List<List<ScheduleBean>> loadSchedule(Context ctx,
			String match, String stage) {
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsSchedule.action",
				new NameValuePair[] { new BasicNameValuePair("match", match),
						new BasicNameValuePair("stage", stage) });
		if (TextUtils.isEmpty(result))
			return null;

		try {
			SportLog.warn("parseScheduleData", result);
			JSONObject rootJson = new JSONObject(result);
			if (rootJson.has("data")) {
				List<List<ScheduleBean>> list = new ArrayList<List<ScheduleBean>>();
				// Basketball schedules come as one flat array, others by rounds
				if (match.equals("nba") || match.equals("cba")) {
					// For nba and cba, data must be an array; if it is an object, getJSONArray
					// throws and the result is null. Every match goes into one inner list.
					JSONArray dataArray = rootJson.getJSONArray("data");
					List<ScheduleBean> itemList = new ArrayList<ScheduleBean>();
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject matchJson = dataArray.optJSONObject(i);
						itemList.add(parseSchedule(matchJson));
					}
					list.add(itemList);
					return list;
				} else {
					// Other keys expect data to be an object. Without rounds the method falls
					// through to null, and rounds that lack match are skipped, so the outer list
					// can be shorter than the rounds array.
					JSONObject jsonData = rootJson.getJSONObject("data");
					if (jsonData.has("rounds")) {
						JSONArray roundArray = jsonData
								.getJSONArray("rounds");
						for (int i = 0; i < roundArray.length(); i++) {
							JSONObject roundJson = (JSONObject) roundArray
									.opt(i);
							if (roundJson.has("match")) {
								List<ScheduleBean> itemList = new ArrayList<ScheduleBean>();
								JSONArray matchArray = roundJson
										.getJSONArray("match");
								for (int j = 0; j < matchArray.length(); j++) {
									JSONObject matchJson = (JSONObject) matchArray
											.opt(j);
									itemList.add(parseSchedule(matchJson));
								}
								list.add(itemList);
							}
						}
						return list;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Map<String, List<ReserveBean>> loadReserve(Context ctx, String date) {
		// Formatted before the empty check but used only when date is non-empty; with an empty
		// date the request goes out with no parameters.
		String formattedDate = DateUtil.formatDate(date, "yyyy-MM-dd");
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsReserve.action",
				!TextUtils.isEmpty(date) ? new NameValuePair[] { new BasicNameValuePair("date", formattedDate) }
						: null);
		if (TextUtils.isEmpty(result))
			return null;

		try {
			JSONObject rootJson = new JSONObject(result);
			// A plain HashMap, so category order from the response is not kept, and a repeated
			// title keeps only its last list. If data is present but is not an array or is empty,
			// this empty map is returned instead of null.
			Map<String, List<ReserveBean>> map = new HashMap<String, List<ReserveBean>>();
			if (rootJson.has("data")) {
				JSONArray dataArray = rootJson.optJSONArray("data");
				if (dataArray != null && dataArray.length() > 0) {
					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject catJson = (JSONObject) dataArray.opt(i);
						String title = catJson.optString("title");
						if (catJson.has("schedule")) {
							JSONArray jsonArray = catJson.getJSONArray("schedule");
							List<ReserveBean> list = new ArrayList<ReserveBean>();
							for (int j = 0; j < jsonArray.length(); j++) {
								JSONObject matchJson = (JSONObject) jsonArray
										.opt(j);
								ReserveBean rb = new ReserveBean();
								rb.setTeam1(matchJson.optString("team1"));
								rb.setTeam2(matchJson.optString("team2"));
								rb.setLogo1(matchJson.optString("logo1"));
								rb.setLogo2(matchJson.optString("logo2"));
								rb.setGroup(matchJson.optString("group"));
								rb.setStartTime(DateUtil.parseTimeMillis(matchJson.optString("start")));
								rb.setEndTime(DateUtil.parseTimeMillis(matchJson.optString("end")));
								rb.setChannelId(matchJson.optString("channelId"));
								rb.setChannelName(matchJson.optString("channelName"));
								list.add(rb);
							}
							// Each category's matches are sorted with ReserveBean's own ordering
							// before being stored under its title.
							Collections.sort(list);
							map.put(title, list);
						}
					}
				}
				return map;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This response has no wrapping data object: info and data sit at the root. A TopicBean is
	 * returned even when both are absent, holding only default values.
	 */
	public static TopicBean loadTopic(Context ctx, String uuid, int pageNo) {
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/itemvideos.action",
				new NameValuePair[] { new BasicNameValuePair("uuid", uuid),
						new BasicNameValuePair("pageNo", String.valueOf(pageNo)) });
		if (TextUtils.isEmpty(result))
			return null;

		try {
			SportLog.warn("parseTopicData", result);
			JSONObject jsonData = new JSONObject(result);
			TopicBean topicObj = new TopicBean();
			if (jsonData.has("info")) {
				JSONObject infoObj = jsonData.getJSONObject("info");
				topicObj.setBackground(infoObj.optString("background"));
				topicObj.setPageIndex(infoObj.optInt("currPage"));
				topicObj.setQrCode(infoObj.optString("qrcode"));
				topicObj.setTotalPages(infoObj.optInt("totalPages"));
				topicObj.setTotalVideos(infoObj.optInt("totalResults"));
				topicObj.setTitle(infoObj.optString("title"));
			}

			if (jsonData.has("data")) {
				JSONArray dataArray = jsonData.getJSONArray("data");
				List<TopicItemBean> itemList = new ArrayList<TopicItemBean>();
				for (int i = 0; i < dataArray.length(); i++) {
					TopicItemBean item = new TopicItemBean();
					JSONObject tojson = dataArray.optJSONObject(i);

					item.setAct(tojson.optString("act"));
					item.setArea(tojson.optString("area"));
					item.setBg(tojson.optString("bg"));
					item.setCat(tojson.optString("cat"));
					// Some JSON keys feed setters with other names: clarity goes to quality and
					// content to summary. Numeric fields use optInt and become 0 when missing.
					item.setCation(tojson.optInt("cation"));
					item.setCid(tojson.optInt("cid"));
					item.setQuality(tojson.optString("clarity"));
					item.setDesc(tojson.optString("desc"));
					item.setSummary(tojson.optString("content"));
					item.setHits(tojson.optInt("hits"));
					item.setHonour(tojson.optString("honour"));
					item.setLove(tojson.optInt("love"));
					item.setMark(tojson.optString("mark"));
					item.setPic(tojson.optString("pic"));
					item.setTickets(tojson.optString("tickets"));
					item.setTitle(tojson.optString("title"));
					item.setSubTitle(tojson.optString("subtitle"));
					item.setUuid(tojson.optString("uuid"));
					item.setYear(tojson.optInt("year"));

					itemList.add(item);
				}
				topicObj.setItems(itemList);
			}
			return topicObj;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Map<String, List<WonderfulBean>> loadHighlights(Context ctx,
			String match, int pageNo) {
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsHighlights.action",
				new NameValuePair[] { new BasicNameValuePair("match", match),
						new BasicNameValuePair("pageNo", String.valueOf(pageNo)) });
		if (TextUtils.isEmpty(result))
			return null;

		try {
			JSONObject rootJson = new JSONObject(result);
			if (rootJson.has("data")) {
				JSONObject jsonData = rootJson.getJSONObject("data");
				if (jsonData.has("list")) {
					// LinkedHashMap keeps dates in response order. A date entry without dataList
					// is still stored with an empty list; an entry without date is dropped.
					Map<String, List<WonderfulBean>> map = new LinkedHashMap<String, List<WonderfulBean>>();
					JSONArray jsonArray = jsonData.getJSONArray("list");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject dataJson = jsonArray
								.optJSONObject(i);
						if (dataJson.has("date")) {
							List<WonderfulBean> tempList = new ArrayList<WonderfulBean>();
							String date = dataJson.optString("date");
							if (dataJson.has("dataList")) {
								JSONArray tempArray = dataJson
										.getJSONArray("dataList");
								for (int j = 0; j < tempArray.length(); j++) {
									JSONObject rankJson = tempArray
											.optJSONObject(j);
									WonderfulBean wb = new WonderfulBean();
									wb.setTitle(rankJson.optString("title"));
									wb.setTeam1(rankJson.optString("team1"));
									wb.setTeam2(rankJson.optString("team2"));
									wb.setLogo1(rankJson.optString("logo1"));
									wb.setLogo2(rankJson.optString("logo2"));
									wb.setGroup(rankJson.optString("group"));
									wb.setStartTime(DateUtil.parseTimeMillis(
											rankJson.optString("startTime")));
									wb.setEndTime(DateUtil.parseTimeMillis(
											rankJson.optString("endTime")));
									wb.setScore1(rankJson.optString("score1"));
									wb.setScore2(rankJson.optString("score2"));
									if (rankJson.has("urls")) {
										JSONArray urlArray = rankJson
												.getJSONArray("urls");
										List<PlayUrl> urlList = new ArrayList<PlayUrl>();
										for (int k = 0; k < urlArray.length(); k++) {
											JSONObject playJson = (JSONObject) urlArray.opt(k);
											PlayUrl pu = new PlayUrl();
											// site and url are set only when present; a PlayUrl
											// that has neither is still added.
											if (playJson.has("site")) {
												pu.setSite(playJson
														.optString("site"));
											}
											if (playJson.has("url")) {
												String urlStr = playJson.optString("url");
												// A url of a#b becomes [a, b]. split drops trailing
												// empty strings, so a# gives [a]. A url without # is
												// wrapped as a one-element array.
												if (urlStr.contains("#")) {
													pu.setUrls(urlStr.split("#"));
												} else {
													pu.setUrls(new String[] { urlStr });
												}
											}
											urlList.add(pu);
										}
										wb.setPlayUrls(urlList);
									}
									tempList.add(wb);
								}
							}
							map.put(date, tempList);
						}
					}
					return map;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sorts each schedule list and splits it into runs keyed by date; every
	 * date met is appended to dateList if not already there.
	 */
	public static List<Map<String, List<ScheduleBean>>> groupSchedulesByDate(
			ArrayList<String> dateList, List<List<ScheduleBean>> schedules) {
		// Returns null when there is nothing to group or no dateList to fill. dateList is changed
		// in place and gathers dates across all sublists, each only once, in the order first seen.
		if (schedules == null || schedules.isEmpty() || dateList == null)
			return null;

		List<Map<String, List<ScheduleBean>>> retList = new ArrayList<Map<String, List<ScheduleBean>>>();
		for (int i = 0; i < schedules.size(); i++) {
			List<ScheduleBean> subList = schedules.get(i);
			// Null or empty sublists add no map, so positions in the returned list can differ from
			// positions in schedules.
			if (subList == null || subList.isEmpty())
				continue;

			// Sorting changes the caller's sublist. Because map.put replaces, a date that appears
			// again after a different date keeps only its later run.
			Collections.sort(subList);
			String lastDate = null;
			List<ScheduleBean> tempList = null;
			Map<String, List<ScheduleBean>> map = new LinkedHashMap<String, List<ScheduleBean>>();
			for (ScheduleBean sb : subList) {
				String targetDate = sb.getDate();
				// Beans with an empty date are left out of every run.
				if (TextUtils.isEmpty(targetDate))
					continue;

				// lastDate is empty only until the first dated bean; that bean opens the first
				// run, and the equals branch below then adds it.
				if (TextUtils.isEmpty(lastDate)) {
					lastDate = targetDate;
					if (!dateList.contains(lastDate)) {
						dateList.add(lastDate);
					}
					tempList = new ArrayList<ScheduleBean>();
				}
				if (lastDate.equals(targetDate)) {
					tempList.add(sb);
				} else {
					map.put(lastDate, tempList);
					lastDate = targetDate;
					if (!dateList.contains(lastDate)) {
						dateList.add(lastDate);
					}
					tempList = new ArrayList<ScheduleBean>();
					tempList.add(sb);
				}
			}

			// Stores the last open run. tempList is null only when no bean in the sublist had a
			// date, and the empty map is still added.
			if (tempList != null && !tempList.isEmpty()) {
				map.put(lastDate, tempList);
			}

			retList.add(map);
		}
		return retList;
	}

	/** Sorts the list and splits it into pages of ten. */
	public static <T extends Comparable<? super T>> List<List<T>> partitionIntoPages(List<T> list) {
		// Null input gives null and an empty list gives an empty page list; the input is sorted in
		// place before paging.
		if (list == null)
			return null;

		Collections.sort(list);
		List<List<T>> prepareList = new ArrayList<List<T>>();
		List<T> tempList = null;
		// Ten items give exactly one page; eleven give pages of 10 and 1.
		for (int i = 0; i < list.size(); i++) {
			if (i % 10 == 0) {
				if (tempList != null) {
					prepareList.add(tempList);
				}
				tempList = new ArrayList<T>();
				tempList.add(list.get(i));
			} else {
				tempList.add(list.get(i));
			}
		}

		if (tempList != null) {
			prepareList.add(tempList);
		}
		return prepareList;
	}

	/**
	 * Shared by both response layouts of loadLookback. getJSONArray on urls can throw
	 * JSONException, hence the throws clause, and a urls element that is not an object fails the
	 * cast; both reach the loader's catch.
	 */
	private static ReviewBean parseReview(JSONObject rjson) throws JSONException {
		ReviewBean rb = new ReviewBean();
		rb.setTeam1(rjson.optString("team1"));
		rb.setTeam2(rjson.optString("team2"));
		rb.setLogo1(rjson.optString("logo1"));
		rb.setLogo2(rjson.optString("logo2"));
		rb.setGroup(rjson.optString("group"));
		rb.setStartTime(DateUtil.parseTimeMillis(rjson.optString("start")));
		rb.setEndTime(DateUtil.parseTimeMillis(rjson.optString("end")));
		rb.setScore1(rjson.optString("score1"));
		rb.setScore2(rjson.optString("score2"));
		if (rjson.has("urls")) {
			JSONArray urlArray = rjson.getJSONArray("urls");
			List<PlayUrl> pulist = new ArrayList<PlayUrl>();
			for (int i = 0; i < urlArray.length(); i++) {
				JSONObject partJson = (JSONObject) urlArray
						.opt(i);
				PlayUrl pu = new PlayUrl();
				if (partJson.has("site")) {
					pu.setSite(partJson.optString("site"));
				}
				if (partJson.has("url")) {
					String urlText = partJson.optString("url");
					// Same # splitting as in loadHighlights, so a#b gives two urls.
					if (urlText.contains("#")) {
						pu.setUrls(urlText.split("#"));
					} else {
						pu.setUrls(new String[] { urlText });
					}
				}
				pulist.add(pu);
			}
			rb.setPlayUrls(pulist);
		}
		return rb;
	}

	/**
	 * Reads two different layouts depending on whether key and group are both given. The same
	 * emptiness test chooses both the request parameters and the parsing branch, so the two always
	 * agree.
	 */
	public static Map<String, List<ReviewBean>> loadLookback(Context ctx,
			String key, String group) {
		String result = HttpStringUtil.requestText("http://cdn.sportsapi.example/api3.0/sportsLookback.action",
				!TextUtils.isEmpty(key) && !TextUtils.isEmpty(group) ? new NameValuePair[] {
						new BasicNameValuePair("match", key),
						new BasicNameValuePair("type", group) } : null);
		if (TextUtils.isEmpty(result))
			return null;

		try {
			JSONObject rootJson = new JSONObject(result);
			if (rootJson.has("data")) {
				Map<String, List<ReviewBean>> map = null;
				// Without key and group, the request has no parameters and data is an object whose
				// list holds categories, each with its own list; a response without that list
				// returns null.
				if (TextUtils.isEmpty(key) || TextUtils.isEmpty(group)) {
					JSONObject jsonData = rootJson.getJSONObject("data");
					if (jsonData.has("list")) {
						JSONArray dataArray = jsonData.getJSONArray("list");
						map = new LinkedHashMap<String, List<ReviewBean>>();
						for (int i = 0; i < dataArray.length(); i++) {
							JSONObject catJson = dataArray
									.optJSONObject(i);
							String title = catJson
									.optString("title");
							if (catJson.has("list")) {
								JSONArray tempArray = catJson
										.getJSONArray("list");
								List<ReviewBean> tempList = new ArrayList<ReviewBean>();
								for (int j = 0; j < tempArray.length(); j++) {
									JSONObject reviewJson = tempArray
											.optJSONObject(j);
									ReviewBean rb = parseReview(reviewJson);
									tempList.add(rb);
								}
								if (tempList.size() > 0) {
									map.put(title, tempList);
								}
							}
						}
					}
				} else {
					// With both given, data is an array of categories whose entries sit under
					// playback; an object here throws and ends as null.
					JSONArray jsonArray = rootJson.getJSONArray("data");
					map = new LinkedHashMap<String, List<ReviewBean>>();
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject catJson = (JSONObject) jsonArray.opt(i);
						String title = catJson.optString("title");
						if (catJson.has("playback")) {
							List<ReviewBean> tempList = new ArrayList<ReviewBean>();
							JSONArray tempArray = catJson
									.getJSONArray("playback");
							for (int j = 0; j < tempArray.length(); j++) {
								JSONObject reviewJson = (JSONObject) tempArray
										.opt(j);
								ReviewBean rb = parseReview(reviewJson);
								tempList.add(rb);
							}
							// Categories with no entries are left out of the map, as in the other
							// branch.
							if (tempList.size() > 0) {
								map.put(title, tempList);
							}
						}
					}
				}
				return map;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Starts an activity by implicit action, passing typeId and, when item is non-null, its
	 * channel id as vid; a null item still launches, just without vid.
	 */
	public static void launchLivePlayer(Context ctx, ReserveBean item) {
		Intent intent = new Intent("myvst.intent.action.LivePlayer");
		Bundle bundle = new Bundle();
		bundle.putInt("typeId", 3);
		if (item != null) {
			bundle.putString("vid", item.getChannelId());
		}
		intent.putExtras(bundle);
		// Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
		// context; without it the call throws.
		if (!(ctx instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// If no activity handles the action, the failure is only printed and the method returns
		// normally, so the caller gets no signal.
		try {
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
