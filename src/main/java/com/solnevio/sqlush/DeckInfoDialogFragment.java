package com.solnevio.sqlush;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.solnevio.sqlush.game.Achievement;
import com.solnevio.sqlush.game.EventCount;
import com.solnevio.sqlush.game.PendingEvents;

public class DeckInfoDialogFragment extends DialogFragment {
    private PendingEvents events;

    private String buildMessage() {
        final StringBuilder sb = new StringBuilder();

        for (EventCount count : events.getEventCounts()) {
            // Each event count is shown as one "E-type=count" line.
            String line = String.format("E-%s=%d", count.getType(), count.getCount());

            sb.append(line);
            sb.append("\n");
        }

        for (final Achievement a : events.getAchievements()) {
            sb.append(a);
            sb.append("\n");
        }

        // Drops the final newline; if there are no events or achievements the message stays empty.
        if (sb.length() > 0) {
            sb.setLength(sb.length() - "\n".length());
        }

        return sb.toString();
    }

    /**
     * Saves the events to be displayed.
     *
     * @param events the pending events
     */
    public void setEvents(PendingEvents events) {
        this.events = events;
        // The message is kept in the arguments, so a dialog recreated by the system shows it again.
        Bundle arguments = new Bundle();
        arguments.putString("message", buildMessage());
        setArguments(arguments);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(getArguments().getString("message"))
                .setPositiveButton(R.string.dialog_ok, new DismissClickListener(this));

        // Create the AlertDialog object and return it
        return builder.create();
    }
}
