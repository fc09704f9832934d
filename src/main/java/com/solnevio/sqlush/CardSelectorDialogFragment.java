/*
 * Dialog that asks for a card number. newInstance stores the deck in the fragment arguments,
 * onCreate reads it back into session, and the positive button hands the typed text to
 * ValidateClickListener, which opens that card.
 */
package com.solnevio.sqlush;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.widget.EditText;

import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.util.NavArgs;

public class CardSelectorDialogFragment extends DialogFragment {
    static final  String LOG_TAG = CardSelectorDialogFragment.class.getName();
    Deckable session;

    public static CardSelectorDialogFragment newInstance(Deckable session) {
        CardSelectorDialogFragment dialog = new CardSelectorDialogFragment();

        // Supply the deck reference
        NavArgs args = new NavArgs();
        // Kept in the arguments bundle so the deck survives the framework recreating the fragment.
        args.setDeck(session);
        dialog.setArguments(args.toBundle());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NavArgs params = NavArgs.fromBundle(getArguments());
        this.session = params.getDeck();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final EditText editText = new EditText(getActivity());
        // Signed numbers can be typed, but ValidateClickListener ignores zero and negative values.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        builder.setView(editText);

        builder.setMessage(R.string.title_dialog_card_selector)
                .setPositiveButton(R.string.dialog_validate, new ValidateClickListener(this, editText))
                    .setNegativeButton(R.string.dialog_cancel, new CardSelectorCancelListener(this));

        return builder.create();
    }
}
