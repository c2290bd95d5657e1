/*
 * Answers where the user is, or where a named place is, by chaining LocationProvider calls until a
 * city and coordinates are known, then sending a POSITION_SHOW message. handle sets state before
 * the first location request. Each callback, arriving through PositionSessionListener and
 * handleLocationResult, is read according to state. A named place in a named city is shown
 * directly, a current position may first need a reverse lookup, and a named place in the current
 * city needs the fix's city before an address lookup. mode keeps which single-location case
 * started, so the reverse-lookup step knows how to continue.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.LocationListener2;
import cn.gardario.vui.service.LocationProvider;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：获取当前所在位置，或获取指定地方位置的相关信息
 */

public class PositionSession extends BaseSession {
    /**
     * Matched by accepts; handle has branches only for the first two.
     */
    private static final String[] domains = { "cn.gardario.map", "DOMAIN_LOCAL",
            "UNKNOWN" };

    private static final String DOMAIN = "cn.gardario.map";

    /**
     * 定位回调的处理状态
     */
    private int state = 0;
    /**
     * 当前模式
     */
    private int mode;

    /**
     * Values of state and mode. SINGLE_WITHOUT_CITY shows the next fix with its own city, and
     * SINGLE_WITH_CITY first resolves the city, then looks up position. MULTIPLE marks a pending
     * reverse lookup, and SEARCH_WITH_CITY_POI shows an address lookup result as returned.
     */
    private static final int SINGLE_WITHOUT_CITY = 0;
    private static final int SINGLE_WITH_CITY = 1;
    private static final int MULTIPLE = 2;
    private static final int SEARCH_WITH_CITY_POI = 3;

    /**
     * 会话标识
     */
    private String sessionId;
    // 消息来源域
    private String domain;

    /**
     * handle replaces a null or empty city and position with CURRENT_CITY and CURRENT_LOC, so both
     * are set after a request.
     */
    private String city;

    private String position;

    /**
     * Coordinates of the latest fix passed to handleLocation; buildPositionMessage reads these
     * fields.
     */
    private double latitude;

    private double longitude;

    private LocationProvider locator;

    /**
     * The multi-result list from the last callback, indexed by the 1-based selection in handle and
     * emptied in reset.
     */
    private List results;

    private LocationListener2 locationListener;

    private ResponseMessage buildPositionMessage(String city, String add) {
        ResponseMessage message = new ResponseMessage();
        message.domain = "SESSION_END";
        message.originType = PositionSession.DOMAIN;
        message.originCode = sessionId;
        message.type = "POSITION_SHOW";
        // 将回答和经纬度组装成JSONObject
        message.data = buildPositionResult(latitude, longitude, 0, position, city, add);
        return message;
    }

    /**
     * CURRENT_LOC is shown as 当前位置, and a null or CURRENT_CITY city as empty text, e.g. city 上海市
     * with pos CURRENT_LOC gives 为您定位到上海市当前位置; coordinates are stored as strings.
     */
    private JSONObject buildPositionResult(double lat, double lon, int weather, String pos,
            String city, String add) {
        JSONObject object = new JSONObject();
        if ("CURRENT_LOC".equals(pos)) {
            pos = "当前位置";
        }
        if (city == null || "CURRENT_CITY".equals(city)) {
            city = "";
        }
        String answer = "为您定位到" + city + pos;
        putJson(object, "answer", answer);
        JSONObject data = new JSONObject();
        putJson(data, "latitude", String.valueOf(lat));
        putJson(data, "longtitude", String.valueOf(lon));
        putJson(data, "position", pos);
        putJson(data, "city", city);
        putJson(data, "address", add);
        putJson(object, "result", data);
        return object;
    }

    /**
     * Each entry's onSelected carries its 1-based index, which handle turns back into
     * results.get(index - 1).
     */
    private JSONObject buildLocationChoices(List list) {
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();

        int index = 0;
        for (Object object2 : list) {
            String selectAction = "{\"service\":\"DOMAIN_LOCAL\" , " + "\""
                    + "select" + "\":" + "\"" + (index + 1)
                    + "\"" + "}";
            index++;
            LocationInfo locationInfo = (LocationInfo) object2;
            JSONObject jsonObject = locationInfo.parse2JSONObj();
            putJsonValue(jsonObject, "onSelected", selectAction);
            putJson(array, jsonObject);
        }
        JSONObject location = new JSONObject();
        putJsonValue(location, "location", array);
        putJsonValue(location, "onCancel",
                "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"取消\" }");
        putJsonValue(object, "answer", PreferenceKeys.CHOICE_PROMPT);
        putJsonValue(object, "result", location);
        return object;
    }

    /**
     * Both overloads build the error with DOMAIN as the message domain and deliver it under domain
     * and sessionId.
     */
    private void reportError(int errCode, String error) {
        ResponseMessage ans = SessionUtils.createWithIndex(PositionSession.DOMAIN,
                sessionId, error, errCode);

        onResponse(ans.toString(), domain, sessionId);
    }

    private void reportError(ErrorUtil ec) {
        ResponseMessage ans = SessionUtils.createWithIndex(PositionSession.DOMAIN,
                sessionId, ec.message, ec.code);

        onResponse(ans.toString(), domain, sessionId);
    }

    /**
     * The coordinates are stored before the switch, so whichever branch replies reports this fix.
     */
    private void handleLocation(LocationInfo location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        switch (state) {
        case SINGLE_WITHOUT_CITY: {
            // store my current location
            mode = SINGLE_WITHOUT_CITY;
            String city = location.getCity();
            String add = location.getAddress();
            location.getProvider();
            // Without a city, a fix with both coordinates positive triggers a reverse lookup at
            // those coordinates under state MULTIPLE; otherwise the session ends with error
            // -120000.
            if (city == null || "".equals(city)) {
                // 如果没有获得城市信息，且经纬度信息存在，使用经纬度信息反地理解析地址
                if (latitude > 0 && longitude > 0) {
                    state = MULTIPLE;
                    locator.requestLocationAt(locationListener, latitude,
                            longitude);
                    return;
                } else {
                    reportError(-120000,
                            "没有帮您定位到当前位置的经纬度");
                    reset();
                    return;
                }
            }
            onResponse(buildPositionMessage(city, add).toString(), domain, sessionId);
            break;
        }
        case SINGLE_WITH_CITY: {
            mode = SINGLE_WITH_CITY;
            String city = this.city;
            // CURRENT_CITY is replaced by the fix's city; an explicit city is kept.
            if ("CURRENT_CITY".equals(city)) {
                city = location.getCity();
            }
            if (city == null || "".equals(city)) {
                if (latitude > 0 && longitude > 0) {
                    state = MULTIPLE;
                    locator.requestLocationAt(locationListener, latitude,
                            longitude);
                    return;
                }
                reportError(-120000,
                        "没有帮您定位到当前位置的经纬度");
                reset();
            } else {
                // e.g. a request with no city and position 博物馆 arrives here; once the fix yields
                // 上海, the address lookup is for 上海 and 博物馆, and its result is shown.
                state = SINGLE_WITHOUT_CITY;// 下次回调时按state = 0 执行操作
                LogUtil.i("PositionSession",
                        "LocationSearch search again City " + city
                                + " mPos:" + position);

                if (locator != null) {
                    locator.requestLocationByAddress(locationListener, city,
                            position);
                } else {
                    SessionUtils.logNullArgument("PositionSession",
                            "ILocationOperate");
                }
            }
            break;
        }
        case MULTIPLE: {
            // 反地理解析得到城市后，按之前的模式继续
            String city = location.getCity();
            if (city == null || "".equals(city)) {
                reportError(-120000,
                        "没有帮您定位到当前位置的所在城市");
                reset();
                break;
            }
            String add = location.getAddress();
            // mode tells which single case was waiting: SINGLE_WITHOUT_CITY answers now, and
            // SINGLE_WITH_CITY continues with the address lookup under state SINGLE_WITHOUT_CITY.
            if (mode == SINGLE_WITHOUT_CITY) {
                onResponse(buildPositionMessage(city, add).toString(), domain, sessionId);
            } else if (mode == SINGLE_WITH_CITY) {
                state = SINGLE_WITHOUT_CITY;
                LogUtil.i("PositionSession",
                        "LocationSearch search again City " + city
                                + " mPos:" + position);
                if (locator != null) {
                    locator.requestLocationByAddress(locationListener, city,
                            position);
                } else {
                    SessionUtils.logNullArgument("PositionSession",
                            "ILocationOperate");
                }
            }
            break;
        }
        case SEARCH_WITH_CITY_POI: {
            // The address lookup result is answered directly with its own city and address.
            String resultCity = location.getCity();
            String resultAdd = location.getAddress();
            String resultProvider = location.getProvider();
            LogUtil.i("PositionSession",
                    "------SEARCH_WITH_CITY_POI------" + resultCity + " "
                            + resultAdd + " " + resultProvider);
            onResponse(buildPositionMessage(resultCity, resultAdd).toString(), domain, sessionId);
            break;
        }
        default:
            break;
        }

    }

    /**
     * A nonzero ec code reports and resets. One entry goes through handleLocation under the
     * current state. Several are stored and shown as a chooser while state is left unchanged, so
     * the chosen entry is handled the same way. An empty or null list ends with error -1.
     */
    void handleLocationResult(List locations, ErrorUtil ec) {
        if (ec != null && ec.code != 0) {
            reportError(ec);
            reset();
        } else if (locations != null && locations.size() != 0) {
            switch (locations.size()) {
            case 1:
                handleLocation((LocationInfo) locations.get(0));
                break;
            default:
                results = locations;
                ResponseMessage msg = new ResponseMessage();
                msg.domain = "SESSION_SHOW";
                msg.type = "MUTIPLE_LOCATION";
                msg.data = buildLocationChoices(locations);
                msg.originType = domain;
                msg.originCode = sessionId;
                onResponse(msg.toString(), domain, sessionId);
            }
        } else {// 没有查询到相关数据
            reportError(new ErrorUtil(-1, "暂时没有查询到相关数据"));
            reset();
        }
    }

    // not static
    private void putJson(JSONObject obj, String key, Object values) {

        try {
            obj.put(key, values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDomain() {
        return "PositionSession";
    }

    public PositionSession() {
        // One listener is built here and reused for every request.
        locationListener = new PositionSessionListener(this);
    }

    @Override
    public void handle(SessionRequest request) {
        // 消息来源域
        domain = PositionSession.DOMAIN;

        if (PositionSession.DOMAIN.equals(request.domain)) {

            captureContext(request);

            PositionRequest pRequest = (PositionRequest) request;
            city = pRequest.city;
            position = pRequest.position;
            sessionId = pRequest.sessionId;

            // Empty fields become the CURRENT_CITY and CURRENT_LOC markers that the routing below
            // and buildPositionResult test for.
            if (city == null || city.equals("")) {
                city = "CURRENT_CITY";
            }
            if (position == null || position.equals("")) {
                position = "CURRENT_LOC";
            }

            WaitingMode wait = new WaitingMode();
            wait.answer = PreferenceKeys.WAITING_ANSWER;
            wait.originType = request.domain;
            wait.originCode = sessionId;
            wait.originType = PositionSession.DOMAIN;

            onResponse(wait.toString(), domain, sessionId);

            // Only a named city with a named place skips the fix and starts a direct address
            // lookup. If either is a current marker, a fix is requested first. That fix uses
            // SINGLE_WITHOUT_CITY whenever position is CURRENT_LOC, even for a named city.
            if (!("CURRENT_CITY".equals(city)
                    || "CURRENT_LOC".equals(position))) {// 第一种情况，上海市，博物馆
                LogUtil.d("PositionSession", "search location :" + city + " "
                        + position);
                if (locator != null) {
                    state = SEARCH_WITH_CITY_POI;
                    locator.requestLocationByAddress(locationListener, city,
                            position);
                } else {
                    SessionUtils.logNullArgument("PositionSession",
                            "ILocationOperate");
                }
            } else {
                // 第二种情况，当前城市，SOS 和 第三种情况，SOS,.... 等同于上海市 博物馆 or SOS
                LogUtil.d("PositionSession", "getCurrentLocation " + city
                        + " " + position); // 定位 加搜索
                state = SINGLE_WITH_CITY;
                if ("CURRENT_LOC".equals(position)) {
                    state = SINGLE_WITHOUT_CITY;
                }
                if (locator != null) {
                    locator.requestLocation(locationListener);
                } else {
                    SessionUtils.logNullArgument("PositionSession",
                            "ILocationOperate");
                }
            }
        } else if ("DOMAIN_LOCAL".equals(request.domain)) {
            LocalRequest local = (LocalRequest) request;
            int type = local.getType();
            switch (type) {
            case 0:
                ResponseMessage msg = new ResponseMessage();
                msg.domain = "SESSION_END";
                msg.originCode = sessionId;
                msg.originType = domain;
                String confirm = local.getConfirm();
                // Only a cancel confirmation sends ROUTE_CANCEL, but any confirmation resets the
                // session.
                if (confirm.equals("cancel")) {
                    msg.type = "ROUTE_CANCEL";
                    JSONObject data = new JSONObject();
                    putJsonValue(data, "answer", PreferenceKeys.CANCEL_ANSWER);
                    msg.data = data;
                    onResponse(msg.toString(), domain, sessionId);
                }
                this.reset();
                break;
            case 2:
                ResponseMessage msg2 = new ResponseMessage();
                msg2.domain = "SESSION_SHOW";
                msg2.originType = domain;
                msg2.originCode = sessionId;
                // 1-based, e.g. selected 2 handles results.get(1) under the state that was current
                // when the list arrived; a number above the list size gets the talk answer and the
                // session stays open.
                int selected = Integer.valueOf(local.getSelection());

                if (selected <= results.size()) {
                    this.handleLocation((LocationInfo) results.get(selected - 1));
                    return;
                }
                String answer = PreferenceKeys.TALK_ANSWER;
                msg2.type = "TALK_SHOW";
                JSONObject talkData = new JSONObject();
                putJsonValue(talkData, "answer", answer);
                msg2.data = talkData;
                onResponse(msg2.toString(), domain, sessionId);
                break;
            }
        }
    }

    public void setLocator(LocationProvider locator) {
        this.locator = locator;
    }

    @Override
    public boolean accepts(SessionRequest request) {
        for (String s : domains) {
            if (request.domain.equals(s)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        // reset checks for a null locator; results is the list from the location callback and is
        // emptied in place.
        super.reset();
        if (locator != null) {
            locator.cancel();
        }
        if (results != null) {
            results.clear();
            results = null;
        }
    }
}
