/*
 * Carrier categories from the prefix regex checks, with UNKNOWN when no pattern matches.
 */
package cn.gardario.common;

enum PhoneCarrier {
    CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM, UNKNOWN
}
