/*
 * Holds app-wide static constants, among them a log tag and the server address and sender id for
 * push registration.
 */
package com.mivovo.abrajhoroscope;

public final class CommonUtilities {

	public static String codepush = "7";

	public static String appname = "brj16";
	public static String country = "sa";

	public static String TAG = "Abraj";
	static final String SERVER_URL = "http://www.pushserver.example/push_android_v2/global/gcm/gcm_server_php/register.php";
	static final String SENDER_ID = "YOUR_SENDER_ID";

}
