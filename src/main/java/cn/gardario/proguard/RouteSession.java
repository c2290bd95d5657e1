/*
 * Resolves a route request's origin and destination to coordinates and answers with a ROUTE_SHOW
 * result. handle sets stage and starts either a current-location request or a keyword POI search.
 * Results reach processLocationResult through the two listeners, which reports errors, lists
 * several matches for the user to pick, or passes a single place to handleLocation. There, stage 0
 * fixes the origin (after stage 2 or 3 when its city must first be found), and stage 1 fixes the
 * destination, sends the result and resets. Since reset drops locator and poiSearcher, both
 * setters must be called before each route request.
 */
package cn.gardario.proguard;

import android.text.TextUtils;

import cn.gardario.common.util.ErrorUtil;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.modes.LocationInfo;
import cn.gardario.vui.service.ListListener;
import cn.gardario.vui.service.LocationListener2;
import cn.gardario.vui.service.LocationProvider;
import cn.gardario.vui.service.WeatherProvider;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteSession extends BaseSession
{
    /**
     * Places offered in the last multiple-result reply; a DOMAIN_LOCAL select of n picks entry
     * n-1. The field is null until such a reply and again after reset.
     */
    private List candidates;
    private String domain;
    private double fromLatitude;
    private double fromLongitude;
    private String fromPosition;
    private String fromCity;
    private LocationListener2 locationListener;
    private LocationProvider locator;
    private ListListener poiListener;
    private WeatherProvider poiSearcher;
    /**
     * The opening RouteRequest. handle and handleLocation fill its blank from and to fields with
     * the CURRENT_LOC and CURRENT_CITY markers.
     */
    private RouteRequest request;
    private String sessionId;
    // Which location result handleLocation expects next; -1 before any request
    private int stage;
    private double toLatitude;
    private double toLongitude;
    private String toPosition;
    private String toCity;
    
    public RouteSession(){
        stage = -1;
        locationListener = new RouteLocationListener(this);
        poiListener = new RoutePoiListener(this);
    }

    /**
     * Builds the choice prompt. Each location's JSON gets an onSelected payload holding its
     * 1-based position. For example, with three places the selects are "1", "2" and "3", and
     * select "2" later maps to candidates.get(1). A shared onCancel payload comes back as a
     * DOMAIN_LOCAL confirm "cancel".
     */
    private JSONObject buildChoicesJson(List list){
        JSONArray jsonarray = new JSONArray();
        JSONObject jsonobj = new JSONObject();
        int i = 0;
        JSONObject jsonobj1;
        for(Iterator iterator = list.iterator(); iterator.hasNext(); addToArray(jsonarray, jsonobj1)){
            jsonobj1 = ((LocationInfo)iterator.next()).parse2JSONObj();
            String s = (new StringBuilder("{\"service\":\"DOMAIN_LOCAL\" , \"select\":\"")).append(i+1).append("\"}").toString();
            putIfPresent(jsonobj1, "onSelected", s);
            i++;
        }

        JSONObject jsonobj2 = new JSONObject();
        putSafe(jsonobj2, "locations", jsonarray);
        putIfPresent(jsonobj2, "onCancel", "{\"service\":\"DOMAIN_LOCAL\" , \"confirm\":\"cancel\" , \"message\":\"\u53D6\u6D88\" }");
        putIfPresent(jsonobj, "answer", PreferenceKeys.ROUTE_MULTIPLE_FROM);
        putSafe(jsonobj, "result", jsonobj2);
        return jsonobj;
    }

    private void sendError(int code, String message){
        onResponse(SessionUtils.createWithIndex("cn.gardario.map", sessionId, message, code).toString(), domain, sessionId);
    }

    private void sendError(ErrorUtil errorutil){
        onResponse(SessionUtils.createWithIndex("cn.gardario.map", sessionId, errorutil.message, errorutil.code).toString(), domain, sessionId);
    }

    /**
     * Handles one resolved place according to stage. A stage of -1, or any value outside 0 to 3,
     * leaves the result unused.
     */
    private void handleLocation(LocationInfo info){
        switch (stage){
            case 0:
                fromLatitude = info.getLatitude();
                fromLongitude = info.getLongitude();
                String city = info.getCity();
                // A result without a city cannot fix the origin city. With non-zero coordinates, a
                // lookup at them is started under stage 3; if either coordinate is 0.0, nothing
                // further is requested or sent.
                if(city == null || "".equals(city)){
                    LogUtil.i("RouteSession", "--onLocationResult-request location city null & start to use lat lon to get city-");
                    if(fromLatitude != 0.0D && fromLongitude != 0.0D){
                        stage = 3;
                        locator.requestLocationAt(locationListener, fromLatitude, fromLongitude);
                    }
                }else{
                    // Only the placeholder origin label set for CURRENT_LOC is replaced by the
                    // located address; a named origin keeps its name.
                    if(PreferenceKeys.CURRENT_LOCATION.equals(fromPosition) && info.getAddress() != null && !"".equals(info.getAddress()))
                        fromPosition = info.getAddress();
                    // A city given in the request is kept; only a blank or CURRENT_CITY value
                    // takes the located city.
                    if(fromCity == null || "".equals(fromCity) || "CURRENT_CITY".equals(fromCity))
                        fromCity = info.getCity();
                    LogUtil.i("RouteSession", (new StringBuilder("fromLatitude:")).append(fromLatitude).append("\u3000fromLongtitude:").append(fromLongitude).append(" city :").append(city).toString());
                    // Blank destination fields mean the current location and city, so a request
                    // with no destination routes to where the user is.
                    if(request.toPosition == null || request.toPosition.equals(""))
                        request.toPosition = "CURRENT_LOC";
                    if(request.toCity == null || request.toCity.equals(""))
                        request.toCity = "CURRENT_CITY";
                    stage = 1;
                    // Example: toPosition "CURRENT_LOC" with toCity "CURRENT_CITY" gives toCity =
                    // the origin's located city and a fresh current-location request. A named
                    // place with CURRENT_CITY is searched in the origin's city, and a named place
                    // and city are searched as given. Either answer arrives at stage 1.
                    if(request.toPosition.equals("CURRENT_LOC") || request.toCity.equals("CURRENT_CITY")){
                        if(!request.toCity.equals("CURRENT_CITY"))
                            toCity = request.toCity;
                        else
                            toCity = city;
                        if(!request.toPosition.equals("CURRENT_LOC")){
                            toPosition = request.toPosition;
                            poiSearcher.searchPoiByKeyword(toCity, toPosition, null, null, 100, 1000, poiListener);
                        }else{
                            // A fixed placeholder label for the current location; stage 1 replaces
                            // it with the located address when one is given.
                            toPosition = "\u5F53\u524D\u4F4D\u7F6E";
                            locator.requestLocation(locationListener);
                        }
                    }else{
                        toPosition = request.toPosition;
                        toCity = request.toCity;
                        poiSearcher.searchPoiByKeyword(toCity, toPosition, null, null, 100, 1000, poiListener);
                    }
                }
                break;
            // The destination is resolved. The result carries both coordinate pairs, cities and
            // names, plus an answer sentence built from the two names, and is sent as SESSION_END,
            // after which the session resets.
            case 1:
                toLatitude = info.getLatitude();
                toLongitude = info.getLongitude();
                LogUtil.i("RouteSession", (new StringBuilder("to:")).append(toPosition).append("from:").append(fromPosition).toString());
                if("\u5F53\u524D\u4F4D\u7F6E".equals(toPosition) && info.getAddress() != null && !"".equals(info.getAddress()))
                    toPosition = info.getAddress();
                LogUtil.e("RouteSession", (new StringBuilder("toLantitude :")).append(toLatitude).append("toLongtitude:").append(toLongitude).toString());
                BaseOutMode outmode = new BaseOutMode();
                outmode.status = "SESSION_END";
                outmode.type = "ROUTE_SHOW";
                outmode.domain = domain;
                outmode.sessionId = sessionId;
                JSONObject jsonobject7 = new JSONObject();
                putSafe(jsonobject7, "fromLatitude", Double.valueOf(fromLatitude));
                putSafe(jsonobject7, "fromLongtitude", Double.valueOf(fromLongitude));
                putIfPresent(jsonobject7, "fromCity", fromCity);
                putIfPresent(jsonobject7, "fromPosition", fromPosition);
                putSafe(jsonobject7, "toLatitude", Double.valueOf(toLatitude));
                putSafe(jsonobject7, "toLongtitude", Double.valueOf(toLongitude));
                putIfPresent(jsonobject7, "toCity", toCity);
                putIfPresent(jsonobject7, "toPosition", toPosition);
                JSONObject jsonobject8 = new JSONObject();
                putIfPresent(jsonobject8, "answer", (new StringBuilder("\u4E3A\u60A8\u627E\u5230\u4ECE")).append(fromPosition).append("\u5230").append(toPosition).append("\u7684\u8DEF\u7EBF ").toString());
                putSafe(jsonobject8, "result", jsonobject7);
                outmode.data = jsonobject8;
                onResponse(outmode.toString(), domain, sessionId);
                reset();
                break;
            // The origin was named but its city is unknown. The current location supplies the
            // city, the named origin is then searched there, and that result returns under stage
            // 0.
            case 2:
                stage = 0;
                fromCity = info.getCity();
                poiSearcher.searchPoiByKeyword(fromCity, fromPosition, null, null, 100, 1000, poiListener);
                break;
            // Result of the lookup at the origin coordinates. A blank city still ends the session
            // with error -120000; otherwise the destination is resolved as in stage 0, with toCity
            // defaulting to this city.
            case 3:
                if(PreferenceKeys.CURRENT_LOCATION.equals(fromPosition) && info.getAddress() != null && !"".equals(info.getAddress()))
                    fromPosition = info.getAddress();
                fromCity = info.getCity();
                LogUtil.i("RouteSession", (new StringBuilder("--CITY_NULL-getCityFromGecodSearch-")).append(fromCity).toString());
                if(fromCity == null || "".equals(fromCity)){
                    sendError(-120000, "\u6CA1\u6709\u5E2E\u60A8\u5B9A\u4F4D\u5230\u5F53\u524D\u4F4D\u7F6E\u7684\u6240\u5728\u57CE\u5E02");
                    reset();
                }else{
                    if(request.toPosition == null || request.toPosition.equals(""))
                        request.toPosition = "CURRENT_LOC";
                    if(request.toCity == null || request.toCity.equals(""))
                        request.toCity = "CURRENT_CITY";
                    stage = 1;
                    if(request.toPosition.equals("CURRENT_LOC") || request.toCity.equals("CURRENT_CITY")){
                        if(!request.toCity.equals("CURRENT_CITY"))
                            toCity = request.toCity;
                        else
                            toCity = info.getCity();
                        if(!request.toPosition.equals("CURRENT_LOC")){
                            toPosition = request.toPosition;
                            poiSearcher.searchPoiByKeyword(toCity, toPosition, null, null, 100, 1000, poiListener);
                        }else{
                            toPosition = "\u5F53\u524D\u4F4D\u7F6E";
                            locator.requestLocation(locationListener);
                        }
                    }else{
                        toPosition = request.toPosition;
                        toCity = request.toCity;
                        poiSearcher.searchPoiByKeyword(toCity, toPosition, null, null, 100, 1000, poiListener);
                    }
                }
                break;
        }
    }

    /**
     * A null error or code 0 counts as success. Zero places are reported as error -1, and one
     * place goes to handleLocation under the current stage. Two or more are stored in candidates
     * and offered as a SESSION_SHOW list; stage is left unchanged, so the picked entry is later
     * handled like a single result.
     */
    void processLocationResult(List infos, ErrorUtil errorInfo){
        LogUtil.d("RouteSession", (new StringBuilder("processLocationResult:infos ")).append(infos).append(",error ").append(errorInfo).toString());
        if(errorInfo == null || errorInfo.code == 0)
            if(infos == null || infos.size() == 0){
                sendError(new ErrorUtil(-1, "\u6682\u65F6\u6CA1\u6709\u67E5\u8BE2\u5230\u76F8\u5173\u6570\u636E"));
                reset();
            }else
                switch(infos.size()){
                    case 1:
                        handleLocation((LocationInfo)infos.get(0));
                        break;
                    default:
                        candidates = infos;
                        BaseOutMode midebase = new BaseOutMode();
                        midebase.status = "SESSION_SHOW";
                        midebase.type = "MUTIPLE_LOCATION";
                        midebase.data = buildChoicesJson(infos);
                        midebase.domain = domain;
                        midebase.sessionId = sessionId;
                        onResponse(midebase.toString(), domain, sessionId);
                        break;
                }
        else{
            sendError(errorInfo);
            reset();
        }
    }

    /**
     * handle acts only on map and DOMAIN_LOCAL requests; recognizer and UNKNOWN requests are
     * accepted but get no response. The request domain must be non-null, since equals is called on
     * it.
     */
    private static final String SUPPORTED_DOMAINS5[] = {
        "cn.gardario.map", "DOMAIN_RECOGNIZER", "DOMAIN_LOCAL", "UNKNOWN"
    };

    @Override
    public boolean accepts(SessionRequest sessionrequest){
        boolean isMatched = false;
        String as[] = SUPPORTED_DOMAINS5;
        int len = as.length;
        for(int i=0;i<len;i++){
            String tmp;
            if(sessionrequest.domain.equals(tmp = as[i])){
                isMatched = true;
                break;
            }
        }
        return isMatched;
    }

    @Override
    public void handle(SessionRequest sessionrequest){
        domain = "cn.gardario.map";
        if("cn.gardario.map".equals(sessionrequest.domain)){
            captureContext(sessionrequest);
            request = (RouteRequest)sessionrequest;
            sessionId = request.sessionId;
            // Blank origin fields become markers, which select one of the four starts below.
            if(request.fromPosition == null || request.fromPosition.equals(""))
                request.fromPosition = "CURRENT_LOC";
            if(request.fromCity == null || request.fromCity.equals(""))
                request.fromCity = "CURRENT_CITY";
            WaitingMode waitmode = new WaitingMode();
            // The waiting message is sent before any lookup starts, using the request's prompt
            // unless it is empty.
            waitmode.message = TextUtils.isEmpty(sessionrequest.prompt) ? PreferenceKeys.ROUTE_WAITING : sessionrequest.prompt;
            waitmode.domain = domain;
            waitmode.sessionId = sessionId;
            onResponse(waitmode.toString(), domain, sessionId);
            // Named origin with an unknown city: the current location is fetched first, under
            // stage 2, to supply that city.
            if(!request.fromPosition.equals("CURRENT_LOC") && request.fromCity.equals("CURRENT_CITY")){
                fromPosition = request.fromPosition;
                stage = 2;
                locator.requestLocation(locationListener);
            }else
            if(request.fromPosition.equals("CURRENT_LOC") && request.fromCity.equals("CURRENT_CITY")){
                fromPosition = PreferenceKeys.CURRENT_LOCATION;
                stage = 0;
                locator.requestLocation(locationListener);
            }else if(request.fromPosition.equals("CURRENT_LOC") && !request.fromCity.equals("CURRENT_CITY")){
                fromPosition = PreferenceKeys.CURRENT_LOCATION;
                fromCity = request.fromCity;
                stage = 0;
                locator.requestLocation(locationListener);
            }else{
                stage = 0;
                fromPosition = request.fromPosition;
                fromCity = request.fromCity;
                poiSearcher.searchPoiByKeyword(fromCity, fromPosition, null, null, 100, 1000, poiListener);
            }
        }else
        if("DOMAIN_LOCAL".equals(sessionrequest.domain)){
            LocalRequest localrequest = (LocalRequest)sessionrequest;
            // Code 0 is a confirm reply and code 2 a selection; other codes are ignored.
            switch(localrequest.getCode()){
                case 0:
                    BaseOutMode midebase = new BaseOutMode();
                    midebase.status = "SESSION_END";
                    midebase.sessionId = sessionId;
                    midebase.domain = domain;
                    // Only "cancel" sends a response, but any code-0 reply resets the session.
                    if(localrequest.getConfirm().equals("cancel")){
                        midebase.type = "ROUTE_CANCEL";
                        JSONObject jsonobject2 = new JSONObject();
                        putIfPresent(jsonobject2, "answer", PreferenceKeys.CANCELLED);
                        midebase.data = jsonobject2;
                        onResponse(midebase.toString(), domain, sessionId);
                    }
                    reset();
                    break;

                case 2:
                    BaseOutMode outMode = new BaseOutMode();
                    outMode.status = "SESSION_SHOW";
                    outMode.domain = domain;
                    outMode.sessionId = sessionId;
                    // The select value must parse as an integer. It is 1-based, so select "1"
                    // picks candidates.get(0), and candidates must have been set by an earlier
                    // multiple-result reply.
                    int i = Integer.valueOf(localrequest.getSelect()).intValue();
                    if(i <= candidates.size()){
                        handleLocation((LocationInfo)candidates.get(i - 1));
                    }else{
                        outMode.status = "SESSION_END";
                        outMode.type = "TALK_SHOW";
                        String str = PreferenceKeys.SELECT_OUT_OF_RANGE;
                        JSONObject jsonobj = new JSONObject();
                        putIfPresent(jsonobj, "answer", str);
                        outMode.data = jsonobj;
                        onResponse(outMode.toString(), domain, sessionId);
                    }
                    break;
            }
        }
    }

    /**
     * Must be set before each map request, since reset clears it and handle calls it without a
     * null check.
     */
    public void setLocator(LocationProvider provider){
        locator = provider;
    }

    public void setPoiSearcher(WeatherProvider searcher){
        poiSearcher = searcher;
    }

    /**
     * Besides clearing candidates, this cancels and drops the locator, refreshes and drops the
     * searcher, and replaces both listeners with new ones.
     */
    @Override
    public void reset(){
        super.reset();
        if(candidates != null){
            candidates.clear();
            candidates = null;
        }
        if(locator != null){
            locator.cancel();
            locator = null;
        }
        if(poiSearcher != null){
            poiSearcher.refresh();
            poiSearcher = null;
        }
        locationListener = new RouteLocationListener(this);
        poiListener = new RoutePoiListener(this);
    }
}
