/*
 * Groups three view contracts for the profile area: the main screen, a feedback form and nickname
 * editing. MeView extends IView and is pushed user info, order counts, car tools, module entries
 * and feed lists, and it is told when a refresh ends. FeedBackView and NickNameView do not extend
 * IView and declare their own getContext. The presenter reads the feedback form input through
 * getters and reports the save result back through a boolean.
 */
package com.lordera.qichechaoren.user.me.view;

import android.content.Context;

import com.evvatro.selectimage.bean.Image;
import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.entity.OrderNumBean;
import com.lordera.qichechaoren.framework.entity.UserInfo;
import com.lordera.qichechaoren.user.me.entity.CarTools;
import com.lordera.qichechaoren.user.me.entity.FeedsList;
import com.lordera.qichechaoren.user.me.entity.ModuleEntrance;

import java.util.List;

public interface IMeView {

    interface MeView extends IView {
        void showUserInfo(UserInfo userInfo);

        void refreshStatisticNum(OrderNumBean orderNumBean);

        void setUserNoLogin();

        void setCarTools(List<CarTools> carTools);

        void setFace(String face);

        void setUsername(String username);

        void refreshComplete();

        void showModule(List<ModuleEntrance> moduleDataList);

        void showFeedsInfo(List<FeedsList> feedsList);

        void showGuideViewIfNeed();

        String getTags();

        @Override
        Context getContext();
    }

    /**
     * The presenter pulls the message, phone number and selected images through these getters,
     * then reports the result through isSaveFeedBackSuccess.
     */
    interface FeedBackView {
        void isSaveFeedBackSuccess(boolean isSuccess);

        void showProgressDialog();

        void cancelProgressDialog();

        String getFeedBackMessage();

        String getPhoneNumber();

        List<Image> getSelectedImages();

        Context getContext();

        String getTag();
    }

    /**
     * Only success or failure callbacks are declared here, with no getter for the new nickname.
     */
    interface NickNameView {

        void updateNickNameSuccess();

        void updateNickNameFail();

        void cancelProgressDialog();

        Context getContext();

        String getTags();
    }

}
