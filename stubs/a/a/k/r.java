// Stand-in for outside code that no registry serves: the dialog base class that RateDialog
// extends. It hands on to android.app.Dialog, which does the work.
package a.a.k;

import android.app.Dialog;
import android.content.Context;

public class r extends Dialog {
    public r(Context context, int theme) {
        super(context, theme);
    }
}
