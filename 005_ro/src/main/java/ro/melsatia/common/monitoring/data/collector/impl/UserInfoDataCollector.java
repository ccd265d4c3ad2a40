/*
 * Fills a UserInfo from the HTTP request held for the current thread by ThreadLocalRequest. It
 * records the logged-in username and remote address, a browser label and an OS label derived from
 * the User-Agent header, and screen width and height read from cookies. A request must be set for
 * this thread before setInfo runs.
 */
package ro.melsatia.common.monitoring.data.collector.impl;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import ro.melsatia.common.monitoring.data.UserInfo;
import ro.melsatia.common.types.User;
import ro.melsatia.common.utils.SessionUtils;
import ro.melsatia.common.utils.ThreadLocalRequest;

public class UserInfoDataCollector extends BaseDataCollector {

    @Override
    public void setInfo(Object monitoringInfo) {
        HttpServletRequest request = ThreadLocalRequest.get();
        UserInfo userInfo = (UserInfo) monitoringInfo;

        User userLogat = SessionUtils.getUserLogat(request.getSession());
        String userAgent = request.getHeader("user-agent");

        // With no logged-in user the username is an empty string rather than null.
        userInfo.setUsername(userLogat != null ? userLogat.getUsername() : "");
        userInfo.setUserIP(request.getRemoteAddr());
        userInfo.setUserBrowser(getBrowserName(userAgent));
        userInfo.setUserOS(getOS(userAgent));

        // Width and height stay empty strings when no user-sw or user-sh cookie is present; if a
        // name appears twice, the later cookie in the array wins.
        String sw = "";
        String sh = "";
        Cookie[] cookies = request.getCookies();
        if (cookies != null && cookies.length > 0) {
            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];
                if (cookie.getName() != null) {
                    if (cookie.getName().equals("user-sw")) {
                        sw = cookie.getValue();
                    }
                    if (cookie.getName().equals("user-sh")) {
                        sh = cookie.getValue();
                    }
                }
            }
        }
        userInfo.setBrowserScreenHeight(sh);
        userInfo.setBrowserScreenWidth(sw);
    }

    /**
     * Maps a User-Agent to a short browser label by testing the upper-cased string in a fixed
     * order, so the first match wins. For example, an agent holding both CHROME and SAFARI yields
     * CHROME because CHROME is checked first. A null agent gives n/a, and an unmatched one is
     * returned upper-cased.
     */
    private String getBrowserName(String userAgent) {
        if (userAgent == null) {
            return "n/a";
        }
        userAgent = userAgent.toUpperCase();
        if (userAgent.indexOf("MSIE 4.0") != -1) {
            return "IE4";
        } else if (userAgent.indexOf("MSIE 5.0") != -1) {
            return "IE5";
        } else if (userAgent.indexOf("MSIE 6.0") != -1) {
            return "IE6";
        } else if (userAgent.indexOf("MSIE 7.0") != -1) {
            return "IE7";
        } else if (userAgent.indexOf("MSIE 8.0") != -1) {
            return "IE8";
        } else if (userAgent.indexOf("MSIE 9.0") != -1) {
            return "IE9";
        } else if (userAgent.indexOf("MSIE 10.0") != -1) {
            return "IE10";
        } else if (userAgent.indexOf("RV:11") != -1) {
            return "IE11";
        } else if (userAgent.indexOf("NETSCAPE") != -1) {
            return "NETSCAPE";
        } else if (userAgent.indexOf("CHROME") != -1) {
            return "CHROME";
        } else if (userAgent.indexOf("FLOCK") != -1) {
            return "FLOCK";
        } else if (userAgent.indexOf("SAFARI") != -1) {
            return "SAFARI";
        } else if (userAgent.indexOf("FIREFOX") != -1) {
            return "FF";
        }
        return userAgent;
    }

    /**
     * Maps the raw User-Agent to an OS label with case-sensitive substring checks, unlike
     * getBrowserName, which upper-cases first. NT 5.1 gives Windows XP, NT 6.0 to 6.3 give Vista
     * through 8.1, and Linux or X11 gives Linux. A null agent gives n/a, and anything else is
     * returned unchanged.
     */
    private String getOS(String userAgent) {
        if (userAgent == null) {
            return "n/a";
        }
        if (userAgent.indexOf("Windows NT 5.1") != -1 || userAgent.indexOf("Windows XP") != -1) {
            return "Windows XP";
        } else if (userAgent.indexOf("Windows NT 6.0") != -1) {
            return "Windows Vista";
        } else if (userAgent.indexOf("Windows NT 6.1") != -1) {
            return "Windows 7";
        } else if (userAgent.indexOf("Windows NT 6.2") != -1) {
            return "Windows 8";
        } else if (userAgent.indexOf("Windows NT 6.3") != -1) {
            return "Windows 8.1";
        } else if (userAgent.indexOf("Linux") != -1 || userAgent.indexOf("X11") != -1) {
            return "Linux";
        } else {
            return userAgent;
        }
    }
}
