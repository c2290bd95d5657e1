/*
 * Turns protocol JSON into per-domain request objects and routes them to one live session at a
 * time, creating, reusing or replacing that session as each request arrives. loadDomainConfig must
 * run first: it fills the online, offline and UI-handled key lists that every support check and
 * the capability map read. handleProtocol records each input and, in independent mode, rewrites it
 * toward the service given by setCurrentService. It then builds requests through parseModes and
 * createMode and hands one of them, or a choice among several, to dispatchMode. dispatchMode feeds
 * the current session, builds a new one through createSession, or diverts the request to a UI
 * protocol session.
 */
package cn.gardario.proguard;

import cn.gardario.common.JsonTool;
import cn.gardario.common.util.LogUtil;
import cn.gardario.preference.PreferenceKeys;
import cn.gardario.vui.service.ActionProvider;
import cn.gardario.vui.service.ContactProvider;
import cn.gardario.vui.service.DialogProvider;
import cn.gardario.vui.service.LocationProvider;
import cn.gardario.vui.service.MemoIdProvider;
import cn.gardario.vui.service.ReminderProvider;
import cn.gardario.vui.service.SearchProvider;
import cn.gardario.vui.service.WeatherProvider;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a single currentSession at a time. Every session built here gets sessionCallback as its
 * listener, so session events come back through a SessionCallback bound to this instance.
 */
public class SessionCenter {
    /**
     * Provider references stored by the setters and copied into new sessions by createSession. A
     * provider that was never set is passed on as null.
     */
    private ActionProvider stockCallback;
    private ReminderProvider musicCallback;
    private WeatherProvider searchCallback;
    private LocationProvider locationCallback;
    private DialogProvider weatherCallback;
    private MemoIdProvider replyCallback;
    /**
     * Compared with the incoming service by convertProtocol. Nothing else here reads it, and
     * convertProtocol runs only while independentSession is true.
     */
    private String currentService;
    /**
     * When true, handleProtocol runs convertProtocol first, every new session is marked consumed,
     * and a back key swaps in FallbackSession(5).
     */
    private boolean independentSession;
    /**
     * Append-only histories. recordProtocol adds every raw protocol string, null included, before
     * any conversion. recordInput adds values passed in by other classes in this package.
     */
    private ArrayList protocolHistory = new ArrayList();
    private ArrayList inputHistory = new ArrayList();
    /**
     * The single active session. It is null until the first dispatch, and null again after
     * handleProtocol finds no supported request among several.
     */
    BaseSession currentSession = null;
    /**
     * Each key is either a service alone or "service,code". loadDomainConfig fills all three
     * lists. isSupported reads the first two; isUiHandled and the uiprotocal checks in
     * dispatchMode read the third.
     */
    private ArrayList onlineDomains = new ArrayList();
    private ArrayList offlineDomains = new ArrayList();
    private ArrayList uiHandleDomains = new ArrayList();
    /**
     * Keys are contact, location, application, weather, stock and memo, each mapped to Integer 1
     * or 0 by updateCapabilityMap.
     */
    private HashMap capabilityMap = new HashMap();
    ProtocolListener2 sessionListener = null;
    private ContactProvider contactCallback = null;
    private SearchProvider appCallback = null;
    /**
     * Passed as the listener to every session this class creates, so their callbacks reach this
     * instance.
     */
    private SessionCallback2 sessionCallback = new SessionCallback(this);

    public SessionCenter(ProtocolListener2 paramSessionListener) {
        // Runs before anything else because updateCapabilityMap and handleProtocol read the static
        // domain keys and multiDomainMode from PreferenceKeys.
        PreferenceKeys.init();
        this.sessionListener = paramSessionListener;
    }

    /**
     * Maps one protocol element to a request object. The parameters follow the call in parseModes:
     * domain receives the element's "service" value and service receives its "code" value. A null
     * or empty domain returns null. A supported domain with no branch here also returns null, so
     * parseModes drops it; DOMAIN_SERVER_ERROR, which loadDomainConfig always marks supported, is
     * one such domain.
     */
    private SessionRequest createMode(String domain, String service, JSONObject json, boolean hasNetwork) {
        SessionRequest localObject = null;
        LogUtil.i("SessionCenter", "getMode ------------------ :");
        if ((domain == null) || (domain.equals("")))
            return null;
        LogUtil.i("SessionCenter", "getMode domain :" + domain + "  json:" + json.toString() + " mIndependentSessionFlag " + this.independentSession);
        // An unsupported domain still yields a request: whatever fails isSupported becomes a
        // TvSettingRequest. Example: with no config loaded every list is empty, so every non-empty
        // domain ends up as a TvSettingRequest.
        if (isSupported(domain, service, hasNetwork)) {
            if ("cn.gardario.alarm".equals(domain)) {
                localObject = new AlarmRequest();
            } else if ("cn.gardario.appmgr".equals(domain)) {
                localObject = new AppRequest();
            } else if ("cn.gardario.weather".equals(domain)) {
                localObject = new WeatherInfo();
            } else if ("cn.gardario.call".equals(domain)) {
                localObject = new ContactRequest();
            } else if ("cn.gardario.contact".equals(domain)) {
                // The contact domain splits on code. CONTACT_SEND builds a ContactMode; any other
                // code, including an empty one, builds a ContactEvent.
                if ("CONTACT_SEND".equals(service))
                    localObject = new ContactMode();
                else {
                    localObject = new ContactEvent();
                }
            } else if ("cn.gardario.cookbook".equals(domain)) {
                localObject = new CookbookRequest();
            } else if ("cn.gardario.localsearch".equals(domain)) {
                localObject = new PlaceSearchRequest();
            } else if ("cn.gardario.flight".equals(domain)) {
                // Flight and train share TripRequest and differ only in the type string given to
                // its constructor.
                localObject = new TripRequest("FLIGHT");
            } else if ("cn.gardario.train".equals(domain)) {
                localObject = new TripRequest("TRAIN");
            } else if (("cn.gardario.video".equals(domain)) || ("cn.gardario.movie".equals(domain))) {
                localObject = new VideoRequest();
            } else if ("cn.gardario.music".equals(domain)) {
                localObject = new MusicResult();
            } else if ("cn.gardario.note".equals(domain)) {
                localObject = new ReminderResult();
            } else if (("cn.gardario.news".equals(domain)) || ("cn.gardario.novel".equals(domain))) {
                localObject = new NewsRequest();
            } else if ("cn.gardario.reminder".equals(domain)) {
                localObject = new ReminderRequest();
            } else if ("cn.gardario.sms".equals(domain)) {
                localObject = new SmsRequest();
            } else if ("cn.gardario.map".equals(domain)) {
                // Map requests need code POSITION or ROUTE. Any other code leaves the result null,
                // so the element is dropped.
                if ("POSITION".equals(service))
                    localObject = new PositionRequest();
                else if ("ROUTE".equals(service))
                    localObject = new RouteRequest();
            } else if ("cn.gardario.stock".equals(domain)) {
                localObject = new StockResult();
            } else if ("cn.gardario.translation".equals(domain)) {
                localObject = new TranslationRequest();
            } else if ("cn.gardario.microblog".equals(domain)) {
                localObject = new WeiboEvent();
            } else if ("cn.gardario.hotline".equals(domain)) {
                localObject = new HotlineRequest();
            } else if ("cn.gardario.tv".equals(domain)) {
                localObject = new TvRequest();
            } else if ("cn.gardario.websearch".equals(domain)) {
                localObject = new WebSearchRequest();
            } else if ("cn.gardario.website".equals(domain)) {
                localObject = new WebsiteRequest();
            } else if (("cn.gardario.calculator".equals(domain)) || ("cn.gardario.calendar".equals(domain))) {
                localObject = new CalculatorRequest();
            } else if ("cn.gardario.imax".equals(domain)) {
                localObject = new ResultMessage();
            } else if ("cn.gardario.setting".equals(domain)) {
                localObject = new SettingRequest();
            } else if ("cn.gardario.chat".equals(domain)) {
                // Four domains share ChatRequest with different constructor arguments: chat 1,
                // cn.gardario.error 0, DOMAIN_ERROR 2, DOMAIN_FULLVOICE 4.
                localObject = new ChatRequest(1);
            } else if ("cn.gardario.error".equals(domain)) {
                localObject = new ChatRequest(0);
            } else if ("DOMAIN_ERROR".equals(domain)) {
                localObject = new ChatRequest(2);
            } else if ("DOMAIN_RECOGNIZER".equals(domain)) {
                localObject = new RecognizerRequest();
            } else if ("DOMAIN_LOCAL".equals(domain)) {
                localObject = new LocalRequest();
            } else if ("DOMAIN_KEY".equals(domain)) {
                localObject = new BackEvent();
            } else if ("DOMAIN_HAND_INPUT_CONTENT".equals(domain)) {
                localObject = new HandInputEvent();
            } else if ("cn.gardario.setting.tv".equals(domain)) {
                localObject = new ChannelMessage();
            } else if ("cn.gardario.shopping".equals(domain)) {
                localObject = new ShopRequest();
            } else if ("cn.gardario.hotel".equals(domain)) {
                localObject = new HotelEvent();
            } else if ("cn.gardario.help".equals(domain)) {
                localObject = new HelpEvent();
            } else if ("cn.gardario.broadcast".equals(domain)) {
                localObject = new BroadcastRequest();
            } else if("DOMAIN_FULLVOICE".equals(domain)) {
                localObject = new ChatRequest(4);
            }
        } else {
            localObject = new TvSettingRequest();
        }
        if (localObject != null) {
            // handle fills the new request from the same JSON element. It runs only when an object
            // was built, so a null result skips it.
            localObject.handle(json);
        }
        return localObject;
    }

    /**
     * Builds the session that will own a request's domain and copies in the providers that domain
     * needs. type comes from the request; only 0 and 1 reach the domain branches, and any other
     * type, or a key that isSupported rejects, gives an UnsupportSession. Domains with no branch
     * below fall to FallbackSession(0); DOMAIN_RECOGNIZER, DOMAIN_LOCAL, DOMAIN_KEY and
     * DOMAIN_HAND_INPUT_CONTENT are among them.
     */
    private BaseSession createSession(int type, String domain, String service, boolean hasNetwork) {
        BaseSession localBaseSession = null;
        LogUtil.i("SessionCenter", "createSession..." + domain);
        if ((!isSupported(domain, service, hasNetwork)) || ((type != 0) && (type != 1))) {
            localBaseSession = new UnsupportSession(type);
            localBaseSession.setConsumed(this.independentSession);
            return localBaseSession;
        }
        if ("cn.gardario.alarm".equals(domain)) {
            LogUtil.i("SessionCenter", " start AlarmSession...");
            localBaseSession = new AlarmSession();
        } else if ("cn.gardario.appmgr".equals(domain)) {
            // setExclusive receives isUiHandled for the exact key. Example: appmgr with an empty
            // code is exclusive only if the bare key "cn.gardario.appmgr" was loaded with
            // ui_handle 1.
            localBaseSession = new AppSession();
            ((AppSession) localBaseSession).setAppManager(this.appCallback);
            ((AppSession) localBaseSession).setExclusive(isUiHandled(domain, service));
        } else if ("cn.gardario.weather".equals(domain)) {
            localBaseSession = new WeatherSession();
            ((WeatherSession) localBaseSession).setLocationOperator(this.locationCallback);
            ((WeatherSession) localBaseSession).setWeatherOperator(this.weatherCallback);
            ((WeatherSession) localBaseSession).setExclusive(isUiHandled(domain, service));
        } else if ("cn.gardario.call".equals(domain)) {
            localBaseSession = new VoiceContactSession();
            ((VoiceContactSession) localBaseSession).setContactOperate(this.contactCallback);
        } else if ("cn.gardario.contact".equals(domain)) {
            if ("CONTACT_SEND".equals(service)) {
                // Contact sending reuses MessageSession, the same class the sms domain gets. Other
                // contact codes get a ContactSession wired with both the contact provider and the
                // app provider.
                localBaseSession = new MessageSession();
                ((MessageSession) localBaseSession).setContactOperate(this.contactCallback);
            } else {
                localBaseSession = new ContactSession();
                ((ContactSession) localBaseSession).setContactProvider(this.contactCallback);
                ((ContactSession) localBaseSession).setAppSearcher(this.appCallback);
            }
        } else if ("cn.gardario.localsearch".equals(domain)) {
            localBaseSession = new PlaceSearchSession();
            ((PlaceSearchSession) localBaseSession).setLocator(this.locationCallback);
            ((PlaceSearchSession) localBaseSession).setPoiSearcher(this.searchCallback);
        } else if (("cn.gardario.train".equals(domain)) || ("cn.gardario.flight".equals(domain))) {
            // Train and flight both get a TrainSession wired with the location provider.
            localBaseSession = new TrainSession();
            ((TrainSession) localBaseSession).setListener(this.locationCallback);
            localBaseSession.setExclusive(isUiHandled(domain, service));
        } else  if ("cn.gardario.music".equals(domain)) {
            localBaseSession = new MusicSession();
            ((MusicSession) localBaseSession).setSearcher(this.musicCallback);
            ((MusicSession) localBaseSession).setExclusive(isUiHandled(domain, service));
        } else if ("cn.gardario.note".equals(domain)) {
            localBaseSession = new ReminderSession();
            localBaseSession.setMemoCallback(this.replyCallback);
        } else if ("cn.gardario.map".equals(domain)) {
            if ("POSITION".equals(service)) {
                localBaseSession = new PositionSession();
                ((PositionSession) localBaseSession).setLocator(this.locationCallback);
                ((PositionSession) localBaseSession).setExclusive(isUiHandled(domain, service));
            } else if ("ROUTE".equals(service)) {
                localBaseSession = new RouteSession();
                ((RouteSession) localBaseSession).setLocator(this.locationCallback);
                ((RouteSession) localBaseSession).setPoiSearcher(this.searchCallback);
                ((RouteSession) localBaseSession).setExclusive(isUiHandled(domain, service));
            }
        } else if ("cn.gardario.sms".equals(domain)) {
            localBaseSession = new MessageSession();
            ((MessageSession) localBaseSession).setContactOperate(this.contactCallback);
        } else if ("cn.gardario.reminder".equals(domain)) {
            localBaseSession = new ReminderSession2();
            localBaseSession.setMemoCallback(this.replyCallback);
        } else if ("cn.gardario.stock".equals(domain)) {
            localBaseSession = new StockSession();
            ((StockSession) localBaseSession).setCallback(this.stockCallback);
        } else if ("cn.gardario.translation".equals(domain)) {
            localBaseSession = new TranslationSession();
        } else if ("cn.gardario.microblog".equals(domain)) {
            localBaseSession = new WeiboSessionHandler();
        } else if ("cn.gardario.hotline".equals(domain)) {
            localBaseSession = new HotlineSession();
            ((HotlineSession) localBaseSession).setContactProvider(this.contactCallback);
        } else if ("cn.gardario.tv".equals(domain)) {
            localBaseSession = new TvSession();
            ((TvSession) localBaseSession).setExclusive(isUiHandled(domain, service));
        } else if (("cn.gardario.news".equals(domain)) || ("cn.gardario.novel".equals(domain)) || ("cn.gardario.cookbook".equals(domain)) || ("cn.gardario.websearch".equals(domain)) || ("cn.gardario.website".equals(domain)) || ("cn.gardario.video".equals(domain)) || ("cn.gardario.movie".equals(domain))) {
            // Seven content domains share WebSession and differ only in whether their key is
            // UI-handled.
            localBaseSession = new WebSession();
            ((WebSession) localBaseSession).setExclusive(isUiHandled(domain, service));
        } else if ("cn.gardario.calculator".equals(domain)) {
            // The FallbackSession argument is chosen by domain: calculator 9, chat 10, calendar
            // 11, cn.gardario.error 13, DOMAIN_ERROR 1, DOMAIN_FULLVOICE 14, and anything
            // unmatched 0.
            localBaseSession = new FallbackSession(9);
        } else if ("cn.gardario.chat".equals(domain)) {
            localBaseSession = new FallbackSession(10);
        } else if ("cn.gardario.calendar".equals(domain)) {
            localBaseSession = new FallbackSession(11);
        } else if ("cn.gardario.imax".equals(domain)) {
            localBaseSession = new ImaxSessionHandler();
        } else if ("cn.gardario.setting".equals(domain)) {
            localBaseSession = new SettingSession();
        } else if ("cn.gardario.error".equals(domain)) {
            localBaseSession = new FallbackSession(13);
        } else if ("DOMAIN_ERROR".equals(domain)) {
            localBaseSession = new FallbackSession(1);
        } else if ("cn.gardario.setting.tv".equals(domain)) {
            localBaseSession = new ChannelSwitchSession();
        } else if ("cn.gardario.shopping".equals(domain)) {
            localBaseSession = new ShoppingSession();
        } else if ("cn.gardario.hotel".equals(domain)) {
            localBaseSession = new HotelSession();
        } else if ("cn.gardario.help".equals(domain)) {
            localBaseSession = new HelpSession();
        } else if ("DOMAIN_FULLVOICE".equals(domain)) {
            localBaseSession = new FallbackSession(14);
        }  else if ("cn.gardario.broadcast".equals(domain)) {
            localBaseSession = new BroadcastSession();
        }
       else {
            localBaseSession = new FallbackSession(0);
        }
        // Every returned session, supported or not, copies the independentSession flag as it
        // stands at creation. Changing the flag later does not touch sessions that already exist.
        localBaseSession.setConsumed(this.independentSession);
        return localBaseSession;
    }

    /**
     * Builds a single error object (not an array) with rc "1002" and service
     * "cn.gardario.error", keeping the original service, code and text for the receiver. The
     * general text is a fixed user-facing message. If a put fails, the object is returned with the
     * fields added so far.
     */
    private String buildErrorProtocol(String originService, String originCode, String originText) {
        JSONObject localJSONObject1 = new JSONObject();
        try {
            localJSONObject1.put("rc", "1002");
            localJSONObject1.put("service", "cn.gardario.error");
            localJSONObject1.put("origin_service", originService);
            localJSONObject1.put("origin_code", originCode);
            localJSONObject1.put("origin_text", originText);
            JSONObject localJSONObject2 = new JSONObject();
            localJSONObject2.put("type", "T");
            localJSONObject2.put("text", "场景不符合当前设置，建议重新设置场景");
            localJSONObject1.put("general", localJSONObject2);
            localJSONObject1.put("history", "cn.gardario.error");
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        return localJSONObject1.toString();
    }

    /**
     * Rewrites a protocol object in place and returns the same object. An existing code is
     * replaced with paramString, and semantic.intent.contacts is replaced with flat name and
     * number fields taken from the first contact. If semantic or intent is missing, only the code
     * step is applied.
     */
    private JSONObject normalizeSemantic(JSONObject paramJSONObject, String paramString) {
        if (paramJSONObject == null)
            return null;
        // The code is replaced only when it was already present; it is never added.
        if (paramJSONObject.has("code")) {
            paramJSONObject.remove("code");
            putJson(paramJSONObject, "code", paramString);
        }
        JSONObject localJSONObject1 = JsonTool.getJSONObject(paramJSONObject, "semantic");
        if (localJSONObject1 == null)
            return paramJSONObject;
        JSONObject localJSONObject2 = JsonTool.getJSONObject(localJSONObject1, "intent");
        if (localJSONObject2 == null)
            return paramJSONObject;
        JSONArray localJSONArray = JsonTool.getJsonArray(localJSONObject2, "contacts");
        String str1;
        String str2;
        if (localJSONArray != null) {
            str2 = null;
            str1 = null;
            try {
                // Only the first contact is read. An empty array makes get(0) throw, which leaves
                // both name and number null.
                JSONObject localJSONObject3 = (JSONObject) localJSONArray.get(0);
                str2 = JsonTool.getJsonValue(localJSONObject3, "name");
                str1 = JsonTool.getJsonValue(localJSONObject3, "numbers");
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        } else {
            str1 = null;
            str2 = null;
        }
        // only the first of the comma-separated numbers is kept
        String str3 = str1 != null ? str1.split(",")[0] : null;
        // Example: contacts [{"name":"N","numbers":"1,2"}] becomes name "N" and number "1".
        // org.json's put removes a key when the value is null, so a failed read leaves neither
        // field in the intent.
        if (localJSONObject2.has("contacts")) {
            localJSONObject2.remove("contacts");
            putJson(localJSONObject2, "name", str2);
            putJson(localJSONObject2, "number", str3);
        }
        return paramJSONObject;
    }

    /**
     * errorCode is only logged. The request goes to a fresh UiProtocolSession wired to
     * sessionCallback; when it finishes, currentSession ends too.
     */
    private void outputUIProtocol(SessionRequest request, int errorCode) {
        LogUtil.i("SessionCenter", "outputUIProtocal ..." + errorCode);
        // The UI session exists only inside this call and is never stored in currentSession, so
        // the session that was current stays in place.
        UiProtocolSession uiProtocolSession = new UiProtocolSession();
        uiProtocolSession.setCallback(this.sessionCallback);
        uiProtocolSession.handle(request);
    }

    /**
     * Prints and swallows a JSONException, so callers cannot tell that a put failed; the object
     * keeps its previous state.
     */
    private void putJson(JSONObject json, String key, Object localObject) {
        try {
            json.put(key, localObject);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }

    /**
     * Routes one request. DOMAIN_RECOGNIZER, DOMAIN_KEY and DOMAIN_ERROR always return inside
     * their own branches. DOMAIN_LOCAL falls through to the general routing when a non-recognizer
     * session is live. Any other domain either goes to the live session or gets a new session from
     * createSession. The method returns false only at its end; handleProtocol stops on either
     * result.
     */
    private boolean dispatchMode(SessionRequest request, boolean hasNetwork) {
        if (this.currentSession != null) {
            String str = this.currentSession.getDomain();
            // These five session kinds are reset by any incoming request except DOMAIN_LOCAL, even
            // when the same session then receives that request. The match uses the name returned
            // by getDomain.
            if (("PlaceSearchSession".equals(str)) || ("PositionSession".equals(str)) || ("MusicSession".equals(str)) || ("StockSession".equals(str)) || ("WeatherSession".equals(str)))
                if (!"DOMAIN_LOCAL".equals(request.domain)) {
                    this.currentSession.reset();
                }
        }
        // With a live session, a recognizer request is handed over only if the session accepts it;
        // otherwise it is dropped. With no session, a new DomainRecognizerHandler becomes current.
        if ("DOMAIN_RECOGNIZER".equals(request.domain)) {
            System.out.println("DOMAIN_RECOGNIZER:" + request.toString());
            if (this.currentSession != null) {
                if (this.currentSession.accepts(request)) {
                    System.out.println("mCurrentSession domain" + this.currentSession.getDomain());
                    this.currentSession.handle(request);
                }
                return true;
            }

            if (this.currentSession == null) {
                this.currentSession = new DomainRecognizerHandler();
                this.currentSession.setListener(this.sessionCallback);
                this.currentSession.handle(request);
                return true;
            }
        } else if ("DOMAIN_KEY".equals(request.domain)) {
            // createMode builds a BackEvent for a supported DOMAIN_KEY. Only the "back" key does
            // anything: it resets the live session and, in independent mode, replaces it with
            // FallbackSession(5). Other keys, or a back key with no session, change nothing.
            BackEvent keyMode = (BackEvent) request;
            if (this.currentSession != null && "back".equals(keyMode.getKey())) {
                this.currentSession.reset();
                if (independentSession) {
                    this.currentSession = new FallbackSession(5);
                    this.currentSession.setListener(this.sessionCallback);
                    this.currentSession.handle(request);
                    return true;
                }
            }
            return true;
        } else if ("DOMAIN_LOCAL".equals(request.domain)) {
            LocalRequest localReq = (LocalRequest) request;
            if (localReq.getStatus() == 0) {
                // Status 0 with command cancel replaces any live session with FallbackSession(3),
                // without resetting the old session.
                if (localReq.getCommand().equals("cancel")) {
                    this.currentSession = new FallbackSession(3);
                    this.currentSession.setListener(this.sessionCallback);
                    this.currentSession.handle(request);
                    return true;
                }
                // Other status-0 commands start a session here only when no session is live or the
                // live one is the recognizer handler. Otherwise the request falls through to the
                // general routing below.
                if (this.currentSession == null || this.currentSession instanceof DomainRecognizerHandler)
                {
                    // The exact key "cn.gardario.uiprotocal" must be present in uiHandleDomains
                    // (ui_handle 1 in the config) to divert to the UI protocol.
                    if (this.uiHandleDomains.contains("cn.gardario.uiprotocal")) {
                        outputUIProtocol(request, 1);
                        return true;
                    }
                    // The command picks the fallback variant: ok gives 4, send gives 6, and
                    // anything else gives 7.
                    if (localReq.getCommand().equals("ok")) {
                        this.currentSession = new FallbackSession(4);
                    } else if (localReq.getCommand().equals("send")) {
                        LogUtil.e("SessionCenter", "putProtocal DOMAIN_domian --SEND_TYPE");
                        this.currentSession = new FallbackSession(6);
                    } else {
                        LogUtil.i("SessionCenter", ".TalkSession local..");
                        this.currentSession = new FallbackSession(7);
                    }
                    this.currentSession.setListener(this.sessionCallback);
                    this.currentSession.handle(request);
                    return true;
                }
            } else {

                // A non-zero status follows the same rule, but without the UI protocol it always
                // uses FallbackSession(7).
                if (this.currentSession == null || this.currentSession instanceof DomainRecognizerHandler)
                {
                    if (this.uiHandleDomains.contains("cn.gardario.uiprotocal")) {
                        outputUIProtocol(request, 2);
                        return true;
                    }
                    this.currentSession = new FallbackSession(7);
                    this.currentSession.setListener(this.sessionCallback);
                    this.currentSession.handle(request);
                    return true;

                }
            }
        } else if ("DOMAIN_ERROR".equals(request.domain)) {
            // The old session is reset, which ends it.
            if (this.currentSession != null) {
                this.currentSession.reset();
            }
            // When the UI protocol is configured, currentSession keeps pointing at the session
            // that was just reset.
            if (this.uiHandleDomains.contains("cn.gardario.uiprotocal")) {
                outputUIProtocol(request, 1);
                return true;
            }
            this.currentSession = new FallbackSession(1);
            this.currentSession.setListener(this.sessionCallback);
            this.currentSession.handle(request);
            return true;
        }
        // If the live session reports the recognizer domain, it is cast to DomainRecognizerHandler
        // and its pending message is saved, so the session created below can receive that message
        // first.
        SessionRequest localRecognizerMode = null;
        if ((this.currentSession != null)) {
            if ("DOMAIN_RECOGNIZER".equals(this.currentSession.getDomain())) {
                localRecognizerMode = ((DomainRecognizerHandler) currentSession).getCurrentMessage();
            }
            // Requests of domain UNKNOWN, DOMAIN_LOCAL or DOMAIN_HAND_INPUT_CONTENT stay with the
            // live session when it accepts them. Any other domain bypasses the live session and
            // falls to createSession, which replaces it. Example: a live WeatherSession followed
            // by a music request leads to a new MusicSession.
            if(!("UNKNOWN".equals(request.domain)||("DOMAIN_LOCAL".equals(request.domain))||("DOMAIN_HAND_INPUT_CONTENT".equals(request.domain))))
            {
                LogUtil.e("SessionCenter", "the Session unknow domain");
            }
            else    if (this.currentSession.accepts(request)) {
                this.currentSession.handle(request);
                return true;
            }
            else{
                // A refused request goes to the UI protocol when that is configured. Otherwise it
                // also falls through, and a new session is created for its domain.
                LogUtil.e("SessionCenter", "the Session unsupport mode "+(currentSession==null)+"  "+currentSession.toString());
                if(uiHandleDomains.contains("cn.gardario.uiprotocal")){
                    outputUIProtocol(request, 3);
                    return true;
                }
            }

        }
        else {

            // && binds tighter than ||, so with no session UNKNOWN and DOMAIN_LOCAL always go to
            // the UI protocol. DOMAIN_HAND_INPUT_CONTENT goes there only when
            // "cn.gardario.uiprotocal" is UI-handled.
            if("UNKNOWN".equals(request.domain)||("DOMAIN_LOCAL".equals(request.domain))||("DOMAIN_HAND_INPUT_CONTENT".equals(request.domain)&&uiHandleDomains.contains("cn.gardario.uiprotocal"))){
                outputUIProtocol(request, 4);
                return true;
            }
        }
        System.out.println(request.domain + "--" + request.service + " ************  " + (this.currentSession == null));
        // The new session replaces the old one without a reset here. Only the five kinds checked
        // at the top of this method were reset before being dropped.
        this.currentSession = createSession(request.type, request.domain, request.service, hasNetwork);
        if (this.currentSession != null) {
            this.currentSession.setListener(this.sessionCallback);
            // The saved recognizer message is replayed first. If the new session refuses it and
            // the UI protocol is configured, that path takes over and the current request is not
            // handled here.
            if (localRecognizerMode != null) {
                if (this.currentSession.accepts(localRecognizerMode)) {
                    this.currentSession.handle(localRecognizerMode);
                } else {
                    if (this.uiHandleDomains.contains("cn.gardario.uiprotocal")) {
                        outputUIProtocol(request,5);
                        return true;
                    }
                }
            }
            // The request is handed over only if the new session accepts it. A refused request is
            // dropped, and the new session stays current.
            if ((this.currentSession != null) && (this.currentSession.accepts(request))) {
                this.currentSession.handle(request);
            }

        }
        // Reaching this line returns false even when the request was handled above.
        return  false;
    }

    /**
     * Key format matches loadDomainConfig. Example: domain "cn.gardario.map" with service
     * "ROUTE" looks up "cn.gardario.map,ROUTE"; a null or empty service looks up the bare
     * domain.
     */
    private boolean isUiHandled(String domain, String service) {
        String key = domain;
        if (service != null && !"".equals(service)) {
            key = domain + "," + service;
        }
        return this.uiHandleDomains.contains(key);
    }

    /**
     * Exact-key membership test in onlineDomains when hasNet is true, otherwise in offlineDomains.
     * A bare-domain entry does not cover "domain,code". Example: with hasNet false, domain
     * cn.gardario.map and service ROUTE, only "cn.gardario.map,ROUTE" in offlineDomains makes this
     * true.
     */
    private boolean isSupported(String domain, String service, boolean hasNet) {
        if (hasNet) {
            if (service != null && !"".equals(service)) {
                if (!this.onlineDomains.contains(domain + "," + service)) {
                    System.out.println("has net online can not recognize-------" + domain + "," + service);
                }
                return this.onlineDomains.contains(domain + "," + service);
            }

            if (!this.onlineDomains.contains(domain)) {
                System.out.println("has net online can not recognize-------" + domain);
            }
            return this.onlineDomains.contains(domain);
        }

        if (service != null && !"".equals(service)) {
            if (!this.offlineDomains.contains(domain + "," + service)) {
                System.out.println("no net offlinecan not recognize-------" + domain);
            }
            return this.offlineDomains.contains(domain + "," + service);
        }

        if (!this.offlineDomains.contains(domain)) {
            System.out.println("no net onlinecan not recognize-------" + domain);
        }
        return this.offlineDomains.contains(domain);
    }

    /**
     * Builds one request per array element. Elements for which createMode returns null are
     * skipped, so the list may be shorter than the array or empty. hasNetwork is the network
     * flag passed to isSupported.
     */
    private ArrayList parseModes(String protocol, boolean hasNetwork) {
        LogUtil.d("SessionCenter", "getMode:protocol " + protocol + ",hasNetWork " + hasNetwork);
        JSONArray localJSONArray = JsonTool.parseToJSONOArray(protocol);
        LogUtil.i("SessionCenter", String.valueOf(localJSONArray));
        ArrayList localArrayList = new ArrayList();
        if ((localJSONArray != null) && (localJSONArray.length() > 0)) {
            for (int i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = JsonTool.getJSONObject(localJSONArray, i);
                // The element's service value becomes createMode's domain and its code value
                // becomes service, both defaulting to empty. An element without a service
                // therefore yields null and is skipped.
                SessionRequest localMode = createMode(JsonTool.getJsonValue(localJSONObject, "service", ""), JsonTool.getJsonValue(localJSONObject, "code", ""), localJSONObject, hasNetwork);
                if (localMode != null) {
                    localArrayList.add(localMode);
                }
            }
        }
        return localArrayList;
    }

    /**
     * Called before the null check and before conversion, so the history holds raw inputs,
     * including null.
     */
    private void recordProtocol(String value) {
        this.protocolHistory.add(value);
    }

    final void recordInput(String value) {
        this.inputHistory.add(value);
    }

    /**
     * In independent mode, reshapes a protocol so it fits the service set by setCurrentService,
     * looking only at the first array element. It returns null when the text has no elements or
     * does not parse as an array, and handleProtocol then stops. Control domains, and a service
     * equal to currentService, return the input unchanged with all its elements. Every rewritten
     * or error result is a single JSON object string holding only the first element.
     */
    private String convertProtocol(String value) {
        ArrayList localArrayList = new ArrayList();
        JSONArray localJSONArray = JsonTool.parseToJSONOArray(value);
        JSONObject json = null;
        for (int i = 0; (localJSONArray != null) && (i < localJSONArray.length()); i++) {
            try {
                localArrayList.add((JSONObject) localJSONArray.get(i));
            } catch (JSONException localJSONException) {
                localJSONException.printStackTrace();
            }
        }

        if (localArrayList.size() > 0) {
            json = (JSONObject) localArrayList.get(0);
        }

        if (json == null) {
            return null;
        }


        String str1 = JsonTool.getJsonValue(json, "service", "");
        String str2 = JsonTool.getJsonValue(json, "code", "");
        String str3 = JsonTool.getJsonValue(json, "text", "");
        LogUtil.i("SessionCenter", "the orgin service is " + str1 + " " + this.currentService);

        if ((str1.equals("DOMAIN_KEY")) || (str1.equals("DOMAIN_LOCAL")) || (str1.equals("DOMAIN_RECOGNIZER")) || (str1.equals("DOMAIN_ERROR")) || (str1.equals("DOMAIN_SERVER_ERROR")) || (str1.equals("DOMAIN_HAND_INPUT_CONTENT")) || (str1.equals("cn.gardario.error")))
            return value;

        // A differing service is first overwritten with currentService. The rules below then
        // return either the first element rewritten or an error protocol built from the original
        // service, code and text.
        if (!str1.equals(this.currentService)) {
            if (json.has("service")) {
                json.remove("service");
                putJson(json, "service", this.currentService);
            }
            // Call accepts sms and contact results by recoding them to CALL, and hotline results
            // through normalizeSemantic. Example: with currentService cn.gardario.call, a
            // cn.gardario.sms element with code SMS_SEND comes back with service cn.gardario.call
            // and code CALL. Any other service becomes an error protocol.
            if ("cn.gardario.call".equals(this.currentService)) {
                if (("cn.gardario.sms".equals(str1)) || ("cn.gardario.contact".equals(str1))) {
                    if (json.has("code")) {
                        json.remove("code");
                        putJson(json, "code", "CALL");
                    }
                    return json.toString();
                }
                if ("cn.gardario.hotline".equals(str1)) {
                    return normalizeSemantic(json, "CALL").toString();
                }
                return buildErrorProtocol(str1, str2, str3);
            }

            // Mirrors the call rule with code SMS_SEND, accepting call and contact results.
            if ("cn.gardario.sms".equals(this.currentService)) {
                if (("cn.gardario.call".equals(str1)) || ("cn.gardario.contact".equals(str1))) {
                    if (json.has("code")) {
                        json.remove("code");
                        putJson(json, "code", "SMS_SEND");
                    }
                    LogUtil.e("SessionCenter", "-output--" + json.toString());
                    return json.toString();
                }
                if ("cn.gardario.hotline".equals(str1)) {
                    return normalizeSemantic(json, "SMS_SEND").toString();
                }
                LogUtil.e("SessionCenter", "-output--erro----------");
                return buildErrorProtocol(str1, str2, str3);
            }

            // Mirrors the same rule with code CONTACT_SEARCH, accepting call and sms results.
            if ("cn.gardario.contact".equals(this.currentService)) {
                if (("cn.gardario.call".equals(str1)) || ("cn.gardario.sms".equals(str1))) {
                    if (json.has("code")) {
                        json.remove("code");
                        putJson(json, "code", "CONTACT_SEARCH");

                    }
                    return json.toString();
                }

                if ("cn.gardario.hotline".equals(str1)) {
                    return normalizeSemantic(json, "CONTACT_SEARCH").toString();
                }

                return buildErrorProtocol(str1, str2, str3);
            }


            // When both the current service and the element belong to the two web services, the
            // original string is returned, so the service rewrite made above is not in it.
            if (("cn.gardario.websearch".equals(this.currentService)) || ("cn.gardario.website".equals(this.currentService))) {
                if (("cn.gardario.websearch".equals(str1)) || ("cn.gardario.website".equals(str1))) {
                    return value;
                }
                // appmgr and video results are accepted only with a non-empty semantic.intent.url.
                // A missing semantic, a missing intent or an empty url gives an error protocol.
                if (("cn.gardario.appmgr".equals(str1)) || ("cn.gardario.video".equals(str1))) {
                    JSONObject localJSONObject3 = JsonTool.getJSONObject(json, "semantic");
                    if (localJSONObject3 != null) {
                        JSONObject localJSONObject4 = JsonTool.getJSONObject(localJSONObject3, "intent");
                        if (localJSONObject4 != null) {
                            String str5 = JsonTool.getJsonValue(localJSONObject4, "url");
                            if ((str5 == null) || ("".equals(str5))) {
                                return buildErrorProtocol(str1, str2, str3);
                            }
                            // The service written here replaces the currentService set above.
                            // appmgr becomes a website open, and video becomes an explicit web
                            // search; each code is changed only if present.
                            if ("cn.gardario.appmgr".equals(str1)) {
                                if (json.has("service"))
                                    putJson(json, "service", "cn.gardario.website");
                                if (json.has("code")) {
                                    putJson(json, "code", "WEBSITE_OPEN");
                                }
                            } else if ("cn.gardario.video".equals(str1)) {
                                if (json.has("service"))
                                    putJson(json, "service", "cn.gardario.websearch");
                                if (json.has("code")) {
                                    putJson(json, "code", "EXPLICIT_SEARCH");
                                }
                            }
                            return json.toString();
                        }
                        return buildErrorProtocol(str1, str2, str3);
                    }
                    return buildErrorProtocol(str1, str2, str3);
                }
                return buildErrorProtocol(str1, str2, str3);
            }
            // Any other currentService, null included, rejects every service that differs from it.
            return buildErrorProtocol(str1, str2, str3);
        }
        // The block above always returns, so only a service equal to currentService gets here, and
        // the input string passes through unchanged.
        if (!str1.equals(this.currentService)) {
            return buildErrorProtocol(str1, str2, str3);
        }
        return value;
    }

    public void reset() {
    }

    /**
     * The setters only store the provider. Sessions built earlier keep whichever provider they
     * were given.
     */
    public void setAppCallback(SearchProvider paramAppCallback) {
        this.appCallback = paramAppCallback;
    }

    public void setContactCallback(ContactProvider paramContactCallback) {
        this.contactCallback = paramContactCallback;
    }

    public void setLocationCallback(LocationProvider paramLocationCallback) {
        this.locationCallback = paramLocationCallback;
    }

    public void setReplyCallback(MemoIdProvider paramMemoIdProvider) {
        this.replyCallback = paramMemoIdProvider;
    }

    public void setMusicCallback(ReminderProvider musicCallback) {
        this.musicCallback = musicCallback;
    }

    public void setSearchCallback(WeatherProvider searchCallback) {
        this.searchCallback = searchCallback;
    }

    public void setStockCallback(ActionProvider stockCallback) {
        this.stockCallback = stockCallback;
    }

    public void setWeatherCallback(DialogProvider weatherCallback) {
        this.weatherCallback = weatherCallback;
    }

    /**
     * Reads a JSON array of entries with service, code, online, offline and ui_handle, and adds
     * each entry's key to the matching lists. A null stream leaves everything untouched, the
     * capability map included. The lists are only ever added to, so loading twice duplicates keys,
     * which contains-based checks ignore.
     */
    public void loadDomainConfig(InputStream configStream) {
        if (configStream != null) {
            StringBuilder localStringBuilder = new StringBuilder();
            try {

                // Lines are joined without separators. After an IO error, whatever text was
                // already read is still parsed. The reader is closed only when reading completes.
                InputStreamReader localInputStreamReader = new InputStreamReader(configStream, "utf-8");
                BufferedReader localBufferedReader = new BufferedReader(localInputStreamReader);

                String s;
                while ((s = localBufferedReader.readLine()) != null) {
                    localStringBuilder.append(s);
                }
                localInputStreamReader.close();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Seven control domains are appended to every loaded config as supported both online
            // and offline but not UI-handled. createMode therefore accepts them whatever the file
            // contains.
            JSONObject mode1 = JsonTool.parseToJSONObject("{\"service\":\"DOMAIN_LOCAL\", \"code\":\"\", \"online\":1, \"offline\":1}");
            JSONObject mode2 = JsonTool.parseToJSONObject("{\"service\":\"DOMAIN_RECOGNIZER\", \"code\":\"\", \"online\":1, \"offline\":1}");
            JSONObject mode3 = JsonTool.parseToJSONObject("{\"service\":\"DOMAIN_ERROR\", \"code\":\"\", \"online\":1, \"offline\":1}");
            JSONObject mode4 = JsonTool.parseToJSONObject("{\"service\":\"DOMAIN_SERVER_ERROR\", \"code\":\"\", \"online\":1, \"offline\":1}");
            JSONObject mode5 = JsonTool.parseToJSONObject("{\"service\":\"DOMAIN_KEY\", \"code\":\"\", \"online\":1, \"offline\":1}");
            JSONObject mode6 = JsonTool.parseToJSONObject("{\"service\":\"DOMAIN_HAND_INPUT_CONTENT\", \"code\":\"\", \"online\":1, \"offline\":1}");
            JSONObject mode7 = JsonTool.parseToJSONObject("{\"service\":\"DOMAIN_FULLVOICE\", \"code\":\"\", \"online\":1, \"offline\":1}");
            JSONArray localJSONArray = JsonTool.parseToJSONOArray(localStringBuilder.toString());
            localJSONArray.put(mode1);
            localJSONArray.put(mode2);
            localJSONArray.put(mode3);
            localJSONArray.put(mode4);
            localJSONArray.put(mode5);
            localJSONArray.put(mode6);
            localJSONArray.put(mode7);

            for (int i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = JsonTool.getJSONObject(localJSONArray, i);
                String str1 = JsonTool.getJsonValue(localJSONObject, "service");
                String str2 = JsonTool.getJsonValue(localJSONObject, "code");
                // A missing online, offline or ui_handle field reads as 0, and only the value 1
                // adds the key.
                int j = JsonTool.getJsonValue(localJSONObject, "online", 0);
                int k = JsonTool.getJsonValue(localJSONObject, "offline", 0);
                int i1 = JsonTool.getJsonValue(localJSONObject, "ui_handle", 0);
                StringBuilder localStringBuilder2 = new StringBuilder();
                localStringBuilder2.append(str1);
                String str3;
                // Example: {"service":"cn.gardario.map","code":"ROUTE","online":1} adds
                // "cn.gardario.map,ROUTE" to onlineDomains. Any flag value other than 1 is
                // ignored.
                if ((str2 != null) && (!"".equals(str2))) {
                    localStringBuilder2.append(",").append(str2);
                }
                str3 = localStringBuilder2.toString();
                if (j == 1) {
                    this.onlineDomains.add(str3);
                }
                if (k == 1) {
                    this.offlineDomains.add(str3);
                }
                if (i1 == 1) {
                    this.uiHandleDomains.add(str3);
                }
            }
            // Capabilities are recomputed only after every list has been filled from this load.
            updateCapabilityMap();
        }
    }

    /**
     * Read only by convertProtocol, so the value matters only while independentSession is true.
     */
    public void setCurrentService(String currentService) {
        this.currentService = currentService;
    }

    /**
     * Handles one protocol string. The text is recorded, converted in independent mode and split
     * into requests. Then a single request is dispatched, several supported requests become a
     * choice or collapse to one, or, if none is supported, the session is cleared. A null input,
     * or a null conversion result, is logged and dropped. An input that yields no requests changes
     * nothing.
     */
    public void handleProtocol(String protocol, boolean hasNetwork) {
        recordProtocol(protocol);
        LogUtil.i("SessionCenter", "the protocal :" + protocol);

        if (this.independentSession) {
            if (protocol != null) {
                protocol = convertProtocol(protocol);
            } else {
            protocol = null;
        }
        }

        if (protocol == null) {
            LogUtil.e("SessionCenter", "the protocal is null");
            return ;
        }

            ArrayList localArrayList = parseModes(protocol, hasNetwork);

        LogUtil.i("SessionCenter", "--getModeAfter--" + (localArrayList == null));
            if ((localArrayList != null) && (localArrayList.size() > 0)) {

                // Either result of dispatchMode ends this method: true breaks out of the switch,
                // after which nothing else runs, and false returns.
                switch (localArrayList.size()) {
                    case 1:

                        if (dispatchMode((SessionRequest) localArrayList.get(0), hasNetwork))
                            break;
                        return ;
                    default:
                        if(localArrayList.size()>1){
                            JSONObject localJSONObject1 = new JSONObject();
                            JSONArray localJSONArray = new JSONArray();
                            int count=0;
                            int size = localArrayList.size();
                            int index = -1;
                            // Each request whose key isSupported accepts becomes a choice entry
                            // with its domain and an onClick value, which is a JSON array string
                            // holding the request's clickText. index ends at the last supported
                            // request; count is how many there were.
                            for (int i = 0; i < size; i++) {
                                SessionRequest localRecognizerMode = (SessionRequest) localArrayList.get(i);

                                LogUtil.i("SessionCenter", localRecognizerMode.domain + "," + localRecognizerMode.service);
                                if (isSupported(localRecognizerMode.domain, localRecognizerMode.service, hasNetwork)) {
                                    count++;
                                    JSONObject localJSONObject2 = new JSONObject();
                                    putJson(localJSONObject2, "domain", localRecognizerMode.domain);
                                    JSONArray localJSONArray2 = new JSONArray();
                                    localJSONArray2.put(localRecognizerMode.clickText);
                                    putJson(localJSONObject2, "onClick", localJSONArray2.toString());
                                    localJSONArray.put(localJSONObject2);
                                    LogUtil.i("SessionCenter", "..." + localJSONArray2.toString());
                                    index = i;
                                }
                            }
                            if (count > 1) {
                                // Unless PreferenceKeys.multiDomainMode equals "MUTIPLE", several
                                // supported requests collapse to dispatching the first parsed
                                // request at index 0, whether or not that one was supported. The
                                // switch is then left whatever dispatchMode returns.
                                if (!"MUTIPLE".equals(PreferenceKeys.multiDomainMode)) {
                                    if (dispatchMode((SessionRequest) localArrayList.get(0), hasNetwork));
                                        break;
                                }

                                // In MUTIPLE mode a new MultipleShowSession replaces the current
                                // session without a reset and shows a fixed answer text with the
                                // choice array built above.
                                this.currentSession = new MultipleShowSession();
                                this.currentSession.setListener(this.sessionCallback);
                                putJson(localJSONObject1, "answer", "为您找到多个领域请选择");
                                putJson(localJSONObject1, "result", localJSONArray);
                                ((MultipleShowSession) this.currentSession).showMultiple(localJSONObject1);
                            }else if(count==1){
                                // Exactly one supported request is dispatched, even when
                                // unsupported requests came before it in the array.
                                if (dispatchMode((SessionRequest) localArrayList.get(index), hasNetwork));
                                break;
                            }
                            else if (this.currentSession != null) {
                                // No supported request among several: a live session is reset and
                                // then cleared, so the next protocol starts with no session.
                                this.currentSession.reset();
                                this.currentSession = null;
                            }
                        }
                        break;
                }

            } else {

                LogUtil.i("SessionCenter", "DOMAIN_domian: is null");
            }
    }

    public void setIndependentSession(boolean independentSession) {
        this.independentSession = independentSession;
    }

    /**
     * These getters return the live lists rather than copies. Changes a caller makes alter later
     * isSupported results and the capabilities computed by the next updateCapabilityMap.
     */
    public ArrayList getOnlineDomains() {
        return this.onlineDomains;
    }

    public ArrayList getOfflineDomains() {
        return this.offlineDomains;
    }

    public HashMap getCapabilityMap() {
        return this.capabilityMap;
    }

    /**
     * Sets each capability to 1 when any of its PreferenceKeys domain keys is in the lists, and to
     * 0 otherwise. All six keys are rewritten on every call, so the map always reflects the lists
     * at call time. Public so callers can refresh it after changing the lists through the getters.
     */
    public void updateCapabilityMap() {
        if ((this.onlineDomains.contains(PreferenceKeys.contactDomain1)) || (this.onlineDomains.contains(PreferenceKeys.contactDomain2)) || (this.onlineDomains.contains(PreferenceKeys.contactDomain3)) || (this.onlineDomains.contains(PreferenceKeys.contactDomain4)) || (this.onlineDomains.contains(PreferenceKeys.contactDomain5)) || (this.onlineDomains.contains(PreferenceKeys.contactDomain6)) || (this.offlineDomains.contains(PreferenceKeys.contactDomain1)) || (this.offlineDomains.contains(PreferenceKeys.contactDomain2)) || (this.offlineDomains.contains(PreferenceKeys.contactDomain3)) || (this.offlineDomains.contains(PreferenceKeys.contactDomain4)) || (this.offlineDomains.contains(PreferenceKeys.contactDomain5)) || (this.offlineDomains.contains(PreferenceKeys.contactDomain6))) {
            this.capabilityMap.put("contact", Integer.valueOf(1));
        } else {
            this.capabilityMap.put("contact", Integer.valueOf(0));
        }

        // Location counts all thirteen location keys and locationWeatherDomain, in both the online
        // and the offline list.
        if ((this.onlineDomains.contains(PreferenceKeys.locationDomain1)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain2)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain3)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain4)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain5)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain6)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain7)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain8)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain9)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain10)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain11)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain12)) || (this.onlineDomains.contains(PreferenceKeys.locationDomain13)) || (this.onlineDomains.contains(PreferenceKeys.locationWeatherDomain)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain1)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain3)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain4)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain2)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain5)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain6)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain7)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain8)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain9)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain10)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain11)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain12)) || (this.offlineDomains.contains(PreferenceKeys.locationDomain13)) || (this.offlineDomains.contains(PreferenceKeys.locationWeatherDomain))) {
            this.capabilityMap.put("location", Integer.valueOf(1));
        } else {
            this.capabilityMap.put("location", Integer.valueOf(0));
        }

        if ((this.onlineDomains.contains(PreferenceKeys.appDomain1)) || (this.onlineDomains.contains(PreferenceKeys.appDomain2)) || (this.onlineDomains.contains(PreferenceKeys.appDomain3)) || (this.offlineDomains.contains(PreferenceKeys.appDomain1)) || (this.offlineDomains.contains(PreferenceKeys.appDomain2)) || (this.offlineDomains.contains(PreferenceKeys.appDomain3))) {
            this.capabilityMap.put("application", Integer.valueOf(1));
        } else {
            this.capabilityMap.put("application", Integer.valueOf(0));
        }

        // Weather checks weatherDomain in both lists but locationWeatherDomain only in
        // offlineDomains.
        if ((this.onlineDomains.contains(PreferenceKeys.weatherDomain)) || (this.offlineDomains.contains(PreferenceKeys.weatherDomain)) || (this.offlineDomains.contains(PreferenceKeys.weatherDomain)) || (this.offlineDomains.contains(PreferenceKeys.locationWeatherDomain))) {
            this.capabilityMap.put("weather", Integer.valueOf(1));
        } else {
            this.capabilityMap.put("weather", Integer.valueOf(0));
        }

        // Stock looks only at onlineDomains, so an offline-only stock entry leaves it at 0.
        if ((this.onlineDomains.contains(PreferenceKeys.stockDomain)) || (this.onlineDomains.contains(PreferenceKeys.stockDomain))) {
            this.capabilityMap.put("stock", Integer.valueOf(1));
        } else {
            this.capabilityMap.put("stock", Integer.valueOf(0));
        }

        // Memo checks all three memo keys online but only memoDomain3 offline.
        if ((this.onlineDomains.contains(PreferenceKeys.memoDomain1)) || (this.onlineDomains.contains(PreferenceKeys.memoDomain2)) || (this.onlineDomains.contains(PreferenceKeys.memoDomain3)) || (this.offlineDomains.contains(PreferenceKeys.memoDomain3))) {
            this.capabilityMap.put("memo", Integer.valueOf(1));
        } else
            this.capabilityMap.put("memo", Integer.valueOf(0));
    }
}
