package ro.melsatia.common.monitoring.persistence.jdbc;

import ro.melsatia.common.constants.AppConstants;
import ro.melsatia.common.monitoring.persistence.MonitoringInfoBean;

/**
 * MonitoringInfoBean cu id-ul randului din tabela de monitorizare; aplicatia este cea curenta
 * (AppConstants.APP_NAME), iar querry sunt parametrii cererii.
 */
public class JdbcMonitoringInfoBean extends MonitoringInfoBean
{
    private long id;

    public JdbcMonitoringInfoBean()
    {
    }

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getApplication()
    {
        return AppConstants.APP_NAME;
    }

    public String getQuerry()
    {
        return getQueryParams();
    }
}
