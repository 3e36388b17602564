package udesk.core;

/** Paths of the customer-service server's API (appended to the account's domain). */
public final class UdeskCoreConst {

    private UdeskCoreConst() {
    }

    public static final class Api {
        public static final String ArticlesJson = "/api/v1/articles.json?sign=";
        public static final String ArticlesSearchJson = "/api/v1/articles/search.json";
        public static final String DevicesJson = "/api/v1/devices.json";
        public static final String ImAgentJson = "/api/v1/im/agent.json";
        public static final String ImCustomersJson = "/api/v1/im/customers.json";
        public static final String ImJson = "/api/v1/im.json";
        public static final String RobotJson = "/api/v1/robot.json";
        public static final String UserFieldsJson = "/api/v1/user_fields.json";
        public static final String V3AgentJson = "/open_api_v1/im/sdk_agent.json";
        public static final String V3IMGROUP = "/open_api_v1/im/sdk_im_group.json";
        public static final String V3IM_SURVEY = "/open_api_v1/im/sdk_im_survey.json";
        public static final String V3SURVEYVOTE = "/open_api_v1/im/sdk_survey_vote.json";
        public static final String V3Status = "/open_api_v1/im/sdk_status.json";
        public static final String V3customers = "/open_api_v1/customers.json";

        private Api() {
        }
    }
}
