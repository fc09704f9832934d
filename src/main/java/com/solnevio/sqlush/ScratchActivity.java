/*
 * Scratch screen with two sequence views. The answer view starts from an empty template. The
 * choices view is preset to a SELECT of two emphasized column names from Customer. Each view gets
 * its own click listener type, and each listener is given both views, with the clicked view first.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solnevio.sqlush.editor.SequenceView;
import com.solnevio.sqlush.model.Template;

/***
 * Scratch screen for building SQL with sequence views.
 */
public class ScratchActivity extends BaseActivity {
    Template answerSequence;
    Template choicesSequence;

    public ScratchActivity() {
        super(R.layout.activity_scratch, R.menu.scratch);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ScratchActivity.class);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);

        // The answer template starts empty, so the answer view shows nothing until items are
        // added.
        answerSequence = new Template();
        SequenceView answerEditor = (SequenceView) findViewById(R.id.editText_answer);
        SequenceView sequenceList = (SequenceView) findViewById(R.id.editText_choices);

        // Default sequence is Select First, Last
        choicesSequence = new Template()
                .addText("SELECT ")
                .addEmphasizedText("FirstName")
                .addText(", ")
                .addEmphasizedText("LastName")
                .addText(" FROM Customer")
        ;

        answerEditor.setValue(answerSequence);
        answerEditor.setSequenceItemViewClick(new ScratchSequenceBulkListener(this, answerEditor, sequenceList));

        sequenceList.setValue(choicesSequence);
        sequenceList.setSequenceItemViewClick(new ScratchSequencePairListener(this, sequenceList, answerEditor));
    }
}
