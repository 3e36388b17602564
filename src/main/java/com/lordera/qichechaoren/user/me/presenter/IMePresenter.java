/*
 * Groups the presenter contracts for the personal center as nested interfaces: one for the center
 * page, one for the feedback form and one for nickname editing.
 */
package com.lordera.qichechaoren.user.me.presenter;

import com.lordera.qichechaoren.user.me.entity.ModuleEntrance;

/**
 * 个人中心页面的presenter接口
 */
public interface IMePresenter {

    interface MeCenterPresenter {

        void init();

        /**
         * 打开模块
         */
        void beginEnterModule(ModuleEntrance type);

        /**
         * 加载订单状态统计数量
         */
        void beginQueryOrderStatisticNum();

        /**
         * 加载用户信息
         */
        void beginQueryUserInfo();

    }

    /**
     * Drives the feedback form, which covers the message text, the attached images shown in a grid
     * whose last cell adds an image, and the contact phone number.
     */
    interface FeedBackPresenter {

        /**
         * 保存图片，同时设置反馈内容
         */
        void saveFeedBack();

        /**
         * 显示返回时选清空当前输入界面，按钮功能更改为点击取消
         */
        boolean queryMessageAndImages();

        /**
         * Works with queryImageItemWtdth and queryPerItemNum to size the image grid: it gives the
         * image count, the cell width and the number of cells per row.
         */
        int queryTotalImage();

        int queryImageItemWtdth();

        /**
         * 若要定制化每列的显示个数，直接修改此方法的返回值即可
         * @return 返回的x（x>1），则第一行可以显示x个条目，最后一个条目是添加图片的条目
         */
        int queryPerItemNum();

        boolean isPhoneNumber();

        void beginSaveBitmap();

        boolean queryPhoneNumber();

    }

    /**
     * Nickname editing passes the new name straight in as a String argument instead of reading it
     * from a view.
     */
    interface UserNickNamePresenter {

        /**
         * 保存用户昵称
         */
        void beginChangeNickName(String userNickName);

    }
}
