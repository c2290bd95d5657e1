/*
 * Persists the raw config JSON in a "server_config" preferences file and reads it back. Typed get
 * and put helpers dispatch on a numeric type code, and the string-typed pair stores and fetches
 * the "serverContent" entry. Saving accepts only JSON whose retCode is 0 or absent, and it clears
 * the ServerConfig singleton so the next getInstance rebuilds from the saved text.
 */
package com.brivelia.serverconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.brivelia.serverconfig.model.ServerConfig;

import org.json.JSONObject;

public class ServerConfigCache
{
    /**
     * On API 11 and above the file is opened with mode 4, the multi-process flag, so writes from
     * other processes are seen; older releases use private mode 0.
     */
    public static SharedPreferences getPrefs(Context context)
    {
        if (Build.VERSION.SDK_INT > 10) {
            return context.getApplicationContext().getSharedPreferences("server_config", 4);
        }
        return context.getApplicationContext().getSharedPreferences("server_config", 0);
    }

    static Object getValue(Context context, String key)
    {
        return getTypedValue(context, key, 35);
    }

    // Type codes: 34 int, 35 string, 36 float, 37 long
    static Object getTypedValue(Context context, String key, int type)
    {
        try
        {
            SharedPreferences prefs = getPrefs(context);
            // An unknown type code falls through the switch and yields null, as does any
            // exception, such as a stored value of another type; a missing key yields the type's
            // default, e.g. "" for strings.
            switch (type)
            {
                case 37:
                    return prefs.getLong(key, 0L);
                case 35:
                    return prefs.getString(key, "");
                case 34:
                    return prefs.getInt(key, 0);
                case 36:
                    return prefs.getFloat(key, 0.0F);
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
        return null;
    }

    static void putValue(Context context, String key, Object value)
    {
        putTypedValue(context, key, value, 35);
    }

    static void putTypedValue(Context context, String key, Object value, int type)
    {
        try
        {
            SharedPreferences.Editor editor = getPrefs(context).edit();
            // A value whose class does not match the code throws ClassCastException before commit,
            // so nothing is written and the error is only printed.
            switch (type)
            {
                case 37:
                    editor.putLong(key, (Long) value);
                    break;
                case 35:
                    editor.putString(key, (String) value);
                    break;
                case 34:
                    editor.putInt(key, (Integer) value);
                    break;
                case 36:
                    editor.putFloat(key, (Float) value);
                    break;
                default:
                    editor.putString(key, (String) value);
                    break;
            }
            editor.commit();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    public static String getServerContent(Context context)
    {
        try
        {
            return (String) getValue(context, "serverContent");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveServerContent(Context context, String content)
    {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try
        {
            JSONObject json = new JSONObject(content);
            // optInt yields 0 for a missing retCode, so content without that key is saved too.
            if (json.optInt("retCode") == 0)
            {
                // Builds the singleton if absent, then drops it, so the next getInstance
                // constructs a fresh ServerConfig that reads the content stored below.
                ServerConfig.getInstance(context);
                ServerConfig.setInstance(null);
                putValue(context, "serverContent", content);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
