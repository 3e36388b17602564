/*
 * Declares the contracts shared by the owner video and owner store screens: a presenter that
 * receives tab switch notices, a view extending AbstractView that switches to either home page,
 * and three empty interfaces for the model and the presenters.
 */
package com.lordera.qichechaoren.user.shipping;

import com.lordera.qichechaoren.framework.base.mvp.AbstractView;

/**
 * 车主视频与车主商城公共的接口
 */
public interface IShippingContract {
    /**
     * 栏目切换通知
     */
    interface ISwitchTabPresenter {

        void switchTab(int tabIndex);
    }

    /**
     * 数据提供者
     */
    interface IShippingModel {

    }

    /**
     * 首页切换的Presenter
     */
    interface IHomeShippingPresenter {

    }

    /**
     * 导购的Presenter
     */
    interface IStoreShippingPresenter {

    }

    /**
     * 展示数据的接口
     */
    interface IShippingSwitchTabView extends AbstractView {

        /**
         * 切换到车主视频主页
         */
        void switchToHome(int tabIndex, int fromIndex);

        /**
         * 切换到车主商城主页
         */
        void switchToStore(int tabIndex, int fromIndex);
    }
}
