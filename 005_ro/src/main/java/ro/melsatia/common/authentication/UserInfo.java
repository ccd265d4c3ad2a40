package ro.melsatia.common.authentication;

/**
 * Utilizatorul intors de un Authenticator la login; User il extinde cu drepturile din baza de date.
 */
public class UserInfo
{
    protected String username;

    public UserInfo()
    {
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }
}
