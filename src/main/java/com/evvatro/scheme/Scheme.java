package com.evvatro.scheme;

/**
 * A parsed link: either a web address ({@link #isWeb()}) or an app route {@code qccr://host/path?as=jumpData}.
 */
public class Scheme {

    private final boolean web;
    private String host;
    private String path;
    private String jumpData;

    public Scheme() {
        this(false);
    }

    public Scheme(boolean web) {
        this.web = web;
    }

    public boolean isWeb() {
        return web;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }

    /** The route the app switches on: host and path without the slashes around them, e.g. "goods/detail". */
    public String getJumpRoute() {
        StringBuilder route = new StringBuilder(host == null ? "" : host);
        if (path != null) {
            String p = path;
            while (p.endsWith("/")) {
                p = p.substring(0, p.length() - 1);
            }
            if (!p.isEmpty()) {
                if (!p.startsWith("/")) {
                    route.append('/');
                }
                route.append(p);
            }
        }
        return route.toString();
    }
}
