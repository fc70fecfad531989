package app.market;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public final class StoreLauncher {
    /**
     * id is normally a package name for a market details link. When the check below passes, it is
     * used as a complete URI instead.
     */
    public static final void openStore(Context context, String id, String store) {
        Uri uri = Uri.parse("market://details?id=" + id);
        if (id.startsWith("market") || id.startsWith("http")) {
            uri = Uri.parse(id);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        // A new task is needed when the context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(store)) {
            boolean filter = false;
            // A market link is reduced to the package id it names
            String pckg = store;
            try{
                if (store.startsWith("market")) {
                    pckg = store.replaceAll(".*id=", "");
                }

                if (context.getPackageManager().getPackageInfo(pckg, PackageManager.GET_META_DATA) != null) {
                    filter = true;
                }
            } catch (Exception e) {
                // Store app not installed: open without restricting the package
            }

            if (filter) {
                intent.setPackage(pckg);
            }
        }
        try {
            // A failed launch, such as no app handling the URI, is only printed.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
