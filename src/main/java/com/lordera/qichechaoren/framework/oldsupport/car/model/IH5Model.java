/*
 * Declares an asynchronous sync of H5 URLs delivered as an H5Set, plus getters for single page
 * URLs.
 */
package com.lordera.qichechaoren.framework.oldsupport.car.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.H5Set;

public interface IH5Model
{
    public void syncH5Urls(Callback<H5Set> callback);

    public String getNewsUrl();

    public String getSpellUrl();

    public String getTireH5Url();

    public String getEngineHelpUrl();
}
