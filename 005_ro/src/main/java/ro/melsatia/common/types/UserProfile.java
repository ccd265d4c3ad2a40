package ro.melsatia.common.types;

/**
 * Holds a user's home-page action, which is null until set; User creates one on first use.
 * toString quotes the value, so null prints as UserProfile{homePageAction='null'}.
 */
public class UserProfile {
    private String homePageAction = null;


    public String getHomePageAction() {
        return homePageAction;
    }

    public void setHomePageAction(String homePageAction) {
        this.homePageAction = homePageAction;
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("UserProfile{");
        sb.append("homePageAction='").append(homePageAction).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
