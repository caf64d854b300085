/*
 * Builds platform alert dialogs from serializable params. A Builder collects the buttons and other
 * settings, then show puts them into the fragment's arguments and shows the fragment.
 * onCreateDialog reads them back, adds the buttons and calls onBuild for subclass content. Because
 * the params live in the arguments, the dialog can be rebuilt from them when the fragment is
 * recreated.
 */
package com.torvibex.container.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import java.io.Serializable;
import java.util.List;

/** A platform dialog built from the params its Builder puts in the arguments. */
public class CommonDialogFragment extends DialogFragment {
    /** DEFAULT is the positive OK button; one with a title is neutral. */
    public static class Button implements Serializable {
        public static final Button DEFAULT = new Button(null);
        final String title;

        private Button(String title) {
            this.title = title;
        }

        public static Button withTitle(String title) {
            return new Button(title);
        }
    }

    public static class Params implements Serializable {
        /**
         * Defaults to no buttons. Params is Serializable so that the whole object fits in a
         * Bundle.
         */
        Button[] buttons = {};
        List<CharSequence> items;

        public List<CharSequence> getItems() {
            return items;
        }
    }

    public static class Builder {
        protected final Params params = new Params();

        @SuppressWarnings("unchecked")
        public <T extends Builder> T setButtons(Button... items) {
            // Replaces any buttons set before.
            params.buttons = items;
            return (T) this;
        }

        public <F extends CommonDialogFragment> F show(Activity activity, F dialog) {
            Bundle arguments = new Bundle();
            // The arguments must be set before the fragment is shown; it is shown without a tag.
            arguments.putSerializable("params", params);
            dialog.setArguments(arguments);
            dialog.show(activity.getFragmentManager(), null);
            return dialog;
        }
    }

    protected Params getParams() {
        // The params are only present when the dialog was shown through Builder.show.
        return (Params) getArguments().getSerializable("params");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Both kinds of button share this listener; which is the platform's button constant,
        // positive or neutral.
        DialogInterface.OnClickListener click = (dialog, which) -> onButtonClick(which);
        // AlertDialog has one slot for each kind of button, so with two default or two titled
        // buttons the last one wins.
        for (Button button : getParams().buttons) {
            if (button.title == null)
                builder.setPositiveButton(android.R.string.ok, click);
            else
                builder.setNeutralButton(button.title, click);
        }
        // Runs after the buttons are added, so a subclass can still change them.
        onBuild(builder);
        return builder.create();
    }

    protected void onBuild(AlertDialog.Builder builder) {}

    /**
     * Receives the button constant; the default does nothing with it.
     */
    protected void onButtonClick(int btnId) {}
}
