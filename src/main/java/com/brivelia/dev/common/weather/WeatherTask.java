/*
 * Runs as a background task that resolves a city code, stores it, and broadcasts the weather
 * bundle returned by SoManagerLoader. The code is chosen in this order: a cityid extra, then the
 * stored code, then a lookup of the IP-derived city name in WeatherDatabase, then a fixed default
 * code. setExtras feeds that extra and the get_pm_msg value into run, and the extras accumulate
 * across calls.
 */
package com.brivelia.dev.common.weather;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivelia.bootstrap.SoManagerLoader;
import com.brivelia.dev.common.bgtask.BackgroundTask;
import com.brivelia.dev.common.config.CodecSupport;
import com.brivelia.dev.common.http.HttpClient2;
import com.brivelia.dev.common.http.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherTask implements BackgroundTask {
    private Context context;
    private WeatherDatabase weatherDb;
    private Bundle extras = new Bundle();

    public WeatherTask(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns the built-in default name only when the response is empty. A response that parses
     * but has no city key yields an empty string instead, and the database lookup then fails into
     * the default code.
     */
    private String fetchCityName() {
        String cityName = "北京";
        String result = HttpClient2.get("http://int.dpool.sina.com.cn/iplookup/iplookup.php?format=json&ip=");
        if (TextUtils.isEmpty(result)) {
            return cityName;
        }

        try {
            JSONObject data = new JSONObject(result);
            cityName = data.optString("city");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return cityName;
    }

    @Override
    public int getInterval() {
        // three hours
        return 10800000;
    }

    @Override
    public void setExtras(Bundle data) {
        // putAll merges, so keys from earlier calls stay unless overwritten.
        if (data != null && data.size() > 0) {
            extras.putAll(data);
        }
    }

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        try {
            // An explicit cityid extra overrides the stored code.
            String cityId = extras.getString("cityid", CodecSupport.getCityId(context));

            if (TextUtils.isEmpty(cityId)) {
                // The database is only opened when no code is known, and the finally block closes
                // it.
                weatherDb = new WeatherDatabase(context);
                cityId = weatherDb.queryCityCode(fetchCityName());
            }

            if (TextUtils.isEmpty(cityId)) {
                cityId = "101010100";
            }

            // Saving the resolved code means later runs read it from storage and skip the IP and
            // database lookups.
            CodecSupport.saveCityId(context, cityId);
            String getPmMsg = null;
            try {
                getPmMsg = extras.getString("get_pm_msg");
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            // The bundle is only broadcast when non-null. getPmMsg may be null if no extra was
            // given.
            Bundle resultData = SoManagerLoader.getWeatherInfo(cityId, getPmMsg);
            if (resultData != null) {
                Intent intent = new Intent("myvst.intent.action.Weather_BROADCAST");
                intent.putExtras(resultData);
                context.sendBroadcast(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (weatherDb != null) {
                weatherDb.close();
            }
        }
    }
}
