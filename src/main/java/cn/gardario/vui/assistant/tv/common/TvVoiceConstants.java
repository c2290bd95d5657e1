/*
 * Holds the string vocabulary of a TV voice assistant: channel, genre, region, category and
 * quality names, JSON key names, action values and intent action strings. It also holds lookup
 * maps that static initializers fill once, when the class is first initialized. The public key and
 * action fields spell the same strings that appear as keys and values in the canned JSON responses
 * at the end, so code that reads those responses can match them against these fields. Every member
 * is static, so callers use the class directly and never need an instance. Nothing shown changes
 * any of the maps after class initialization.
 */
package cn.gardario.vui.assistant.tv.common;

import java.util.HashMap;
import java.util.Map;

public class TvVoiceConstants {

	private static TvVoiceConstants instance = null;
	/**
	 * Channel names as spoken in Chinese; the canned responses use the same strings as
	 * open_channel values, for example "中央音乐" for both spellings of channel fifteen.
	 */
	private static String cctvChannel1 = "中央一台";
	private static String cctvChannel2 = "中央二台";
	private static String cctvChannel3 = "中央三台";
	private static String cctvChannel4 = "中央四台";
	private static String cctvChannel5 = "中央五台";
	private static String cctvChannel5Alias = "中央五台";
	private static String cctvChannel7 = "中央七台";
	private static String cctvChannel8 = "中央八台";
	private static String cctvChannel9 = "中央九台";
	private static String cctvChannel10 = "中央十台";
	private static String cctvChannel11 = "中央十一";
	private static String cctvChannel12 = "中央十二";
	private static String cctvNews = "中央新闻";
	private static String cctvChildren = "中央少儿";
	private static String cctvMusic = "中央音乐";
	private static String zhujiangChannel = "珠江频道";
	private static String innerMongoliaSatellite = "内蒙古卫视";
	private static String phoenixChinese = "凤凰中文";
	private static String heilongjiangSatellite = "黑龙江卫视";
	private static String starZhouXingchi = "周星驰";
	private static String starZhouRunfa = "周润发";
	private static String starLiuDehua = "刘德华";
	/**
	 * Values for the change_channel key; the "换台" response below sends down_channel.
	 */
	public static String upChannelAction = "up_channel";
	public static String downChannelAction = "down_channel";
	/**
	 * Quality levels are numeric strings, not ints, so they compare directly with the string
	 * values in the JSON, such as video_definition "2". From lowest to highest the order is fluent
	 * 0, standard 1, HD 2, ultra HD 3 and Blu-ray 4.
	 */
	public static String qualityUltraHd = "3";
	public static String qualityHd = "2";
	public static String qualityBluray = "4";
	public static String qualityStandard = "1";
	public static String qualityFluent = "0";
	public static String statusCode101 = "101";
	public static String statusCode100 = "100";
	/**
	 * Action values for live playback and app navigation; next and previous appear as app_control
	 * values in the episode commands below.
	 */
	public static String liveListAction = "live_list";
	public static String sourceChangeAction = "source_change";
	public static String liveFastForwardAction = "live_fastforward";
	public static String liveFastBackwardAction = "live_fastbackward";
	public static String livePlayAction = "live_play";
	public static String livePauseAction = "live_pause";
	public static String backAction = "back";
	public static String exitAction = "exit";
	public static String interactionAction = "interaction";
	public static String nextAction = "next";
	public static String previousAction = "previous";
	public static String pageUpAction = "page_up";
	public static String pageDownAction = "page_down";
	/**
	 * Video-on-demand type codes sent as vodtype. The canned responses pair "1" with films, "2"
	 * with TV series, "3" with cartoons, "4" with variety shows and "8" with children's variety
	 * shows.
	 */
	private static String vodTypeCode1 = "1";
	private static String vodTypeCode2 = "2";
	private static String vodTypeCode4 = "4";
	private static String vodTypeCode5 = "5";
	private static String vodTypeCode8 = "8";
	private static String vodTypeCode3 = "3";
	private static String vodTypeCode6 = "6";
	/**
	 * Category tags; the sports response sends "sport|sport" as its vodtype instead of a numeric
	 * code.
	 */
	private static String sportCategory = "sport";
	private static String newsCategory = "news";
	private static String healthCategory = "health";
	private static String starCategory = "star";
	/**
	 * set_type values; each of the three canned optimization commands targets the same clear-data
	 * activity and differs only in which of these it sends.
	 */
	private static String optimizationMode = "optimization";
	private static String optimizationMemory = "optimization_memory";
	private static String optimizationCache = "optimization_cache";
	private static String optimizationReset = "optimization_reset";
	/**
	 * Settings page names; "播放设置" is sent as main_key together with the VOD settings activity.
	 */
	private static String settingsPreference = "偏好设置";
	private static String settingsPlayback = "播放设置";
	/**
	 * Navigation category labels; "最近更新" is the video_navigation value in every canned "最新的…"
	 * response.
	 */
	private static String categoryRecentlyUpdated = "最近更新";
	private static String categoryMostPopular = "最热门";
	private static String categoryKoreanFashion = "时尚韩风";
	private static String categoryMainlandTheatre = "内地剧场";
	private static String categoryDailyUsDrama = "天天美剧";
	private static String categoryLoveHk = "我爱HK";
	private static String categoryCostumeShadow = "古装掠影";
	private static String categorySpyDrama = "谍战重重";
	private static String categoryMilitary = "军旅冰魂";
	private static String categoryUrbanFamily = "都市家庭";
	private static String categoryRuralLove = "乡村纯爱";
	private static String categoryTaiwanDrama = "台剧集锦";
	private static String categorySpecialTopic = "专题";
	private static String categoryUnveilPlan = "脱光计划";
	private static String categoryWesternBlockbuster = "欧美大片";
	private static String categoryActionWuxia = "动作武侠";
	private static String categoryChineseAction = "华语猛片";
	private static String categoryWeeklyPick = "每周推荐";
	private static String categoryMysteryThriller = "烧脑悬疑";
	private static String categoryBlurayZone = "蓝光专区";
	private static String categoryJapanKorea = "日韩亚太";
	private static String categoryCantonese = "粤语佳片";
	private static String categoryWomenCinema = "女性影院";
	private static String categoryMicroFilm = "微电影区";
	private static String categoryFashionJapanKorea = "时尚日韩";
	private static String categoryHkTaiwan = "港台集锦";
	private static String categoryWesternPremium = "欧美强档";
	private static String satelliteHunan = "湖南卫视";
	private static String satelliteZhejiang = "浙江卫视";
	private static String categoryComedy = "爆笑搞怪";
	private static String categoryReality = "真人秀";
	private static String categoryUrbanFashion = "新城时尚";
	private static String categoryEmotionSoup = "情感鸡汤";
	private static String categoryChildhood = "童年回忆";
	private static String categoryNewBroadcast = "新播导视";
	private static String categoryLightComedy = "轻松搞笑";
	private static String categoryClassicComplete = "经典完结";
	private static String categoryYouthPassion = "青春热血";
	private static String categoryLoliHealing = "萝莉治愈";
	private static String categoryFantasySciFi = "神魔科幻";
	private static String categoryMysteryDeduction = "悬疑推理";
	private static String categoryCampusLove = "校园恋爱";
	private static String categorySportsCompetition = "运动竞技";
	private static String categoryKidsDance = "儿歌舞蹈";
	private static String categoryKidsMovie = "少儿电影";
	private static String categoryWesternAnimation = "欧美动画";
	private static String categoryStoryCollection = "故事大全";
	private static String categoryEnlightenmentEdu = "启蒙教育";
	private static String categoryCharacterEdu = "品格培养";
	private static String categoryKidsVariety = "少儿综艺";
	private static String categoryChineseClassic = "国产经典";
	private static String categoryJapanKoreaAnimation = "日韩动画";
	private static String categoryNostalgia = "怀旧专区";
	/**
	 * Sports league and event names, kept as the Chinese or abbreviated forms that users speak.
	 */
	private static String leagueNba = "NBA";
	private static String leagueCba = "CBA";
	private static String leagueChampionsLeague = "欧冠";
	private static String leagueLaLiga = "西甲";
	private static String leagueBundesliga = "德甲";
	private static String leaguePremierLeague = "英超";
	private static String leagueSerieA = "意甲";
	private static String leagueLigue1 = "法甲";
	private static String leagueChineseSuper = "中超";
	private static String worldCup = "世界杯";
	/**
	 * Genre names that fill video_detail. Several genres are joined with '|', as in "古装|恐怖|动作".
	 */
	private static String genreComedy = "喜剧";
	private static String genreRomance = "爱情";
	private static String genreAction = "动作";
	private static String genreEthics = "伦理";
	private static String genreScienceFiction = "科幻";
	private static String genreWar = "战争";
	private static String genreCrime = "犯罪";
	private static String genreHorror = "恐怖";
	private static String genreAnimation = "动画";
	private static String genreDrama = "剧情";
	private static String genreCostume = "古装";
	private static String genreFantasy = "奇幻";
	private static String genreWuxia = "武侠";
	private static String genreAdventure = "冒险";
	private static String genreMystery = "悬疑";
	private static String genreBiography = "传记";
	private static String genreSports = "运动";
	private static String genreMusic = "音乐";
	private static String genreMicroFilm = "微电影";
	private static String genreIdol = "偶像";
	private static String genreEmotion = "情感";
	private static String genreHistory = "历史";
	private static String genreClassic = "经典";
	private static String genreRural = "乡村";
	private static String genreSituation = "情景";
	private static String genreMythology = "神话";
	private static String channelTvb = "TVB";
	/**
	 * Show-type and theme tags, stored as the Chinese words found in speech.
	 */
	private static String showTalentShow = "选秀";
	private static String showInterview = "访谈";
	private static String showBroadcast = "播报";
	private static String showTravel = "旅游";
	private static String showFood = "美食";
	private static String showDocumentary = "纪实";
	private static String showOperaArts = "曲艺";
	private static String showLifestyle = "生活";
	private static String showFinance = "财经";
	private static String showJobSearch = "求职";
	private static String showGameInteraction = "游戏互动";
	private static String tagHotBlooded = "热血";
	private static String tagCampus = "校园";
	private static String tagMechaWar = "机战";
	private static String tagParentChild = "亲子";
	private static String tagPuzzle = "益智";
	private static String tagYouth = "少年";
	private static String tagGirl = "少女";
	private static String tagLoli = "萝莉";
	private static String tagOriginal = "原创";
	private static String tagInspirational = "励志";
	private static String tagCompetition = "竞技";
	private static String tagMagic = "魔法";
	private static String tagFighting = "格斗";
	private static String tagYouthful = "青春";
	private static String tagLove = "恋爱";
	/**
	 * Region names sent as video_district. They must be the full spoken form, so Indonesia is the
	 * five-character "印度尼西亚".
	 */
	private static String regionMainland = "内地";
	private static String regionHongKong = "香港";
	private static String regionTaiwan = "台湾";
	private static String regionUsa = "美国";
	private static String regionKorea = "韩国";
	private static String regionFrance = "法国";
	private static String regionUk = "英国";
	private static String regionIndia = "印度";
	private static String regionJapan = "日本";
	private static String regionThailand = "泰国";
	private static String regionGermany = "德国";
	private static String regionItaly = "意大利";
	private static String regionSpain = "西班牙";
	private static String regionAustralia = "澳大利亚";
	private static String regionCanada = "加拿大";
	private static String regionRussia = "俄罗斯";
	private static String regionIreland = "爱尔兰";
	private static String regionSingapore = "新加坡";
	private static String regionIndonesia = "印度尼西亚";
	/**
	 * Private quality codes that match the public quality* strings value for value; they serve as
	 * the keys of qualityNames and must be initialized before the static block that uses them.
	 */
	private static String qualityCode0 = "0";
	private static String qualityCode1 = "1";
	private static String qualityCode2 = "2";
	private static String qualityCode3 = "3";
	private static String qualityCode4 = "4";
	/**
	 * Values for the voice_volume key; "音量加" maps to volume_up.
	 */
	public static String volumeUpAction = "volume_up";
	public static String volumeDownAction = "volume_down";
	public static String volumeSilentAction = "volume_silent";
	public static String volumeReverseAction = "volume_reverse";
	/**
	 * JSON field names in the voice result. Each canned response is a flat object built from these
	 * keys plus "ret":"OK".
	 */
	public static String activityKey = "activity";
	public static String changeChannelKey = "change_channel";
	public static String changeScreenKey = "change_screen";
	public static String changeDecodeKey = "change_decode";
	public static String changeSourceKey = "change_source";
	public static String showListKey = "show_list";
	public static String liveControlKey = "live_control";
	public static String appControlKey = "app_control";
	public static String vodTypeKey = "vodtype";
	public static String setTypeKey = "set_type";
	public static String videoDetailKey = "video_detail";
	public static String videoDistrictKey = "video_district";
	public static String videoTimeKey = "video_time";
	public static String videoDefinitionKey = "video_definition";
	public static String videoNavigationKey = "video_navigation";
	public static String searchWordKey = "search_word";
	public static String homeTypeKey = "home_type";
	public static String voiceVolumeKey = "voice_volume";
	public static String openChannelKey = "open_channel";
	public static String actorKey = "actor";
	public static String searchPlayKey = "search_play";
	public static String packageKey = "package";
	public static String mainKey = "main_key";
	public static String chooseVideoNumKey = "choose_video_num";
	public static String changeQualityKey = "change_quality";
	/**
	 * Intent action strings sent as the activity value. The receiver launches the screen that
	 * matches the string, so these must match exactly.
	 */
	private static String livePlayerIntent = "myvst.intent.action.LivePlayer";
	private static String vodTypeIntent = "myvst.intent.action.VodTypeActivity";
	private static String clearDataIntent = "myvst.intent.action.ClearDataActivity";
	private static String searchIntent = "myvst.intent.action.SearchActivity";
	private static String sportsAllIntent = "myvst.intent.action.SportsAllActivity";
	private static String compatiblePlayerIntent = "myvst.intent.action.CompatiblePlayer";
	private static String healthMainIntent = "com.brivelia.c2dx.health.action.Main";
	private static String gamesHomeIntent = "com.brivelia.games.action.HomeActivity";
	private static String studyMainIntent = "com.brivelia.study.action.StudyMainActivity";
	private static String launcherIntent = "myvst.intent.action.LancherActivity";
	private static String recordIntent = "myvst.intent.action.RecodeActivity";
	private static String watchFirstIntent = "myvst.intent.action.watch_first";
	private static String topTenFilmIntent = "myvst.intent.action.ToptenzOfFilmActivity";
	private static String userSettingIntent = "myvst.intent.action.UserSettingActivity";
	private static String applicationIntent = "myvst.intent.action.ApplicationActivity";
	private static String appHomeIntent = "myvst.intent.action.AppHomeActivity";
	private static String hdPlayerIntent = "myvst.intent.action.HdPlayerActivity";
	private static String weatherSettingIntent = "myvst.intent.action.WeatherSettingActivity";
	private static String wallpaperSettingIntent = "myvst.intent.action.WallpaperSettingActivity";
	private static String aboutSettingIntent = "myvst.intent.action.AboutSettingActivity";
	private static String vodSettingIntent = "myvst.intent.action.VodSettingActivity";
	private static String wifiAnalyzePackage = "com.brivelia.wifianalyze";
	/**
	 * home_type values. "桌面" and "首页" both send recommend, and "我要看点播" sends vod.
	 */
	private static String tagRecommend = "recommend";
	private static String tagLive = "live";
	private static String tagVod = "vod";
	private static String tagApp = "app";
	private static String tagSet = "set";

	/**
	 * Maps each Chinese numeral character to its digit 0–9 as a boxed Integer. HashMap.get returns
	 * null for any character not listed, including the units, which are kept in a separate map.
	 */
	private static final HashMap chineseDigitValues = new HashMap();

	 static {
		chineseDigitValues.put("一", 1);
		chineseDigitValues.put("二", 2);
		chineseDigitValues.put("三", 3);
		chineseDigitValues.put("四", 4);
		chineseDigitValues.put("五", 5);
		chineseDigitValues.put("六", 6);
		chineseDigitValues.put("七", 7);
		chineseDigitValues.put("八", 8);
		chineseDigitValues.put("九", 9);
		chineseDigitValues.put("零", 0);
	}

	/**
	 * Maps numeral unit characters to their multipliers 10, 100 and 1000. There is no entry for
	 * larger units, so a lookup for one returns null.
	 */
	private static final HashMap chineseUnitValues = new HashMap();
	static{
		  chineseUnitValues.put("十", 10);
		  chineseUnitValues.put("百", 100);
		  chineseUnitValues.put("千", 1000);
	}

	/**
	 * Maps a quality code to its Chinese display name; for example, qualityNames.get(qualityHd)
	 * with "2" returns "高清". The block runs after the qualityCode fields are assigned because
	 * static initializers execute in the order they appear in the source.
	 */
	public static final HashMap qualityNames;
	static {
		qualityNames = new HashMap();
		qualityNames.put(qualityCode0, "流畅");
		qualityNames.put(qualityCode1, "标清");
		qualityNames.put(qualityCode2, "高清");
		qualityNames.put(qualityCode3, "超清");
		qualityNames.put(qualityCode4, "蓝光");
	}
	// Canned JSON results for sample voice commands, keyed by utterance
	private static Map voiceCommandResponses;
	static {
		voiceCommandResponses = new HashMap();
		// Keys are exact utterances, matched by String equality. Each spelling variant needs its
		// own entry, which is why the Arabic "15" and the Chinese "十五" forms are listed separately
		// with the same result.
		voiceCommandResponses.put("中央一套","{\"open_channel\":\"中央一台\",\"ret\":\"OK\"}");
		voiceCommandResponses.put("中央15套","{\"open_channel\":\"中央音乐\",\"ret\":\"OK\"}");
		voiceCommandResponses.put("中央十五套","{\"open_channel\":\"中央音乐\",\"ret\":\"OK\"}");
		// open_channel may hold several channel names separated by '|'.
		voiceCommandResponses.put("央视经济频道","{\"open_channel\":\"中央二台|中央二台\",\"ret\":\"OK\"}");
		// Reset and cache clearing open the same activity and differ only in the set_type value.
		voiceCommandResponses.put("重置应用","{\"set_type\":\"optimization_reset\",\"activity\":\"myvst.intent.action.ClearDataActivity\",\"ret\":\"OK\"}");
		voiceCommandResponses.put("清除数据",
						"{\"set_type\":\"optimization_cache\",\"activity\":\"myvst.intent.action.ClearDataActivity\",\"ret\":\"OK\"}");
		// One utterance yields several fields: region "美国" to video_district, "动作" to video_detail
		// and series to vodtype "2". search_word keeps the utterance minus "我要看".
		voiceCommandResponses
				.put("我要看美国动作电视剧",
						"{\"video_district\":\"美国\",\"search_word\":\"美国动作电视剧\",\"vodtype\":\"2\",\"activity\":\"myvst.intent.action.VodTypeActivity\",\"video_detail\":\"动作\",\"ret\":\"OK\"}");
		// The spoken year "2014年" becomes video_time "2014", and cartoons map to vodtype "3".
		voiceCommandResponses
				.put("我要看2014年美国的动画片",
						"{\"video_district\":\"美国\",\"video_time\":\"2014\",\"search_word\":\"2014年美国的动画片\",\"vodtype\":\"3\",\"activity\":\"myvst.intent.action.VodTypeActivity\",\"video_detail\":\"动画\",\"ret\":\"OK\"}");
		// "高清" becomes video_definition "2", which qualityNames turns back into "高清". "最新" becomes
		// the "最近更新" navigation label, and "韩剧" becomes the region "韩国" with vodtype "2".
		voiceCommandResponses
				.put("我要看最新的高清韩剧",
						"{\"video_definition\":\"2\",\"video_navigation\":\"最近更新\",\"video_district\":\"韩国\",\"search_word\":\"最新的高清韩剧\",\"vodtype\":\"2\",\"activity\":\"myvst.intent.action.VodTypeActivity\",\"ret\":\"OK\"}");
		voiceCommandResponses
				.put("我要看最新的少儿综艺",
						"{\"video_navigation\":\"最近更新\",\"search_word\":\"最新的少儿综艺\",\"vodtype\":\"8\",\"activity\":\"myvst.intent.action.VodTypeActivity\",\"ret\":\"OK\"}");
		// Live viewing opens the live player directly without a vodtype, while on-demand viewing
		// below goes to the launcher with home_type vod.
		voiceCommandResponses
				.put("我要看直播",
						"{\"search_word\":\"直播\",\"activity\":\"myvst.intent.action.LivePlayer\",\"ret\":\"OK\"}");
		voiceCommandResponses
				.put("我要看点播",
						"{\"search_word\":\"点播\",\"home_type\":\"vod\",\"activity\":\"myvst.intent.action.LancherActivity\",\"ret\":\"OK\"}");
		voiceCommandResponses
				.put("速度优化",
						"{\"set_type\":\"optimization\",\"activity\":\"myvst.intent.action.ClearDataActivity\",\"ret\":\"OK\"}");
		// Three genres in one utterance are joined with '|' in video_detail, in the order spoken,
		// and films map to vodtype "1".
		voiceCommandResponses
				.put("我要看2014年香港古装恐怖动作电影",
						"{\"video_district\":\"香港\",\"video_time\":\"2014\",\"search_word\":\"2014年香港古装恐怖动作电影\",\"vodtype\":\"1\",\"activity\":\"myvst.intent.action.VodTypeActivity\",\"video_detail\":\"古装|恐怖|动作\",\"ret\":\"OK\"}");
		voiceCommandResponses
				.put("我要看综艺",
						"{\"search_word\":\"综艺\",\"vodtype\":\"4\",\"activity\":\"myvst.intent.action.VodTypeActivity\",\"ret\":\"OK\"}");
		// HashMap.put replaces the value for a key that already exists. This utterance was added
		// above with the same JSON, so the map ends with one entry for it.
		voiceCommandResponses
				.put("我要看最新的少儿综艺",
						"{\"video_navigation\":\"最近更新\",\"search_word\":\"最新的少儿综艺\",\"vodtype\":\"8\",\"activity\":\"myvst.intent.action.VodTypeActivity\",\"ret\":\"OK\"}");
		voiceCommandResponses.put("影视抢先看",
						"{\"activity\":\"myvst.intent.action.watch_first\",\"ret\":\"OK\"}");
		voiceCommandResponses.put("音量加",
						"{\"voice_volume\":\"volume_up\",\"ret\":\"OK\"}");
		voiceCommandResponses.put("换台",
						"{\"change_channel\":\"down_channel\",\"ret\":\"OK\"}");
		// search_play is sent when the user asks to play a title, and search_word is sent when
		// they ask to search for it; both open the search activity.
		voiceCommandResponses
				.put("给我播放天天向上",
						"{\"search_play\":\"天天向上\",\"activity\":\"myvst.intent.action.SearchActivity\",\"ret\":\"OK\"}");
		voiceCommandResponses
				.put("帮我搜天天向上",
						"{\"search_word\":\"天天向上\",\"activity\":\"myvst.intent.action.SearchActivity\",\"ret\":\"OK\"}");
		// Different utterances can share one response: "桌面" and "首页" produce identical JSON.
		voiceCommandResponses
				.put("桌面",
						"{\"home_type\":\"recommend\",\"activity\":\"myvst.intent.action.LancherActivity\",\"ret\":\"OK\"}");
		voiceCommandResponses
				.put("首页",
						"{\"home_type\":\"recommend\",\"activity\":\"myvst.intent.action.LancherActivity\",\"ret\":\"OK\"}");
		voiceCommandResponses.put("登录",
						"{\"activity\":\"myvst.intent.action.UserSettingActivity\",\"ret\":\"OK\"}");
		// Sports has its own activity and sends the sport tag twice, separated by '|'.
		voiceCommandResponses
				.put("体育",
						"{\"vodtype\":\"sport|sport\",\"activity\":\"myvst.intent.action.SportsAllActivity\",\"ret\":\"OK\"}");
		voiceCommandResponses
				.put("我要看印度尼西亚电影",
						"{\"video_district\":\"印度尼西亚\",\"search_word\":\"印度尼西亚电影\",\"vodtype\":\"1\",\"activity\":\"myvst.intent.action.VodTypeActivity\",\"ret\":\"OK\"}");
		voiceCommandResponses
				.put("我要打开软件更新",
						"{\"activity\":\"myvst.intent.action.AboutSettingActivity\",\"ret\":\"OK\"}");
		// This response names an app package instead of an activity, so the receiver has to launch
		// by package.
		voiceCommandResponses.put("打开网络优化",
						"{\"package\":\"com.vst.wifianalyze\",\"ret\":\"OK\"}");
		// main_key carries the settings page name so the settings activity can open that section.
		voiceCommandResponses.put("打开播放设置",
						"{\"main_key\":\"播放设置\",\"activity\":\"myvst.intent.action.VodSettingActivity\",\"ret\":\"OK\"}");
		// Episode stepping uses app_control with the next and previous action values.
		voiceCommandResponses.put("下一集", "{\"app_control\":\"next\",\"ret\":\"OK\"}");
		voiceCommandResponses.put("上一集", "{\"app_control\":\"previous\",\"ret\":\"OK\"}");
		// The episode number is sent as a decimal string; "第五" becomes "5".
		voiceCommandResponses.put("播放第五级", "{\"choose_video_num\":\"5\",\"ret\":\"OK\"}");
		// Without the "给我" prefix this is a different key, so it needs its own entry even though
		// the result equals the one above.
		voiceCommandResponses.put("播放天天向上","{\"search_play\":\"天天向上\",\"activity\":\"myvst.intent.action.SearchActivity\",\"ret\":\"OK\"}");
		// Switching quality sends the code "2" under both video_definition and change_quality.
		voiceCommandResponses.put("切换高清", "{\"video_definition\":\"2\",\"change_quality\":\"2\",\"ret\":\"OK\"}");
		// Same shape as the HD Korean-drama entry, with "标清" producing video_definition "1"
		// instead of "2".
		voiceCommandResponses
				.put("我要看最新的标清韩剧",
						"{\"video_definition\":\"1\",\"video_navigation\":\"最近更新\",\"video_district\":\"韩国\",\"search_word\":\"最新的标清韩剧\",\"vodtype\":\"2\",\"activity\":\"myvst.intent.action.VodTypeActivity\",\"ret\":\"OK\"}");
	}

}
