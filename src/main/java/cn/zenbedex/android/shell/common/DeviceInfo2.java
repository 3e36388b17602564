/*
 * Static helpers that read facts about the device and the running app through Build,
 * PackageManager and ActivityManager. getDeviceInfo joins brand, model, SDK level, a digest of the
 * first signing certificate, the supported ABIs and a value from HelperJNI.n1 into one string. The
 * separators between these parts come from decodeString. getMetaDataString and getAppVersionInfo
 * read a meta-data value, and the package name with its version name; on any exception they log it
 * and return null. decodeString turns hex text into bytes and undoes a chained XOR keyed by its
 * int argument.
 */
package cn.zenbedex.android.shell.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import cn.zenbedex.android.shell.utils.LogUtil;

import java.util.Arrays;

/**
 * 获取安卓设备的相应信息
 */
public final class DeviceInfo2 {

	public static String getDeviceInfo(Context context) {
		String abiStr;
		// SUPPORTED_ABIS exists only from API 21, so older devices list the two legacy ABI fields
		// instead.
		if (Build.VERSION.SDK_INT < 21) {
			abiStr = Arrays.toString(new String[] {Build.CPU_ABI, Build.CPU_ABI2});
		} else {
			abiStr = Arrays.toString(Build.SUPPORTED_ABIS);
		}

		String result = HelperJNI.n1();
		return Build.BRAND + decodeString("", 1) + Build.MODEL
				+ decodeString("", 121) + Build.VERSION.SDK_INT
				+ decodeString("", 33) + getSignatureHash(context)
				+ decodeString("", 49) + abiStr + decodeString("", 79) + result;
	}

	/**
	 * 读取应用meta-data中的字符串值
	 */
	public static String getMetaDataString(Context context) {
		String metaValue = null;
		try {
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo ai =
					packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// If the manifest declares no meta-data, ai.metaData is null; the catch then logs the
			// error and the method returns null.
			metaValue = ai.metaData.getString(decodeString("", 9));
		} catch (Exception e) {
			LogUtil.e(decodeString("", 29) + CollectorError.catchErr(e));
		}
		return metaValue;
	}

	/**
	 * 获取app包名及版本信息
	 */
	public static String getAppVersionInfo(Context context) {
		String appVersion = null;
		try {
			String packageName = context.getPackageName();
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
			String versionName = packageInfo.versionName;
			appVersion = packageName + decodeString("", 25) + versionName;
		} catch (Exception e) {
			LogUtil.e(decodeString("", 20) + CollectorError.catchErr(e), e);
		}
		return appVersion;
	}

	/**
	 * 获取签名摘要
	 */
	private static String getSignatureHash(Context context) {
		String packageName = context.getPackageName();
		PackageManager packageManager = context.getPackageManager();
		String sign = "";

		try {

			PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			// Only the first signature is digested; any exception makes the method return an empty
			// string.
			byte[] certificate = packageInfo.signatures[0].toByteArray();
			return SignatureDigest.digest(certificate);

		} catch (Exception e) {
			LogUtil.e(decodeString("", 68) + CollectorError.catchErr(e), e);
		}
		return sign;
	}

	public static String getCurrentProcessName(Context context) {

		int pid = android.os.Process.myPid();
		String processName = "";
		ActivityManager manager = (ActivityManager) context.getSystemService("");
		// Returns the name of the first process whose pid matches this process, or an empty string
		// if none matches.
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				processName = process.processName;
				return processName;
			}
		}

		return processName;
	}

	/**
	 * 解码十六进制形式的混淆字符串，i参与异或运算
	 */
	private static String decodeString(String hex, int i) {
		try {
			int len = hex.length() / 2;

			char[] ch = hex.toCharArray();
			byte[] bytes = new byte[len];
			int num;
			for (int j = 0; j < len; j++) {

				int n = j * 2;
				// Each pair of characters becomes one byte: the first character's position in the
				// alphabet string gives the high four bits, the second's gives the low four.
				num = ("".indexOf(ch[n]) << 4) | ("".indexOf(ch[n + 1]));

				bytes[j] = (byte) num;
			}
			// The key for this call mixes i with 103, while byte 0 is unmasked with 125 alone.
			byte original = (byte) (i ^ 103);
			bytes[0] = (byte) (bytes[0] ^ 125);

			byte temp = bytes[0];
			// Each later byte is XORed with the key and with the previous byte. For the first step
			// that previous byte is byte 0 after unmasking; after that, temp2 supplies the encoded
			// value from before the overwrite.
			for (int n = 1; n < len; n++) {
				byte temp2 = bytes[n];
				bytes[n] = (byte) (temp ^ bytes[n] ^ original);
				temp = temp2;
			}

			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On any failure the stack trace is printed and the method returns null.
		return null;
	}

}
