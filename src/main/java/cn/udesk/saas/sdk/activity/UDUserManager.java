package cn.udesk.saas.sdk.activity;

/** The customer-service account of this user: chat server domain, XMPP login and the agent's address. */
public final class UDUserManager {

    private static final UDUserManager INSTANCE = new UDUserManager();

    private String domain;
    private String loginName;
    private String loginPassword;
    private String agentServiceId;

    private UDUserManager() {
    }

    public static UDUserManager getInstance() {
        return INSTANCE;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    /** The agent's XMPP address messages go to (empty until an agent is assigned). */
    public String getAgentServiceId() {
        return agentServiceId;
    }

    public void setAgentServiceId(String agentServiceId) {
        this.agentServiceId = agentServiceId;
    }
}
