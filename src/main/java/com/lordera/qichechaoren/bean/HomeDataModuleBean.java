package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.home.impl.AdsViewCreator;
import com.lordera.qichechaoren.home.impl.ChildTitleViewCreator;
import com.lordera.qichechaoren.home.impl.Extra124ViewCreator;
import com.lordera.qichechaoren.home.impl.Extra12ViewCreator;
import com.lordera.qichechaoren.home.impl.Extra142ViewCreator;
import com.lordera.qichechaoren.home.impl.Extra21ViewCreator;
import com.lordera.qichechaoren.home.impl.Extra4ViewCreator;
import com.lordera.qichechaoren.home.impl.ExtraXColumnViewCreator;
import com.lordera.qichechaoren.home.impl.GridsViewCreator;

import java.util.List;

/**
 * One module of the old home page: its type (mtype, the number the creators' "module_N" events
 * carry) and its elements.
 */
public class HomeDataModuleBean {
    private long mid;
    private String mname;
    private int mtype;
    private List<HomeDataElementBean> elementList;

    public int getMtype() {
        return mtype;
    }

    public List<HomeDataElementBean> getElementList() {
        return elementList;
    }

    /** The creator that draws a module of this type; null for a type the home doesn't draw. */
    public ViewCreator getViewCreator(long currentTime) {
        switch (mtype) {
            case 1:
                return new ExtraXColumnViewCreator(1);
            case 2:
                return new ExtraXColumnViewCreator(2);
            case 3:
                return new Extra12ViewCreator();
            case 4:
                return new Extra21ViewCreator();
            case 5:
                return new Extra124ViewCreator();
            case 6:
                return new Extra142ViewCreator();
            case 7:
                return new ExtraXColumnViewCreator(4);
            case 8:
                return new ExtraXColumnViewCreator(3);
            case 9:
                return new AdsViewCreator(true);
            case 10:
                return new GridsViewCreator();
            case 11:
                return new AdsViewCreator(false);
            case 12:
                return new ChildTitleViewCreator(currentTime);
            case 13:
                return new Extra4ViewCreator();
            default:
                return null;
        }
    }
}
