/*
 * Runs one place-search dialog: it takes a search request, gets a location fix, then searches POIs
 * either around the destination coordinates or by city and position text. handle routes each
 * request by domain. Location callbacks come back through LocationSearchListener into
 * handleLocationResult and handleLocation, and POI results go to PoiSearchListener, which reads
 * this session's package-private coordinate, address, domain, category and session fields.
 * Follow-up DOMAIN_LOCAL requests either pick one of several candidate locations or change the
 * sort order and rerun the search. setLocator and setPoiSearcher must be called before the first
 * request, since handle and reset use both providers without null checks.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.ListListener;
import cn.gardario.vui.service.LocationListener2;
import cn.gardario.vui.service.LocationProvider;
import cn.gardario.vui.service.WeatherProvider;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * POI search session: locates a place and searches POIs around it.
 */
public class PlaceSearchSession extends BaseSession {

    /**
     * Domains matched by accepts with exact string equality; in handle, DOMAIN_ERROR and UNKNOWN
     * requests reach the last branch, which sends the default answer and resets.
     */
    private static final String[] domains = { "cn.gardario.localsearch",
            "DOMAIN_ERROR", "DOMAIN_LOCAL", "UNKNOWN" };

    // for current lat/lng and address
    double currentLatitude = -1, currentLongitude = -1;
    /**
     * Together with the coordinates above, this is filled either from the first fix of a two-step
     * lookup or from the destination fix while currentLatitude is still negative;
     * PoiSearchListener reports these as the current_* fields.
     */
    String currentAddress;

    // for destination
    double destLatitude, destLongitude;
    /**
     * Set from the fix the POI search is centred on; a sort change reuses these values without
     * asking for a new fix.
     */
    String destinationAddress;

    /**
     * domain and sessionId are copied from each search request and tag every response; category is
     * passed to both POI searches and echoed in the success answer.
     */
    String domain, sessionId, category;
    private String position; // i.e. 上海市人民广场

    /**
     * This searchMode value searches by city and position text, while 0 searches around
     * destLatitude/destLongitude. Each request starts at 0.
     */
    private static final int NOMAL_SEARCH = 1;

    /**
     * signal states 0 : search poi by GPS 1 : SearchPoi
     */
    private int searchMode = 0;

    /**
     * SearchType string
     */
    private String searchType;
    /**
     * Neither handle nor reset changes this outside a sort selection, so a later search keeps the
     * last chosen order; buildSortOption compares against it to mark the focused action.
     */
    private String sortType = "SORT_DEFAULT";

    /**
     * SearchTOkenString
     */
    private String keyword;

    private LocationProvider locator;
    private WeatherProvider poiSearcher;

    private LocationListener2 locationListener;
    private ListListener poiListener;

    /**
     * The multi-result list from the last location callback; entries are picked by a 1-based
     * selection in handle, and the list is emptied in reset.
     */
    private List candidates;

    /**
     * True while the first fix is only the user's own position and an address lookup for the
     * destination is still to follow.
     */
    private boolean awaitingLocation = false;
    /**
     * 2: awaiting a location choice
     */
    private int selectionState = -1;

    /**
     * The city where current location is present. null means present city.
     */
    private String city;

    /**
     * Both listeners are created once here and reused for every request of this session.
     */
    public PlaceSearchSession() {
        initListeners();
    }

    /**
     * list信息组装
     */
    JSONObject buildSortOption(int index, String label) {
        // Builds one sort action; focus is true only for the label that matches the current
        // sortType, e.g. sortType SORT_RATING with label 星级 gives true, and with 推荐 gives false.
        JSONObject object = new JSONObject();
        putJson(object, "title", label);

        // 用户选择后，由VUI反向调用
        String onSelected = PreferenceKeys.getSelectAction(index);
        putJson(object, "onSelected", onSelected);

        boolean isFocus = "SORT_DEFAULT".equals(sortType)
                && "推荐".equals(label);/* 默认选中推荐 */
        // Each test ORs in the earlier result, so focus ends true if any of the three sort/label
        // pairs matches.
        isFocus = "SORT_DISTANCE".equals(sortType)
                && "距离".equals(label) || isFocus;
        isFocus = "SORT_RATING".equals(sortType)
                && "星级".equals(label) || isFocus;
        putJson(object, "focus", isFocus);
        return object;
    }

    /**
     * Wraps every candidate in a chooser. Each entry gets an onSelected action with its 1-based
     * position, e.g. the third candidate's select is "3", which handle maps back to
     * candidates.get(2). onCancel sends a cancel confirmation.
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

    private void reportError(ErrorUtil ec) {
        // The message is built with "cn.gardario.map" as its domain but is delivered under
        // domain and sessionId.
        ResponseMessage msg = SessionUtils.createWithIndex("cn.gardario.map", sessionId,
                ec.message, ec.code);
        onResponse(msg.toString(), domain, sessionId);
    }

    /**
     * Null fixes and fixes at exactly 0,0 are dropped without any response. With awaitingLocation
     * set, the fix is kept as the current position and an address lookup for city and position
     * starts; its result re-enters here as the destination. Otherwise the fix becomes the
     * destination and the POI search runs according to searchMode.
     */
    private void handleLocation(LocationInfo c) {
        if (c != null
                && (c.getLatitude() != 0 || c.getLongitude() != 0)) {
            if (awaitingLocation) {
                currentLatitude = c.getLatitude();
                currentLongitude = c.getLongitude();
                currentAddress = c.getAddress();
                locator.requestLocationByAddress(locationListener, city,
                        position);
                awaitingLocation = false;
            } else {

                destLatitude = c.getLatitude();
                destLongitude = c.getLongitude();
                destinationAddress = c.getAddress();

                // currentLatitude starts at -1, so a negative value means no current position is
                // stored yet, and the destination fix is reused as the current one.
                if (currentLatitude < 0) {
                    currentLatitude = c.getLatitude();
                    currentLongitude = c.getLongitude();
                    currentAddress = c.getAddress();
                }
                // A null or empty city is filled from the fix, so a search by position text uses
                // the fix's city when the request named none.
                if (city == null || "".equals(city)) {
                    city = c.getCity();
                }
                switch (searchMode) {
                case 0:// search poi by GPS
                    LogUtil.i("PlaceSearchSession", "-search by gps-");
                    // Searches around the destination with a null keyword, using the same 100 and
                    // 1000 arguments as the sort-change path in handle.
                    poiSearcher.searchPoiByGps(destLatitude, destLongitude,
                            city, category, null, sortType, 100, 1000,
                            poiListener);
                    break;
                case 1:// search poi by city and position
                    LogUtil.i("PlaceSearchSession", "-search by key-");
                    poiSearcher.searchPoiByKeyword(city, position, category,
                            sortType, 100, 1000, poiListener);
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * A null ec or code 0 counts as success. One location continues through handleLocation.
     * Several are stored, selectionState becomes 2 and a MUTIPLE_LOCATION chooser is shown, so the
     * next DOMAIN_LOCAL selection picks one. A null or empty list is reported as error -1 and the
     * session is reset.
     */
    void handleLocationResult(List infos, ErrorUtil ec) {
        if (ec != null && ec.code != 0) {
            reportError(ec);
            reset();
        } else if (infos != null && infos.size() != 0) {
            switch (infos.size()) {

            case 1:
                this.handleLocation((LocationInfo) infos.get(0));
                break;
            default:
                candidates = infos;
                selectionState = 2;

                ResponseMessage msg = new ResponseMessage();
                msg.domain = "SESSION_SHOW";
                msg.type = "MUTIPLE_LOCATION";
                msg.data = buildLocationChoices(infos);
                msg.originType = this.domain;
                msg.originCode = this.sessionId;
                onResponse(msg.toString(), domain, sessionId);
            }
        } else {// 没有查询到相关数据
            reportError(new ErrorUtil(-1, "暂时没有查询到相关数据"));
            reset();
        }
    }

    /*
     * not static
     */
    void putJson(JSONObject obj, String key, Object values) {
        // A JSONException is only printed, so the key stays unset and the caller carries on.
        try {
            obj.put(key, values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chosen over the Object overload when the value's static type is String; a failure is handled
     * the same way.
     */
    void putJson(JSONObject obj, String key, String values) {
        try {
            obj.put(key, values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initListeners() {
        // poi search
        poiListener = new PoiSearchListener(this);
        // position search
        locationListener = new LocationSearchListener(this);
    }

    @Override
    public String getDomain() {
        return "PlaceSearchSession";
    }

    @Override
    public void handle(SessionRequest request) {

        // sequence is set for every request before routing; PoiSearchListener and the no-location
        // answer read it later.
        sequence = String.valueOf(request.sequenceNumber);

        if ("cn.gardario.localsearch".equals(request.domain)) {
            captureContext(request);

            PlaceSearchRequest pMode = (PlaceSearchRequest) request;
            domain = request.domain;
            sessionId = pMode.sessionId;
            category = pMode.category;
            keyword = pMode.text;
            searchType = pMode.searchType;
            // city and searchMode are cleared for each new search so the previous request's mode
            // does not carry over; sortType, position and the current coordinates are kept.
            city = null;
            searchMode = 0;
            WaitingMode waiting = new WaitingMode();
            waiting.answer = PreferenceKeys.WAITING_ANSWER;
            waiting.domain = "SESSION_SHOW";
            waiting.originType = domain;
            waiting.originCode = sessionId;
            // The waiting message goes out before any location request, so the user gets feedback
            // while the fix is pending.
            onResponse(waiting.toString(), domain, sessionId);

            if (pMode.city != null) {
                LogUtil.e("PlaceSearchSession", "pMode.currentCity :"
                        + pMode.city);
            } else {
                LogUtil.e("PlaceSearchSession", "pMode.currentCity is null");
            }
            if (pMode.poi != null) {
                LogUtil.e("PlaceSearchSession", "pMode.currentPoi :"
                        + pMode.poi);
            } else {
                LogUtil.e("PlaceSearchSession", "pMode.currentPoi is null ");
            }

            // For the current city, a named place switches to the city/position search, using the
            // city taken from the fix. Otherwise the search goes around the fix. awaitingLocation
            // stays false, so the first fix is already the destination.
            if ("CURRENT_CITY".equals(pMode.city)) {
                if (!"CURRENT_LOC".equals(pMode.poi)
                        && pMode.poi != null) {
                    searchMode = NOMAL_SEARCH;
                    position = pMode.poi;
                }
                locator.requestLocation(locationListener);
            } else if (pMode.city != null && !"".equals(pMode.city)) {
                // With an explicit city, CURRENT_LOC searches around the fix. A named place, or no
                // place at all, switches to the city/position search and sets awaitingLocation, so
                // the first fix is kept as the current position and the destination comes from the
                // address lookup.
                city = pMode.city;
                if ("CURRENT_LOC".equals(pMode.poi)) {
                    locator.requestLocation(locationListener);
                } else if (pMode.poi != null && !"".equals(pMode.poi)) {
                    position = pMode.poi;
                    LogUtil.i(
                            "PlaceSearchSession",
                            "city :" + city + " position :" + position
                                    + " mCategory:" + category + " searchType:"
                                    + searchType);
                    searchMode = NOMAL_SEARCH;
                    awaitingLocation = true;
                    locator.requestLocation(locationListener);
                } else {
                    LogUtil.i("PlaceSearchSession", "city :" + city
                            + " mCategory:" + category + " searchType:"
                            + searchType);
                    searchMode = NOMAL_SEARCH;
                    position = null;
                    awaitingLocation = true;
                    locator.requestLocation(locationListener);
                }

            } else {
                // With no city, CURRENT_LOC searches around the fix, and a null poi ends the
                // session with the no-location answer. Any other poi searches that text in the
                // fix's city.
                if ("CURRENT_LOC".equals(pMode.poi)) {
                    locator.requestLocation(locationListener);
                } else if (pMode.poi == null) {
                    String answer = PreferenceKeys.NO_LOCATION_ANSWER;
                    ResponseMessage result = SessionUtils.createWithAnswers(domain,
                            sequence,new String[] { answer,
                            sessionId});

                    onResponse(result.toString(), domain, sessionId);
                    this.reset();
                } else {
                    position = pMode.poi;
                    searchMode = NOMAL_SEARCH;
                    locator.requestLocation(locationListener);
                }
            }
        } else if ("DOMAIN_LOCAL".equals(request.domain)) {
            LocalRequest local = (LocalRequest) request;
            // Type 0 is a confirmation and type 2 a selection; other types get no response.
            switch (local.getType()) {
            case 0:
                ResponseMessage msg = new ResponseMessage();
                msg.domain = "SESSION_END";
                msg.originCode = sessionId;
                msg.originType = domain;
                String confirm = local.getConfirm();
                // Only a cancel confirmation sends PLACE_CANCEL, but the session is reset after
                // any confirmation.
                if (confirm.equals("cancel")) {
                    msg.type = "PLACE_CANCEL";

                    JSONObject data = new JSONObject();
                    putJsonValue(data, "answer", PreferenceKeys.CANCEL_ANSWER);
                    msg.data = data;
                    onResponse(msg.toString(), domain, sessionId);
                }
                this.reset();
                break;
            case 2:
                // The selection is 1-based. While selectionState is 2 it picks a candidate, e.g.
                // selected 2 handles candidates.get(1). Otherwise it is a sort change: 1 distance,
                // 2 rating, 3 default, the same order as the labels 距离, 星级, 推荐 built by
                // PoiSearchListener.
                int selected = Integer.valueOf(local.getSelection());
                if (selectionState == 2) {
                    // Cleared before handleLocation so that a later selection is read as a sort
                    // change.
                    selectionState = -1;
                    this.handleLocation((LocationInfo) candidates
                            .get(selected - 1));
                } else {
                    switch (selected) {
                    case 1:
                        sortType = "SORT_DISTANCE";
                        break;
                    case 2:
                        sortType = "SORT_RATING";
                        break;
                    case 3:
                        sortType = "SORT_DEFAULT";
                        break;
                    default:
                        break;
                    }

                    // The sort change reruns the search with the stored destination, city and
                    // position, without a new fix.
                    switch (searchMode) {
                    case 0:
                        LogUtil.i("PlaceSearchSession", ".onSelect. "
                                + "mLatitude:" + destLatitude + " mLongtitude:"
                                + destLongitude + " searchTypeString:"
                                + sortType + " selected :" + selected);
                        poiSearcher.searchPoiByGps(destLatitude, destLongitude,
                                city, category, null, sortType, 100, 1000,
                                poiListener);
                        break;
                    case 1:
                        LogUtil.i("PlaceSearchSession", ".onSelect. "
                                + "position:" + position + " city:" + city
                                + " searchTypeString:" + sortType
                                + " selected :" + selected);

                        poiSearcher.searchPoiByKeyword(city, position,
                                category, sortType, 100, 1000, poiListener);
                        break;
                    default:
                        break;
                    }
                }
                break;
            }// end switch confirm
        }// end if DOMAIN_LOCAL 
            else {
            // Any other accepted domain ends the session: recognizer text is echoed back as the
            // question, and everything else gets the default answer.
            ResponseMessage msg = new ResponseMessage();
            msg.domain = "SESSION_END";
            msg.type = "TALK_SHOW";

            JSONObject data = new JSONObject();
            if ("DOMAIN_RECOGNIZER".equals(request.domain)) {
                putJsonValue(data, "question", request.text);
                msg.data = data;
                onResponse(msg.toString(), domain, sessionId);
                this.reset();
                return;
            }

            putJsonValue(data, "answer", PreferenceKeys.DEFAULT_ANSWER);
            msg.data = data;
            onResponse(msg.toString(), domain, sessionId);
            this.reset();
        }
    }

    /**
     * Must be set before handle or reset, which call the locator without a null check; the same
     * holds for setPoiSearcher.
     */
    public void setLocator(LocationProvider locator) {
        this.locator = locator;
    }

    public void setPoiSearcher(WeatherProvider poiSearcher) {
        this.poiSearcher = poiSearcher;
    }

    @Override
    public boolean accepts(SessionRequest request) {
        // A request with a null domain matches nothing, since equals is called on the array entry.
        for (String s : domains) {
            if (s.equals(request.domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls cancel on the locator and refresh on the POI searcher, then clears the selection
     * state. candidates is the list received from the location callback and is emptied in place.
     * The current and destination coordinates and sortType are kept.
     */
    @Override
    public void reset() {
        super.reset();
        LogUtil.e("PlaceSearchSession",
                " syncTask cancel_-----------------------------------------");
        locator.cancel();
        poiSearcher.refresh();
        awaitingLocation = false;
        selectionState = -1;
        if (candidates != null) {
            candidates.clear();
            candidates = null;
        }
    }
}
