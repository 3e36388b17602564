/*
 * Declares a network module, found by KEY, whose one method cancels requests matching a tag.
 */
package com.lordera.qichechaoren.framework.modules.network;

import com.lordera.qichechaoren.framework.modules.IModule;

public interface INetworkModule extends IModule{

    public static final String KEY = "INetworkModule";

    void cancelAllRequestByTag(Object tag);
}
