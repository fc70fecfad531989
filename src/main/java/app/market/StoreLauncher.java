package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import b.d.b.b.h.a.jm1;

import java.util.regex.Pattern;

public final class StoreLauncher {
    /**
     * id is normally a package name for a market details link. When the check below passes, it is
     * used as a complete URI instead.
     */
    public static final void openStore(Context activity, String id, String store) {
        Uri uri = Uri.parse("market://details?id=" + id);
        if (jm1.u(id,"market",false,2) || jm1.u(id,"http",false,2)) {
            uri = Uri.parse(id);
        }

        Intent it = new Intent("android.intent.action.VIEW");
        it.setData(uri);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an activity.
        it.setFlags(268435456);
        if (!TextUtils.isEmpty((CharSequence)store)) {
            boolean filter = false;
            // A market link is reduced to the package id it names
            String pckg = store;
            try{
                if (jm1.u(store,"market",false,2)) {
                    String pattern = ".*id=";
                    Pattern nativePattern = Pattern.compile(pattern);

                    String sourceString = store;
                    String replacement = "";
                    String stripped = nativePattern.matcher((CharSequence)sourceString).replaceAll(replacement);
                    pckg = stripped;
                }

                if (activity.getPackageManager().getPackageInfo(pckg, 128) != null) {
                    filter = true;
                }
            } catch (Exception e) {
                // Store app not installed: open without restricting the package
            }

            if (filter) {
                it.setPackage(pckg);
            }
        }
        try {
            // A failed launch, such as no app handling the URI, is only printed.
            activity.startActivity(it);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
