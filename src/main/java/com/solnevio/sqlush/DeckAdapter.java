/*
 * Binds each deck's progress into a list row: its title, its linked note, a progress bar of
 * correct answers, a summary of unanswered cards, and a status label, icon and background. Rows
 * are recycled through a DeckViewHolder kept in the view's tag. Once a completion tracker is set,
 * a deck whose status has just changed to Completed gets a one-time background colour transition.
 * That transition is posted on the fragment's handler and run by TransitionRunnable.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnevio.sqlush.model.DeckStatus;
import com.solnevio.sqlush.model.Progress;
import com.solnevio.sqlush.model.ProgressTracker;
import com.solnevio.sqlush.util.HtmlLinkifier;
import com.solnevio.sqlush.util.assertion.Assertions;

import java.util.List;

/**
 * List adapter that fills in the deck list in the DeckSelectionFragment.
 */
class DeckAdapter extends ArrayAdapter {

    /**
     * Renders each deck's note as HTML with links into the summary text view.
     */
    private final HtmlLinkifier formatter;
    final DeckSelectionFragment fragment;
    /**
     * Null until setCompletionTracker is called; while it is null, no completion animation runs.
     */
    private CompletionTracker tracker;

    /**
     * The decks list sets the row count that ArrayAdapter reports, but getDeck reads the
     * fragment's deckList, so both must hold the same decks in the same order.
     */
    public DeckAdapter(DeckSelectionFragment fragment, Context context, List<Progress> decks, HtmlLinkifier formatter){
        super(context, R.layout.deck, decks);
        this.fragment = fragment;
        this.formatter = formatter;
    }

    private DeckViewHolder createViewHolder(View convertView) {
        DeckViewHolder holder = new DeckViewHolder();
        holder.name = (TextView) convertView.findViewById(R.id.textView_deckName);
        holder.summary = (TextView) convertView.findViewById(R.id.textView_deckSummary);
        holder.background = convertView.findViewById(R.id.view_deckBackground);
        holder.progress = (ProgressBar) convertView.findViewById(R.id.progressBar_deck);
        holder.info = (TextView) convertView.findViewById(R.id.textView_deckInfo);
        holder.status = (TextView) convertView.findViewById(R.id.textView_deckStatus);
        holder.statusIcon = (ImageView) convertView.findViewById(R.id.imageView_deckStatus);
        return holder;
    }

    /**
     * Builds the info line from the number of cards not yet answered correctly, which is cardCount
     * minus correctCount. For 10 cards: 7 correct gives the plural text with 3, 9 correct gives
     * the one-left text, and 10 correct gives the all-answered text, which the assertion allows
     * only for Completed decks. Any other status keeps the default text with the card count.
     */
    private String buildSummary(Progress deckProgress) {
        int incorrect = deckProgress.getCardCount() - deckProgress.getCorrectCount();
        final DeckStatus status = deckProgress.getStatus();
        deckProgress.getAnsweredCount();

        String summary = fragment.getResources().getString(R.string.deck_info_default, deckProgress.getCardCount());
        if (status == DeckStatus.Completed || status == DeckStatus.InProgress) {
            if (incorrect == 1) {
                summary = fragment.getResources().getString(R.string.deck_info_one_left_unanswered);
            } else if (incorrect == 0) {
                Assertions.assertTrue("If all the questions have been answered, it means that the deck is complete", status == DeckStatus.Completed);
                summary = fragment.getResources().getString(R.string.deck_info_all_answered);
            } else {
                summary = fragment.getResources().getString(R.string.deck_info_more_than_one_left_unanswered, incorrect);
            }
        }
        return summary;
    }

    private void applyCompletionAnimation(Progress deckProgress, DeckStatus status, View parentView){
        // getView sets a background resource before calling this, so the row must already have a
        // background here.
        Assertions.assertNotNull(parentView.getBackground());
        if (tracker == null) return;
        if (status != DeckStatus.Completed) return;

        // Skips a deck whose status has not just changed, and a deck already recorded by an
        // earlier run.
        if (!tracker.hasStatus(deckProgress, status) || tracker.isRecorded(deckProgress)) return;

        // Replaces the static completed background with the transition drawable; the cast below
        // holds only while that resource is a transition.
        parentView.setBackgroundResource(R.drawable.deck_completed_bg_animation);
        TransitionDrawable background = (TransitionDrawable) parentView.getBackground();
        int duration = fragment.getResources().getInteger(R.integer.duration_for_changing_color_deck_selection);
        int delay = fragment.getResources().getInteger(R.integer.duration_before_changing_color_deck_selection);
        // The start is delayed so the row is on screen before the colour changes. The deck is
        // recorded when the transition starts, not here: a row can be bound again before it shows
        // (the grid binds its first row once more to measure it), and each such bind posts a run.
        fragment.handler.postDelayed(new TransitionRunnable(this, background, duration, tracker, deckProgress), delay);
    }

    /**
     * Positions are resolved against the fragment's deckList, not the adapter's own list.
     */
    public Progress getDeck(int position){
        return (Progress) fragment.deckList.get(position);
    }

    /**
     * Each call makes a fresh tracker with no recorded decks, then rebinds the rows so that
     * changed decks can animate.
     */
    public void setCompletionTracker(ProgressTracker progressTracker){
        tracker = new CompletionTracker(progressTracker);
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getDeck(position);
    }

    @Override
    public long getItemId(int i) {
        // Uses the deck's own id rather than its position.
        return getDeck(i).getId();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        DeckViewHolder holder = null;

        // A new row is inflated and its holder stored in the tag; a recycled row reuses that
        // holder.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.deck, parent, false);
            holder = createViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DeckViewHolder) convertView.getTag();
        }

        final Progress deckProgress = getDeck(position);
        final DeckStatus status = deckProgress.getStatus();
        final int correctAnswers = deckProgress.getCorrectCount();


        holder.name.setText(deckProgress.getTitle());
        formatter.setLinkedHtmlText(holder.summary, deckProgress.getNote());

        // The bar shows only once at least one answer is correct, with the card count as its
        // maximum, e.g. 4 of 12.
        if (correctAnswers > 0) {
            holder.progress.setMax(deckProgress.getCardCount());
            holder.progress.setProgress(correctAnswers);
            holder.progress.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's space in the layout, so the row's layout does not shift.
            holder.progress.setVisibility(View.INVISIBLE);
        }

        holder.info.setText(buildSummary(deckProgress));

        switch (status) {
            case NotStarted:
                holder.background.setBackgroundResource(R.drawable.deck_inprogress_bg);
                holder.status.setText(R.string.deck_status_notstarted);
                holder.statusIcon.setImageResource(R.drawable.deck_in_progress);
                break;

            case InProgress:
                holder.background.setBackgroundResource(R.drawable.deck_inprogress_bg);
                holder.status.setText(R.string.deck_status_inprogress);
                holder.statusIcon.setImageResource(R.drawable.deck_in_progress);
                break;

            case Completed:
                holder.background.setBackgroundResource(R.drawable.deck_completed_bg);
                holder.status.setText(R.string.deck_status_completed);
                holder.statusIcon.setImageResource(R.drawable.deck_completed);
                break;

            // Any status other than the three above is shown as locked, with the progress bar
            // hidden even when some answers are correct.
            default:
                holder.background.setBackgroundResource(R.drawable.deck_locked_bg);
                holder.progress.setVisibility(View.INVISIBLE);
                holder.status.setText(R.string.deck_status_locked);
                holder.statusIcon.setImageResource(R.drawable.deck_locked);
                break;
        }

        // Runs after the switch so the static background is set first; for a qualifying completed
        // deck, it is then swapped for the transition.
        applyCompletionAnimation(deckProgress, status, holder.background);

        return convertView;
    }
}
