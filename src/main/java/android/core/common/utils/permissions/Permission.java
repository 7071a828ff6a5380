package android.core.common.utils.permissions;

import android.content.Context;

import androidx.core.app.ActivityCompat;

/**
 * Static helpers that only report whether a permission is currently held; none of them requests a
 * permission. On runtime-permission platforms the user can revoke a grant later, so check again
 * right before each use.
 */
public class Permission {
	
	/**
	 * For {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE} permission.
	 * @param context An object which implements abstract class {@link android.content.Context}.
	 * @return	A {@link boolean} indicating whether the permission {@link android.Manifest.permission#WRITE_EXTERNAL_STORAGE} was granted.
	 */
    public static boolean checkWriteExternalPermission(Context context) {
    	// checkSelfPermission returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED
    	// (-1), so "== 0" means granted. Every method in this class uses the same test.
    	return ActivityCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#CAMERA} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#CAMERA} was granted.
     */
    public static boolean checkCameraPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.CAMERA") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#READ_EXTERNAL_STORAGE} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#READ_EXTERNAL_STORAGE} was granted.
     */
    public static boolean checkReadExternalPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#ACCESS_FINE_LOCATION}, {@link android.Manifest.permission#ACCESS_COARSE_LOCATION} 
     * permissions.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permissions {@link android.Manifest.permission#ACCESS_FINE_LOCATION} ,
     *         {@link android.Manifest.permission#ACCESS_COARSE_LOCATION} were granted.
     */
    public static boolean checkLocationServicesPermission(Context context) {
    	// Both permissions must be held for true. The && short-circuits, so COARSE is not queried
    	// once FINE is denied.
    	return ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 &&
    	       ActivityCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }
    
    /**
     * For  {@link android.Manifest.permission#CALL_PHONE} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#CALL_PHONE} was granted.
     */
    public static boolean checkCallServicesPermission(Context context) {
    	// CALL_PHONE is checked here. The method name does not match the permission string.
    	return ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#READ_CONTACTS} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#READ_CONTACTS} was granted.
     */
    public static boolean checkReadContactsPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#WRITE_CONTACTS} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#WRITE_CONTACTS} was granted.
     */
    public static boolean checkWriteContactsPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.WRITE_CONTACTS") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#GET_ACCOUNTS} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#GET_ACCOUNTS} was granted.
     */
    public static boolean checkGetAccountsPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.GET_ACCOUNTS") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#RECORD_AUDIO} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#RECORD_AUDIO} was granted.
     */
    public static boolean checkReadAudioPermission(Context context) {
    	// The string checked is RECORD_AUDIO, whatever the method name says.
    	return ActivityCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0;
    }
    
    /** 
     * For {@link android.Manifest.permission#READ_PHONE_STATE} permission
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#READ_PHONE_STATE} was granted.
     */
    public static boolean checkPhoneStatePermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#READ_CALL_LOG} permission
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#READ_CALL_LOG} was granted.
     */
    public static boolean checkReadCallLogPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.READ_CALL_LOG") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#WRITE_CALL_LOG} permission
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#WRITE_CALL_LOG} was granted.
     */
    public static boolean checkWriteCallLogPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.WRITE_CALL_LOG") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#ADD_VOICEMAIL} permission
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#ADD_VOICEMAIL} was granted.
     */
    public static boolean checkcVoiceEmailPermission(Context context) {
    	// This permission string has the "com.android.voicemail" prefix, not "android.permission".
    	// It is the value of Manifest.permission.ADD_VOICEMAIL, so keep it as written.
    	return ActivityCompat.checkSelfPermission(context, "com.android.voicemail.permission.ADD_VOICEMAIL") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#USE_SIP} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#USE_SIP} was granted.
     */
    public static boolean checkcUseSipPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.USE_SIP") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#PROCESS_OUTGOING_CALLS} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#PROCESS_OUTGOING_CALLS} was granted.
     */
    public static boolean checkProcessingOutgoingCallsPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.PROCESS_OUTGOING_CALLS") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#SEND_SMS} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#SEND_SMS} was granted.
     */
    public static boolean checkSendSmsPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.SEND_SMS") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#RECEIVE_SMS} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#RECEIVE_SMS} was granted.
     */
    public static boolean checkReceiveSmsPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.RECEIVE_SMS") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#READ_SMS} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#READ_SMS} was granted.
     */
    public static boolean checkReadSmsPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.READ_SMS") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#RECEIVE_MMS} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#RECEIVE_MMS} was granted.
     */
    public static boolean checkReadmmsPermission(Context context) {
    	// The permission checked is RECEIVE_MMS.
    	return ActivityCompat.checkSelfPermission(context, "android.permission.RECEIVE_MMS") == 0;
    }
    
    /**
     * For {@link android.Manifest.permission#RECEIVE_WAP_PUSH} permission.
     * @param context An object which implements abstract class {@link android.content.Context}.
     * @return A {@link boolean} indicating whether the permission {@link android.Manifest.permission#RECEIVE_WAP_PUSH} was granted.
     */
    public static boolean checkWapPushPermission(Context context) {
    	return ActivityCompat.checkSelfPermission(context, "android.permission.RECEIVE_WAP_PUSH") == 0;
    }
	
}
