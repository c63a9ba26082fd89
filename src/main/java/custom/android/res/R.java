package custom.android.res;

public final class R {
  private R() {}

  public static final class bool {
    private bool() {}

    public static final int LIB_FCM_IS_UNITY=0x7f050000;
  }

  public static final class drawable {
    private drawable() {}

    public static final int bg_color=0x7f08005d;

    public static final int large_icon=0x7f080097;

    public static final int local_notification_icon=0x7f080098;

    public static final int small_icon=0x7f0800a7;
  }

  public static final class id {
    private id() {}

    public static final int lib_gcm_agreement_agree_button=0x7f0a0093;

    public static final int lib_gcm_agreement_decline_button=0x7f0a0094;

    public static final int lib_gcm_agreement_progress=0x7f0a0095;

    public static final int lib_gcm_agreement_webview_agreement=0x7f0a0096;

    public static final int lib_gcm_agreement_webview_frame=0x7f0a0097;

    public static final int webView1=0x7f0a00fd;
  }

  public static final class layout {
    private layout() {}

    public static final int lib_fcm_agreement_dialog=0x7f0d002a;

    public static final int lib_fcm_custom_push_dialog=0x7f0d002b;
  }

  public static final class string {
    private string() {}

    public static final int LIB_FCM_DIALOG_AGREE=0x7f100005;

    public static final int LIB_FCM_DIALOG_DECLINE=0x7f100006;

    public static final int LIB_FCM_DIALOG_TITLE=0x7f100007;

    public static final int LIB_FCM_DIALOG_WARNING_BODY=0x7f100008;

    public static final int LIB_FCM_DIALOG_WARNING_INSTALL=0x7f100009;

    public static final int LIB_FCM_DIALOG_WARNING_PENDING=0x7f10000a;

    public static final int LIB_FCM_DIALOG_WARNING_REJECT=0x7f10000b;

    public static final int LIB_FCM_DIALOG_WARNING_TITLE=0x7f10000c;

    public static final int LIB_FCM_GOOGLE_ACCOUNT_MISSING_INFO=0x7f10000d;

    public static final int LIB_FCM_PREF_CATEGORY1_TITLE=0x7f10000e;

    public static final int LIB_FCM_PREF_CATEGORY2_TITLE=0x7f10000f;

    public static final int LIB_FCM_PREF_CATEGORY3_TITLE=0x7f100010;

    public static final int LIB_FCM_PREF_KEY_CUSTOMIZEd=0x7f100011;

    public static final int LIB_FCM_PREF_KEY_DOES_INCLUDE_SANDBOX=0x7f100012;

    public static final int LIB_FCM_PREF_KEY_DOES_INCLUDE_SANDBOX_SUMMARY_FALSE=0x7f100013;

    public static final int LIB_FCM_PREF_KEY_DOES_INCLUDE_SANDBOX_SUMMARY_TURE=0x7f100014;

    public static final int LIB_FCM_PREF_KEY_DOES_INCLUDE_SANDBOX_TITLE=0x7f100015;

    public static final int LIB_FCM_PREF_KEY_IS_NORMAL=0x7f100016;

    public static final int LIB_FCM_PREF_KEY_IS_NORMAL_SUMMARY_FALSE=0x7f100017;

    public static final int LIB_FCM_PREF_KEY_IS_NORMAL_SUMMARY_TURE=0x7f100018;

    public static final int LIB_FCM_PREF_KEY_IS_NORMAL_TITLE=0x7f100019;

    public static final int LIB_FCM_PREF_KEY_IS_TESTING=0x7f10001a;

    public static final int LIB_FCM_PREF_KEY_IS_TESTING_SUMMARY_FALSE=0x7f10001b;

    public static final int LIB_FCM_PREF_KEY_IS_TESTING_SUMMARY_TURE=0x7f10001c;

    public static final int LIB_FCM_PREF_KEY_IS_TESTING_TITLE=0x7f10001d;

    public static final int LIB_FCM_PREF_KEY_WILLPLAYSOUND=0x7f10001e;

    public static final int LIB_FCM_PREF_KEY_WILLPLAYSOUND_SUMMARY=0x7f10001f;

    public static final int LIB_FCM_PREF_KEY_WILLPLAYSOUND_TITLE=0x7f100020;

    public static final int LIB_FCM_PREF_KEY_WILLSENDNOTIFICATION=0x7f100021;

    public static final int LIB_FCM_PREF_KEY_WILLSENDNOTIFICATION_TITLE=0x7f100022;

    public static final int LIB_FCM_PREF_KEY_WILLVIBRATE=0x7f100023;

    public static final int LIB_FCM_PREF_KEY_WILLVIBRATE_SUMMARY=0x7f100024;

    public static final int LIB_FCM_PREF_KEY_WILLVIBRATE_TITLE=0x7f100025;

    public static final int LIB_GCM_SENDERID=0x7f100026;
  }

  public static final class style {
    private style() {}

    public static final int fcm_AppBaseTheme=0x7f110177;

    public static final int fcm_AppTheme=0x7f110178;

    public static final int gcm_Translucent=0x7f110179;

    public static final int gency_AppTheme=0x7f11017a;

    public static final int gency_Translucent=0x7f11017b;
  }

  public static final class xml {
    private xml() {}

    public static final int lib_fcm_prefs=0x7f130004;

    public static final int network_security_config=0x7f130005;
  }
}
