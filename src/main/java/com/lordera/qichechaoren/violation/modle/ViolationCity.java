package com.lordera.qichechaoren.violation.modle;

/**
 * A city of the older violation service and what its office asks for: each rule value is the number of characters
 * wanted (negative: the last so many, 0: all), empty when not asked; tzjgw is the office's own site, if any.
 */
public class ViolationCity {
    public String id;
    public String name;
    public String tzjgw;
    public Rule rule;

    public static class Rule {
        public String engine;
        public String frame;
        public String idnum;
        public String owner;
        public String uname;
        public String pwd;
        public String regcertcode;
        public String jinanUname;
        public String jinanPwd;
        public String taizhouUname;
        public String taizhouPwd;
        public String tianjinUname;
        public String tianjinPwd;
    }
}
