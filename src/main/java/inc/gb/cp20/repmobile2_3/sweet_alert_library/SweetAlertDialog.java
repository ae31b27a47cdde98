/*
 * Setters only store their values and call updateViews, which does nothing until onCreate has
 * found the views. So values set before show are applied at the end of onCreate, and values set
 * later are applied at once. ProgressHelper follows the same pattern for the bar colour. A click
 * goes to the listener stored at the time of the click; a listener replaces the default dismiss
 * entirely, so it must close the dialog itself, as ComposeMessageActivity's success dialog does.
 */
package inc.gb.cp20.repmobile2_3.sweet_alert_library;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import inc.gb.cp20.repmobile2_3.R;

/**
 * The app's alert dialog: an icon for the type (or a spinning bar for PROGRESS_TYPE), a title, an
 * optional content line, a confirm button and an optional cancel button. Texts and listeners may be
 * set before or after show(). A button without a listener just dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog {

    /**
     * Type codes passed to the constructor, from which onCreate picks the icon; any value without
     * its own case, NORMAL_TYPE and PROGRESS_TYPE included, shows no icon.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int PROGRESS_TYPE = 5;

    private final int alertType;
    private String titleText;
    private String contentText;
    private String confirmText;
    private String cancelText;
    /**
     * False by default, so the cancel button stays hidden until setCancelText or showCancelButton
     * turns it on.
     */
    private boolean showCancel;
    private OnSweetClickListener confirmClickListener;
    private OnSweetClickListener cancelClickListener;
    private final ProgressHelper progressHelper = new ProgressHelper();

    private TextView titleTextView, contentTextView;
    private Button confirmButton, cancelButton;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /**
     * Holds the colour of the progress bar; it is applied whenever the bar exists.
     */
    public static class ProgressHelper {
        /**
         * This default colour stays in use when setBarColor is never called.
         */
        private int barColor = Color.parseColor("#A5DC86");
        private ProgressBar progressBar;

        public void setBarColor(int color) {
            barColor = color;
            // Before the dialog is shown the bar is still null, so apply only keeps the colour;
            // setProgressBar applies it once onCreate supplies the bar.
            apply();
        }

        void setProgressBar(ProgressBar bar) {
            progressBar = bar;
            apply();
        }

        private void apply() {
            if (progressBar != null) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(barColor));
            }
        }
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
        // Button texts default to the app's string resources, so callers set them only to
        // override.
        confirmText = context.getString(R.string.sweet_dialog_ok);
        cancelText = context.getString(R.string.sweet_dialog_cancel);
        // requestWindowFeature must come before any content is set, which onCreate does later, so
        // it has to be called here in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window fades in and out with the platform dialog animation.
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        // A transparent window background leaves only the layout's own drawing visible behind the
        // dialog content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sweet_alert_dialog);
        titleTextView = findViewById(R.id.title_text);
        contentTextView = findViewById(R.id.content_text);
        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);
        ImageView icon = findViewById(R.id.sweet_icon);
        ProgressBar progressBar = findViewById(R.id.sweet_progress);

        switch (alertType) {
            case ERROR_TYPE:
                icon.setImageResource(R.drawable.sweet_error);
                break;
            case SUCCESS_TYPE:
                icon.setImageResource(R.drawable.sweet_success);
                break;
            case WARNING_TYPE:
                icon.setImageResource(R.drawable.sweet_warning);
                break;
            default:
                icon.setVisibility(View.GONE);
        }
        // A progress dialog has already hidden its icon through the default case above.
        if (alertType == PROGRESS_TYPE) {
            progressBar.setVisibility(View.VISIBLE);
            progressHelper.setProgressBar(progressBar);
            // A progress dialog has no buttons; its owner dismisses it.
            confirmButton.setVisibility(View.GONE);
        }

        // The listener is read at click time, so setConfirmClickListener works before or after
        // show.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(SweetAlertDialog.this);
                } else {
                    dismissWithAnimation();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(SweetAlertDialog.this);
                } else {
                    dismissWithAnimation();
                }
            }
        });
        // Applies everything set before show, since the setters could not reach the views until
        // now.
        updateViews();
    }

    private void updateViews() {
        // The views are null until onCreate runs; setters called earlier just keep their value.
        if (titleTextView == null) {
            return;
        }
        titleTextView.setText(titleText);
        // A null title or content hides its view. Content stays null unless set, so most alerts
        // show only the title.
        titleTextView.setVisibility(titleText == null ? View.GONE : View.VISIBLE);
        contentTextView.setText(contentText);
        contentTextView.setVisibility(contentText == null ? View.GONE : View.VISIBLE);
        confirmButton.setText(confirmText);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(showCancel ? View.VISIBLE : View.GONE);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentText = text;
        updateViews();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        updateViews();
        return this;
    }

    /**
     * Naming a cancel text also shows the cancel button.
     */
    public SweetAlertDialog setCancelText(String text) {
        cancelText = text;
        // A null text hides the cancel button again.
        showCancel = text != null;
        updateViews();
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        updateViews();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        // No updateViews call is needed, since the listener is read only on click.
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    /**
     * Dismisses through the window's exit animation (set in the constructor).
     */
    public void dismissWithAnimation() {
        dismiss();
    }
}
