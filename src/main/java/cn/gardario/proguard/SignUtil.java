/*
 * Signs and assembles request URLs. createSignExcluding drops any excluded names, sorts the rest
 * and hashes "secret&k1=v1&...&kn=vn&secret" with SHA-1, returning the digest as uppercase hex.
 * buildUrl appends every parameter, with its value URL-encoded, in the map's iteration order. The
 * signature is taken over raw values, while the URL carries encoded ones.
 */
package cn.gardario.proguard;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is used to sign vui_talk request
 */
public class SignUtil
{
    /**
     * Build url with requested parameters.
     *
     * @return the url of vui_talk request
     */
    public static String buildUrl(String url, Map params)
    {
        StringBuilder s = new StringBuilder();
        s.append(url);
        s.append("?");
        String split = "";
        // Parameter order follows the map's iterator and need not match the sorted order used for
        // signing.
        for (Iterator it = params.entrySet().iterator(); it.hasNext();)
        {
            s.append(split);
            Map.Entry e = (Map.Entry) it.next();
            s.append((String) e.getKey()).append("=");
            String value = "";
            try
            {
                // UTF-8 is always supported by the Java platform, so the empty fallback is not
                // reached.
                value = URLEncoder.encode((String) e.getValue(), "UTF-8");
            }
            catch (UnsupportedEncodingException ignored)
            {
            }
            s.append(value);
            split = "&";
        }
        return s.toString();
    }

    /**
     * @see #createSignExcluding(Map, java.util.List, String)
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static String createSign(Map params, String appSecret)
    {
        return createSignExcluding(params, null, appSecret);
    }

    /**
     * This method is used to create the sign string for appSig parameter.
     *
     * @return the signature value of param "appSig".
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static String createSignExcluding(Map params, List newKeyList, String appSecret)
    {
        String secret = "";
        try
        {
            StringBuilder s = new StringBuilder();
            // Keys are copied so that removing excluded names leaves the caller's map untouched.
            List keys = new ArrayList(params.size());
            keys.addAll(params.keySet());

            if (newKeyList != null && newKeyList.size() > 0)
            {
                for (String newKey : (List<String>) newKeyList)
                {
                    keys.remove(newKey);
                }
            }

            // Natural String order puts uppercase before lowercase, e.g. "Z" before "a", and
            // "appKey" before "gps".
            Collections.sort(keys);
            s.append(appSecret).append("&");

            for (String key : (List<String>) keys)
            {
                // A null value is appended as the text "null" by StringBuilder.
                s.append(key).append("=").append((String) params.get(key)).append("&");
            }

            byte[] sha1 = sha1(s.append(appSecret).toString());
            secret = toHex(sha1);
        }
        catch (IOException e)
        {
            // On failure the method returns "".
            e.printStackTrace();
        }
        return secret;
    }

    public static String toHex(byte[] bytes)
    {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < bytes.length; i++)
        {
            // The mask maps each byte to 0..255, e.g. -1 becomes "ff" and 10 becomes "a", which is
            // padded to "0A"; a 20-byte SHA-1 digest gives 40 characters.
            String a = Integer.toHexString(bytes[i] & 0xFF);
            if (a.length() == 1)
            {
                s.append("0");
            }
            s.append(a.toUpperCase());
        }

        return s.toString();
    }

    public static byte[] sha1(String s) throws IOException
    {
        MessageDigest digest;
        try
        {
            digest = MessageDigest.getInstance("SHA-1");
            return digest.digest(s.getBytes("UTF-8"));
        }
        catch (GeneralSecurityException e)
        {
            // The algorithm failure is rewrapped as IOException so createSignExcluding's single
            // catch handles it.
            throw new IOException(e.getMessage());
        }
    }

}
