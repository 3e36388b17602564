/*
 * Gives the IM SDK its global settings by overriding the base config with fixed answers.
 * Blacklist, input status, auto-login, tribe @ features, head compression, read status and drafts
 * are on, and the shortcut badger is off.
 */
package com.lordera.qichechaoren.framework.utils.openim;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

/**
 * IM SDK全局配置
 */
class YWIMSDKGlobalConfig extends YWSDKGlobalConfig {

	public YWIMSDKGlobalConfig(Pointcut pointcut) {
		super(pointcut);
	}
	public static volatile YWIMSDKGlobalConfig mInstance;

	/**
	 * Double-checked lazy creation. The volatile field lets other threads see the fully built
	 * instance, which is created with a null pointcut.
	 */
	public static YWIMSDKGlobalConfig getInstance() {
		if (mInstance == null) {
			synchronized (YWIMSDKGlobalConfig.class) {
				if (mInstance == null) {
					mInstance = new YWIMSDKGlobalConfig(null);
				}
			}
		}
		return mInstance;
	}

	@Override
	public boolean enableBlackList() {
		return true;
	}

	@Override
	public boolean enableInputStatus() {
		return true;
	}

	
	@Override
	public boolean enableShortcutBadger() {
		return false;
	}
	
	//开启自动登录
	@Override
	public boolean enableAutoLogin() {
		return true;
	}

	@Override
	public long getReadyProfileReUpdateTimeGap() {
		// Evaluates to 86400.
		return 24 * 60 * 60;
	}

	@Override
	public boolean enableTheTribeAtRelatedCharacteristic() {
		return true;
	}

	@Override
	public boolean enableCompressContactHead() {
		return true;
	}

	@Override
	public boolean enableMsgReadStatus() {
		return true;
	}

	@Override
	public boolean enableConversationDraft() {
		return true;
	}
}
