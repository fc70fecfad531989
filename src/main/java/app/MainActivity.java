/*
 * Builds the start screen in code as a centred vertical column: an animated loading spinner above
 * two buttons that open CrackActivity in tap or drag mode. Back leaves at once only when the
 * stored rateok flag is true; otherwise it shows a RateDialog with this activity as its listener,
 * and both the negative and the cancel callbacks finish the activity.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.anim.LoadingDrawable;
import app.prefs.PrefsStore;
import app.rate.RateDialog;

/**
 * Start screen: the loading spinner and one button for each crack screen. Back asks for a rating
 * until the prompt has been answered.
 */
public class MainActivity extends Activity implements RateDialog.RateListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setGravity(Gravity.CENTER);
        LoadingDrawable spinner = new LoadingDrawable(this);
        ImageView spinnerView = new ImageView(this);
        spinnerView.setImageDrawable(spinner);
        screen.addView(spinnerView);
        screen.addView(crackButton(R.string.tap_cracks, false));
        screen.addView(crackButton(R.string.drag_cracks, true));
        setContentView(screen);
        // Started once the content is set; StartScreenTest expects it to be running right after
        // setup.
        spinner.start();
    }

    private Button crackButton(int text, boolean drag) {
        Button button = new Button(this);
        button.setText(text);
        // Each click builds a new intent, and the captured drag flag is the only thing that tells
        // the two screens apart.
        button.setOnClickListener(view ->
                startActivity(new Intent(this, CrackActivity.class).putExtra(CrackActivity.DRAG, drag)));
        return button;
    }

    @Override
    public void onBackPressed() {
        if (PrefsStore.getPrefs(this).getBoolean("rateok", false)) {
            super.onBackPressed();
            return;
        }
        RateDialog dialog = new RateDialog(this);
        dialog.listener = this;
        dialog.show();
    }

    @Override
    public void onNegativeClick() {
        finish();
    }

    @Override
    public void onCancelled() {
        finish();
    }
}
