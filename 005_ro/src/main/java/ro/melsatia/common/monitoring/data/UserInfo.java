/*
 * Holds per-request user details as strings: username, IP, operating system, browser, and browser
 * screen width and height, each with a getter and setter.
 */
package ro.melsatia.common.monitoring.data;

public interface UserInfo {

    String getUsername();

    void setUsername(String username);

    String getUserIP();

    void setUserIP(String userIP);

    String getUserOS();

    void setUserOS(String userOS);

    String getUserBrowser();

    void setUserBrowser(String userBrowser);

    String getBrowserScreenWidth();

    void setBrowserScreenWidth(String browserScreenWidth);

    String getBrowserScreenHeight();

    void setBrowserScreenHeight(String browserScreenHeight);

}
