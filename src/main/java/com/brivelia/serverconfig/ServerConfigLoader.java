/*
 * Fetches a fresh config JSON over HTTP and hands the first valid response to ServerConfigCache
 * for storage. refreshConfig tries a fixed primary address first. On failure, fallbackConfig reads
 * version numbers and endpoints from the current ServerConfig, queries extension servers one to
 * five through fetchConfig, then tries the decoded ConfigUrls list. A response counts as valid
 * when it parses as JSON and its retCode is 0 or missing.
 */
package com.brivelia.serverconfig;

import android.content.Context;
import android.text.TextUtils;

import com.brivelia.dev.common.http.HttpClient2;
import com.brivelia.dev.common.logging.AppUtils;
import com.brivelia.dev.common.logging.LogUtil2;
import com.brivelia.dev.common.logging.StringDecoder;
import com.brivelia.serverconfig.model.ServerConfig;
import com.brivelia.serverconfig.model.ServerEndpoint;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfigLoader
{
    /**
     * Builds the request path from the endpoint stored under key and sends it with that endpoint's
     * settings plus the default endpoint; the key must be present in entries, since its endpoint
     * is dereferenced without a check. Example: url "a/conf", major 3, confVer 7, version "1.2"
     * gives "a/conf.json?major=3&conf_ver=7&version=1.2".
     */
    private static String fetchConfig(ServerConfig config, int major, int confVer, ServerEndpoint defaultEndpoint, String key, Context context)
    {
        ServerEndpoint endpoint = (ServerEndpoint) config.getEntries().get(key);
        String configPath = ensureJsonSuffix(endpoint.getUrl()) + "?major=" + major + "&conf_ver=" + confVer + "&version=" + AppUtils.getVersion(context);
        LogUtil2.infoTagged("ServerDataHelper", "configPath=" + configPath);
        String jsonContent = HttpClient2.request(endpoint, defaultEndpoint, configPath);
        LogUtil2.infoTagged("ServerDataHelper", "jsonContent=" + jsonContent);
        return jsonContent;
    }

    public static boolean refreshConfig(Context context)
    {
        // The primary request sends -1 for major and conf_ver rather than the cached versions used
        // for the extension servers.
        String response = HttpClient2.get("http://cdn.vendor.example/in.json?major=-1&conf_ver=-1&version=" + AppUtils.getVersion(context));
        if (!isValidResponse(response)) {
            // Returns the fallback outcome: true once any later source gives a valid response,
            // false if all fail.
            return fallbackConfig(context, ServerConfig.getInstance(context));
        }
        ServerConfigCache.saveServerContent(context, response);
        return true;
    }

    // Tries the configured extension servers in order, then the encoded fallback list
    private static boolean fallbackConfig(Context context, ServerConfig config)
    {
        // The cached versions are read once and sent to every extension server.
        int versionMajor = config.getVersionMajor();
        int versionConf = config.getVersionConf();
        // When "default_param" is absent, null is passed to HttpClient2 as the default endpoint.
        ServerEndpoint defaultEndpoint = (ServerEndpoint) config.getEntries().get("default_param");
        String response = fetchConfig(config, versionMajor, versionConf, defaultEndpoint, "server_conf_ext_1", context);
        if (!isValidResponse(response))
        {
            response = fetchConfig(config, versionMajor, versionConf, defaultEndpoint, "server_conf_ext_2", context);
            if (!isValidResponse(response))
            {
                response = fetchConfig(config, versionMajor, versionConf, defaultEndpoint, "server_conf_ext_3", context);
                if (!isValidResponse(response))
                {
                    response = fetchConfig(config, versionMajor, versionConf, defaultEndpoint, "server_conf_ext_4", context);
                    if (!isValidResponse(response))
                    {
                        response = fetchConfig(config, versionMajor, versionConf, defaultEndpoint, "server_conf_ext_5", context);
                        if (!isValidResponse(response))
                        {
                            // Reached only when all five extension requests are invalid; decoded
                            // addresses get -1 versions like the primary request and are tried in
                            // list order until one succeeds.
                            for (int i = 0; i < ConfigUrls.urls.size(); ++i)
                            {
                                String configPath = StringDecoder.decode((String) ConfigUrls.urls.get(i)) + "?major=-1&conf_ver=-1&version=" + AppUtils.getVersion(context);
                                LogUtil2.infoTagged("ServerDataHelper", "configPath=" + configPath);
                                response = HttpClient2.get(configPath);
                                if (isValidResponse(response))
                                {
                                    ServerConfigCache.saveServerContent(context, response);
                                    return true;
                                }
                            }
                            return false;
                        }
                        ServerConfigCache.saveServerContent(context, response);
                        return true;
                    }
                    ServerConfigCache.saveServerContent(context, response);
                    return true;
                }
                ServerConfigCache.saveServerContent(context, response);
                return true;
            }
            ServerConfigCache.saveServerContent(context, response);
            return true;
        }
        // The first extension server answered validly, so its response is stored and no other
        // source is contacted.
        ServerConfigCache.saveServerContent(context, response);
        return true;
    }

    private static boolean isValidResponse(String response)
    {
        if (!TextUtils.isEmpty(response))
        {
            try
            {
                JSONObject json = new JSONObject(response);
                // This is the same test saveServerContent applies, so every response judged valid
                // here is stored when saved.
                if (json.optInt("retCode") == 0) {
                    return true;
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Null or empty input and URLs already ending in ".json" come back unchanged; "a/conf" becomes
     * "a/conf.json".
     */
    private static String ensureJsonSuffix(String url)
    {
        if (!TextUtils.isEmpty(url) && !url.endsWith(".json")) {
            return url + ".json";
        }
        return url;
    }
}
