/*
 * Supplies the IM kit's contact service with display profiles for chat users, keeping them in a
 * static map keyed by user id that is shared with the asynchronous fetch callbacks.
 * registerContactCallbacks does nothing when the helper has no kit; otherwise it installs a
 * head-click listener and a cross-contact profile callback. On a cache miss the callback stores
 * and returns a placeholder whose name is the user id, then asks the service for the real profile.
 * On success the placeholder is replaced and the UI is told to refresh; on error it is dropped so
 * the next lookup retries.
 */
package com.lordera.qichechaoren.framework.utils.openim;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.cloud.contact.YWProfileInfo;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.util.YWLog;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactHeadClickListener;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.lordera.qichechaoren.framework.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWIMCustomUserProfile {

	private static final String logTag = YWIMCustomUserProfile.class.getSimpleName();
	private static boolean enabled = true;
	private static Map<String, IYWContact> contactCache = new HashMap<String, IYWContact>();
	
	public static void registerContactCallbacks(){
		if(!enabled)
			return;
		
		// Returns early when the helper has no kit yet, so this must be called again once the kit
		// exists or no callbacks are installed.
		YWIMKit imKit = OpenImHelper.getInstance().getIMKit();
		if (imKit == null)
			return;
		
		final IYWContactService contactService = imKit.getContactService();

		// All three handlers have empty bodies, so head taps run no app code.
		contactService.setContactHeadClickListener(new IYWContactHeadClickListener() {
			@Override
			public void onTribeHeadClick(Fragment fragment,
					YWConversation conversation, long tribeId) {
			}
			
			@Override
			public void onCustomHeadClick(
					Fragment fragment,
					com.alibaba.mobileim.conversation.YWConversation conversation) {
			}


			@Override
			public void onUserHeadClick(Fragment fragment,
					YWConversation conversation, String userId,
					String appKey, boolean isCnhWangXin) {
			}

			});

		contactService.setCrossContactProfileCallback(new IYWCrossContactProfileCallback() {
			
			@Override
			public IYWContact onFetchContactInfo(String userId, String appKey) {
				if(!checkProfileAvailable(userId, appKey))
					return null;

				IYWContact cachedContact = contactCache.get(userId);
				// A cached id containing the fixed service text gets a fresh entry with the user
				// id as its name and the local service icon, ignoring what was cached. On the
				// first lookup no entry exists yet, so such an id still falls through to the
				// placeholder and the network fetch.
				if(cachedContact != null && userId.contains("汽车超人服务")) {
					return new UserInfo(userId, R.drawable.im_kefu_icon, userId, appKey);
				} else if(cachedContact != null) {
					return cachedContact;
				}
				
				// The placeholder is cached before the request, so lookups made while the request
				// is in flight hit the cache instead of starting another fetch.
				UserInfo contact = new UserInfo(userId, (String) null, userId, appKey);
				contactCache.put(userId, contact);
				List<String> userIds = new ArrayList<String>();
				userIds.add(userId);

				YWLog.d(logTag + "@profile", "onFetchContactInfo Not-Hit! fetchUserProfile " + userId);
				contactService.fetchUserProfile(userIds, appKey, new IWxCallback() {

					@Override
					public void onSuccess(Object... arg0) {
						//从网络获取到信息后，更新缓存，并通知界面更新头像
						if(arg0 != null && arg0.length > 0) {
							// The first item of the result list is taken as the profile for the
							// single id that was requested.
							List<YWProfileInfo> ywUser = (List<YWProfileInfo>) arg0[0];
							if(ywUser.size() > 0) {
								YWProfileInfo profileInfo = ywUser.get(0);
								// Nick and icon come from the network, but the id stays the
								// requested userId, so the notification below names the id the UI
								// asked about.
								IYWContact contact = new UserInfo(profileInfo.nick, profileInfo.icon, userId, appKey);
								// 将网络获取结果放入缓存
								contactCache.remove(userId);
								// The placeholder is removed under userId while the new entry is
								// stored under profileInfo.userId; when the two differ, later
								// lookups for userId miss and fetch again.
								contactCache.put(profileInfo.userId, contact);
								// 通知界面更新
								YWLog.d(logTag + "@profile", "fetchUserProfile notifyContactProfileUpdate! " + contact.toString());
								contactService.notifyContactProfileUpdate(contact.getUserId(), appKey);
							}
						}
					}

					@Override
					public void onProgress(int arg0) {
					}

					@Override
					public void onError(int arg0, String arg1) {
						// Dropping the placeholder makes the next lookup for this id fetch again.
						contactCache.remove(userId);
					}
					
				});

				// 先返回占位信息，网络结果返回后再通知界面更新
				return contact;
			}
			
			@Override
			public Intent onShowProfileActivity(String userId, String appkey) {

				return null;
			}
			
			@Override
			public void updateContactInfo(Contact c) {
				
			}
		});
	}
	
	/**
	 * Always true, so every id goes on to the cache and the network.
	 */
	private static boolean checkProfileAvailable(String userId, String appKey){
		return true;
	}
	
	/**
	 * Only one of mLocalResId or mAvatarPath is set, depending on which constructor is used; the
	 * other keeps its default of 0 or null.
	 */
	private static class UserInfo implements IYWContact{
		private String mUserNick;
		private String mAvatarPath;
		private String mUserId;
		private String mAppKey;
		private int mLocalResId;
		
		public UserInfo(String userNick, int resId, String userId,String appKey) {
			this.mUserNick = userNick;
			this.mLocalResId = resId;
			this.mUserId = userId;
			this.mAppKey = appKey;
		}
		
		public UserInfo(String userNick, String avatarPath, String userId,String appKey) {
			this.mUserNick = userNick;
			this.mAvatarPath = avatarPath;
			this.mUserId = userId;
			this.mAppKey = appKey;
		}
		
        /**
         * appKey
         */
		@Override
		public String getAppKey() {
			return this.mAppKey;
		}

        /**
         * 头像路径，有本地资源时返回资源id
         */
		@Override
		public String getAvatarPath() {
			// Zero means no local resource, because the path constructor leaves the field at 0. A
			// resource id is returned as decimal text, so 42 becomes "42".
			if(mLocalResId != 0)
				return mLocalResId + "";
			
			return mAvatarPath;
		}

        /**
         * 显示名
         */
		@Override
		public String getShowName() {
			return mUserNick;
		}

        /**
         * 用户id
         */
		@Override
		public String getUserId() {
			return mUserId;
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder("UserInfo{");
			sb.append("mUserNick='").append(mUserNick).append('\'');
			sb.append(", mAvatarPath='").append(mAvatarPath).append('\'');
			sb.append(", mUserId='").append(mUserId).append('\'');
			sb.append(", mAppKey='").append(mAppKey).append('\'');
			sb.append(", mLocalResId=").append(mLocalResId);
			sb.append('}');
			return sb.toString();
		}
	}

}
