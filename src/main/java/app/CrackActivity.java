package app;

import android.app.Activity;
import android.os.Bundle;

import app.crack.CrackView;
import app.draw.CrackSurface;

/**
 * A crack screen: the drag screen when the intent's DRAG extra is true, else the tap screen.
 */
public class CrackActivity extends Activity {
    public static final String DRAG = "drag";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getIntent().getBooleanExtra(DRAG, false) ? new CrackSurface(this) : new CrackView(this));
    }
}
