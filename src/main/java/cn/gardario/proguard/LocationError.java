/*
 * Builds error objects for the location service. fromCode turns a status code into a new
 * LocationError that carries the code and a fixed Chinese message, taken from a table covering 0
 * and -102000 through -102015. Codes outside the table keep their own number and get a generic
 * message, so any int is accepted. The location classes here raise -102001, -102002, -102010 and
 * -102011.
 */
package cn.gardario.proguard;

import cn.gardario.common.util.ErrorUtil;

public class LocationError extends ErrorUtil {
    /**
     * Passes the numeric code and the message to the ErrorUtil constructor.
     */
    public LocationError(int code, String msg) {
        super(code, msg);
    }

    public static LocationError fromCode(int status) {
        switch (status) {
            case -102015:
                return new LocationError(-102015, "搜索位置超时");
            case -102014:
                return new LocationError(-102014, "系统错误");
            case -102013:
                return new LocationError(-102013, "网络异常");
            case -102012:
                return new LocationError(-102012, "高德定位超时");
            case -102011:
                return new LocationError(-102011, "搜索城市结果为空");
            case -102010:
                return new LocationError(-102010, "根据城市或POI获取位置信息超时");
            case -102009:
                return new LocationError(-102009, "天气信息获取超时");
            case -102008:
                return new LocationError(-102008, "股票信息获取超时");
            case -102007:
                return new LocationError(-102007, "根据POI从百度获取信息超时");
            case -102006:
                return new LocationError(-102006, "根据POI从大众点评获取信息超时");
            case -102005:
                return new LocationError(-102005, "音乐信息获取超时");
            case -102004:
                return new LocationError(-102004, "根据GPS获取位置信息超时");
            case -102003:
                return new LocationError(-102003, "定位超时");
            case -102002:
                return new LocationError(-102002, "搜索POI超时");
            case -102001:
                return new LocationError(-102001, "定位服务被关闭");
            case -102000:
                return new LocationError(-102000, "无相应结果");
            // Zero is the success code.
            case 0:
                return new LocationError(0, "操作成功");
            default:
                return new LocationError(status, "未知错误");
        }
    }
}
