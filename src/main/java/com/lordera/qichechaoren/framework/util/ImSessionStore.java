/*
 * Keeps the IM account id, IM token and a logout flag in the private SharedPreferences file
 * "SP_IMINFO", using one key per value.
 */
package com.lordera.qichechaoren.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preserves the acc id and token used to sign into the IM server.
 */
public class ImSessionStore {
    private SharedPreferences prefs;

    public ImSessionStore(Context ctx) {
        prefs = ctx.getSharedPreferences("SP_IMINFO", Context.MODE_PRIVATE);
    }

    public void saveImCredentials(String accId, String token) {
        if (prefs != null) {
            // commit writes synchronously, so the credentials are on disk when this method
            // returns.
            prefs.edit().putString("SP_IMINFO_ACCID", accId)
                    .putString("SP_IMINFO_TOKEN", token)
                    .commit();
        }
    }

    /**
     * Returns the stored IM logout flag.
     */
    public boolean isLoggedOutFlag() {
        return prefs.getBoolean("SP_IMINFO_LOGOUT", false);
    }

    public void setLoggedOutFlag(boolean f) {
        prefs.edit().putBoolean("SP_IMINFO_LOGOUT", f).commit();
    }

    public String[] getImCredentials() {
        // The array order is fixed as [accId, token], and an empty string stands in for any value
        // that was never saved.
        String[] pair = new String[] {
                prefs.getString("SP_IMINFO_ACCID", ""),
                prefs.getString("SP_IMINFO_TOKEN", "")
        };
        return pair;
    }
}
