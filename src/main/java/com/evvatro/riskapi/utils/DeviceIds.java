package com.evvatro.riskapi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.evvatro.superapi.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.UUID;

@SuppressWarnings("unused")
public final class DeviceIds {

    /**
     * 获取head_id（加密后的device_id）
     */
    public static String getHeadId(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("qccr_device_id.xml", Context.MODE_PRIVATE);
        String headId = preferences.getString("qccr_head_id", null);
        if (TextUtils.isEmpty(headId)) {
            String deviceId = getDeviceId(context);
            headId = RiskJNI.encryptParam(deviceId);
            preferences.edit().putString("qccr_head_id", headId).apply();
        }
        return headId;
    }

    /**
     * 获取device_id
     *
     * @see #resolveFallbackId(Context context)
     */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("qccr_device_id.xml", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("qccr_device_id", null);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = resolveFallbackId(context);
        preferences.edit().putString("qccr_device_id", deviceId).apply();
        return deviceId;
    }

    /**
     * 依次从 IMEI、MAC、蓝牙地址、AndroidId 中获取设备标识，
     * 均取不到时使用随机生成的randomId
     */
    static String resolveFallbackId(Context context) {
        String deviceId = DeviceUtils.getImei(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("qccr_device_id.xml", Context.MODE_PRIVATE);

        deviceId = preferences.getString("qccr_mac_id", null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getWifiMacAddress(context);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            preferences.edit().putString("qccr_mac_id", deviceId).apply();
            return deviceId;

        }
        deviceId = preferences.getString("qccr_blue_id", null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceUtils.getBluetoothAddress();
        }
        if (!TextUtils.isEmpty(deviceId)) {
            preferences.edit().putString("qccr_blue_id", deviceId).apply();
            return deviceId;

        }
        deviceId = DeviceUtils.getAndroidId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return getRandomId(context);
    }


    public static String getRandomId(Context context) {
        SharedPreferences preferences = context.getApplicationContext().getSharedPreferences("qccr_device_id.xml", Context.MODE_PRIVATE);
        String randomId = preferences.getString("qccr_random_id", null);
        if (TextUtils.isEmpty(randomId)) {
            randomId = recoverIdFromSdCard();
        }
        if (TextUtils.isEmpty(randomId)) {
            randomId = UUID.randomUUID().toString();
            saveIdToSdCard(randomId);
            preferences.edit().putString("qccr_random_id", randomId).apply();
        }
        return randomId;
    }


    private static void saveIdToSdCard(String uuid) {
        String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(sdCardDir, ".dev_id.txt");

        if (!file.exists()) {//当前文件夹下不存在id 则写入
            try {
                OutputStreamWriter osw = new OutputStreamWriter(new FileOutputStream(file), "utf-8");
                try {
                    osw.write(uuid);//写入文件
                    osw.flush();
                } finally {
                    osw.close();
                }
            } catch (IOException e) {
                Logger.t("UuidUtils").w("saveDeviceUuidToSD failed:" + e);
            }
        }
    }

    private static String recoverIdFromSdCard() {
        try {
            String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath();
            File dir = new File(sdCardDir);
            File file = new File(dir, ".dev_id.txt");

            if (dir.exists() && file.exists()) {
                FileReader fr = new FileReader(file);
                StringBuilder sb = new StringBuilder();
                try {
                    char[] buff = new char[100];
                    int len = 0;
                    while ((len = fr.read(buff)) > 0) {
                        sb.append(buff, 0, len);
                    }
                } finally {
                    fr.close();
                }

                return sb.toString();
            }
        } catch (Exception e) {
            Logger.t("UuidUtils").w("recoverDeviceUuidFromSD failed:" + e);
        }
        return null;
    }

}
