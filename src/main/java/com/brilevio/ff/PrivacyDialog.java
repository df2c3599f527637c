/*
 * Shows a consent dialog that cannot be cancelled, so it ends only through its agree or disagree
 * buttons, each of which dismisses it and then calls the matching listener if one was given. The
 * third button swaps the consent dialog for a second dialog that loads the policy page in a
 * WebView. When that policy dialog is closed, the consent dialog is rebuilt through
 * MainActivity.showPrivacyDialog with the callbacks MainActivity keeps in mAgreeCallback and
 * mDisagreeCallback. The app name shown in the message comes from the package label, with a fixed
 * fallback when the lookup fails.
 */
package com.brilevio.ff;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

public class PrivacyDialog {
    
    public interface OnPrivacyAgreeListener {
        void onAgree();
    }
    
    public interface OnPrivacyDisagreeListener {
        void onDisagree();
    }
    
    /**
     * Either listener may be null; the matching button then only dismisses the dialog. The
     * message's %s is filled with getAppName, so the format string must keep exactly one
     * placeholder.
     */
    public static void show(Context context, OnPrivacyAgreeListener agreeListener, OnPrivacyDisagreeListener disagreeListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("隐私政策与用户协议");
        
        String message = String.format(
            "欢迎使用%s！\n\n" +
            "我们非常重视您的个人信息和隐私保护。在您使用本应用前，请仔细阅读我们的《隐私政策》和《用户协议》。\n\n" +
            "我们将收集您的设备信息、网络信息用于提供更好的服务。\n\n" +
            "您可以点击下面的按钮查看完整协议内容。",
            getAppName(context)
        );
        
        builder.setMessage(message);
        
        // 查看隐私政策按钮
        builder.setNeutralButton("查看隐私政策", (dialog, which) -> {
            // AlertDialog closes itself when any of its buttons is clicked, so the consent dialog
            // is gone at this point, and openPrivacyPolicy is what brings it back.
            openPrivacyPolicy(context);
        });
        
        // 不同意按钮
        builder.setNegativeButton("不同意", (dialog, which) -> {
            dialog.dismiss();
            if (disagreeListener != null) {
                disagreeListener.onDisagree();
            }
        });
        
        // 同意按钮
        builder.setPositiveButton("同意并开始使用", (dialog, which) -> {
            dialog.dismiss();
            if (agreeListener != null) {
                agreeListener.onAgree();
            }
        });
        
        // Without this, Back would close the dialog without calling either listener, leaving the
        // caller with no decision.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    private static void openPrivacyPolicy(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("隐私政策");
        
        // 使用WebView显示完整的隐私政策
        WebView webView = new WebView(context);
        // 使用在线隐私政策URL
        String privacyUrl = "https://www.privacy-host.example/Statement/Privacy.html";
        // The page loads asynchronously into a WebView that has no size of its own; it fills the
        // dialog body through setView.
        webView.loadUrl(privacyUrl);
        
        builder.setView(webView);
        builder.setPositiveButton("关闭", (dialog, which) -> {
            dialog.dismiss();
            // 重新显示隐私弹窗，使用保存的回调函数
            if (context instanceof MainActivity) {
                MainActivity activity = (MainActivity) context;
                activity.showPrivacyDialog(activity.mAgreeCallback, activity.mDisagreeCallback);
            }
        });
        
        // Back and outside taps cannot close it either, so the consent dialog always comes back.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    
    private static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // Used when the package lookup fails, so the welcome message still gets a name instead
            // of the format failing.
            return "本应用";
        }
    }
}
