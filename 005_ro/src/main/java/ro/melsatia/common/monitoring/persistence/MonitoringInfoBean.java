/*
 * Plain mutable holder implementing every MonitoringInfo getter and setter over one private field
 * each, with no validation or derived values. Collectors fill its sections through the narrower
 * interfaces; for example, JvmMemoryDataCollector writes the memory fields, and the same instance
 * is read back through MonitoringInfo. Unset numbers stay 0 and unset strings and the error stay
 * null, so a reader cannot tell an unfilled pool count from a real zero. Instances have no
 * synchronization.
 */
package ro.melsatia.common.monitoring.persistence;

public class MonitoringInfoBean implements MonitoringInfo {

    private String actionName;
    private String queryParams;
    /**
     * Start and end action times are stored as given; the bean computes no duration, so any
     * difference is left to the reader.
     */
    private long startActionTime;
    private long endActionTime;
    /**
     * Render times follow the same pattern as the action times: two raw longs with no check that
     * end comes after start.
     */
    private long startRenderTime;
    private long endRenderTime;
    /**
     * Holds the Throwable from the action, or null when none was recorded; toString prints it.
     */
    private Throwable actionError;

    /**
     * User fields are all strings. UserInfoDataCollector stores an empty username for anonymous
     * requests, and n/a for browser and OS when no User-Agent header exists.
     */
    private String username;
    private String userIP;
    private String userOS;
    private String userBrowser;
    private String browserScreenWidth;
    private String browserScreenHeight;

    /**
     * JvmMemoryDataCollector writes these in kilobytes, with used equal to total minus free at
     * collection time.
     */
    private long jvmUsedMemory;
    private long jvmFreeMemory;
    private long jvmTotalMemory;

    /**
     * App pool counts, filled unconditionally by DatabaseInfoDataCollector.
     */
    private int dbcpAppActive;
    private int dbcpAppIdle;
    private int dbcpAppMaxActive;

    /**
     * Open pool counts stay 0 unless the open.url property was set when DatabaseInfoDataCollector
     * ran.
     */
    private int dbcpOpenActive;
    private int dbcpOpenIdle;
    private int dbcpOpenMaxActive;

    /* ===================================[ getters and setters ]================================ */
    @Override
    public String getActionName() {
        return actionName;
    }

    @Override
    public void setActionName(String in) {
        this.actionName = in;
    }

    @Override
    public String getQueryParams() {
        return queryParams;
    }

    @Override
    public void setQueryParams(String in) {
        this.queryParams = in;
    }

    @Override
    public long getStartActionTime() {
        return startActionTime;
    }

    @Override
    public void setStartActionTime(long in) {
        this.startActionTime = in;
    }

    @Override
    public long getEndActionTime() {
        return endActionTime;
    }

    @Override
    public void setEndActionTime(long in) {
        this.endActionTime = in;
    }

    @Override
    public long getStartRenderTime() {
        return startRenderTime;
    }

    @Override
    public void setStartRenderTime(long startRenderTime) {
        this.startRenderTime = startRenderTime;
    }

    @Override
    public long getEndRenderTime() {
        return endRenderTime;
    }

    @Override
    public void setEndRenderTime(long endRenderTime) {
        this.endRenderTime = endRenderTime;
    }

    @Override
    public Throwable getActionError() {
        return actionError;
    }

    @Override
    public void setActionError(Throwable actionError) {
        this.actionError = actionError;
    }

    @Override
    public long getJvmUsedMemory() {
        return jvmUsedMemory;
    }

    @Override
    public void setJvmUsedMemory(long jvmUsedMemory) {
        this.jvmUsedMemory = jvmUsedMemory;
    }

    @Override
    public long getJvmFreeMemory() {
        return jvmFreeMemory;
    }

    @Override
    public void setJvmFreeMemory(long jvmFreeMemory) {
        this.jvmFreeMemory = jvmFreeMemory;
    }

    @Override
    public long getJvmTotalMemory() {
        return jvmTotalMemory;
    }

    @Override
    public void setJvmTotalMemory(long jvmTotalMemory) {
        this.jvmTotalMemory = jvmTotalMemory;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getUserIP() {
        return userIP;
    }

    @Override
    public void setUserIP(String userIP) {
        this.userIP = userIP;
    }

    @Override
    public String getUserOS() {
        return userOS;
    }

    @Override
    public void setUserOS(String userOS) {
        this.userOS = userOS;
    }

    @Override
    public String getUserBrowser() {
        return userBrowser;
    }

    @Override
    public void setUserBrowser(String userBrowser) {
        this.userBrowser = userBrowser;
    }

    @Override
    public String getBrowserScreenWidth() {
        return browserScreenWidth;
    }

    @Override
    public void setBrowserScreenWidth(String browserScreenWidth) {
        this.browserScreenWidth = browserScreenWidth;
    }

    @Override
    public String getBrowserScreenHeight() {
        return browserScreenHeight;
    }

    @Override
    public void setBrowserScreenHeight(String browserScreenHeight) {
        this.browserScreenHeight = browserScreenHeight;
    }

    @Override
    public int getDbcpAppActive() {
        return dbcpAppActive;
    }

    @Override
    public void setDbcpAppActive(int dbcpAppActive) {
        this.dbcpAppActive = dbcpAppActive;
    }

    @Override
    public int getDbcpAppIdle() {
        return dbcpAppIdle;
    }

    @Override
    public void setDbcpAppIdle(int dbcpAppIdle) {
        this.dbcpAppIdle = dbcpAppIdle;
    }

    @Override
    public int getDbcpOpenActive() {
        return dbcpOpenActive;
    }

    @Override
    public void setDbcpOpenActive(int dbcpOpenActive) {
        this.dbcpOpenActive = dbcpOpenActive;
    }

    @Override
    public int getDbcpOpenIdle() {
        return dbcpOpenIdle;
    }

    @Override
    public void setDbcpOpenIdle(int dbcpOpenIdle) {
        this.dbcpOpenIdle = dbcpOpenIdle;
    }

    @Override
    public int getDbcpAppMaxActive() {
        return dbcpAppMaxActive;
    }

    /**
     * The parameter name differs from the field name, but the value goes into dbcpAppMaxActive.
     */
    @Override
    public void setDbcpAppMaxActive(int dbcpMaxAppActive) {
        this.dbcpAppMaxActive = dbcpMaxAppActive;
    }

    @Override
    public int getDbcpOpenMaxActive() {
        return dbcpOpenMaxActive;
    }

    @Override
    public void setDbcpOpenMaxActive(int dbcpMaxOpenActive) {
        this.dbcpOpenMaxActive = dbcpMaxOpenActive;
    }

    /* ===================================[ Others ]================================ */
    @Override
    public String toString() {
        // Reports only the action name and error, so logs of this bean omit user, memory and pool
        // data; the printed label BaseMonitoringInfo differs from the class name.
        return "BaseMonitoringInfo{" +
                "action='" + actionName + '\'' +
                ", actionError=" + actionError +
                '}';
    }
}
