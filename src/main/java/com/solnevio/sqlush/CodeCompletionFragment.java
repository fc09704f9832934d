/*
 * Shows a row of tappable completion candidates inside its host activity, which must implement
 * TagSelectionListener. setCandidates copies the given strings into the fragment's own list and
 * redraws. renderCandidates rebuilds every button from that list but returns early until
 * onCreateView has found the container, which is why onCreateView renders whatever was set before.
 */
package com.solnevio.sqlush;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CodeCompletionFragment extends Fragment {
  /**
   * Raw list of strings owned by the fragment; the caller's list object itself is not kept.
   */
  private final List candidates = new ArrayList();


  private ViewGroup container;

  TagSelectionListener host;

  private void renderCandidates() {
    if (container == null) return;
    // Old buttons are removed first so each redraw shows exactly the current candidates.
    container.removeAllViews();

    LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    TagClickListener listener = new TagClickListener(this);

    for (String candidate: (List<String>) candidates) {
      View convertView = inflater.inflate(R.layout.sequence_readonly_item, container, false);

      final TextView candidateButton = (TextView) convertView.findViewById(R.id.button_candidate);
      candidateButton.setOnClickListener(listener);

      String tag = candidate;
      candidateButton.setText(tag.trim());
      // The button shows trimmed text but keeps the untrimmed candidate as its tag.
      candidateButton.setTag(candidate);

      container.addView(convertView);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.code_completion_view, null);
    final ViewGroup candidateContainer = (ViewGroup) root.findViewById(R.id.groupView_candidate);
    this.container = candidateContainer;

    renderCandidates();

    return root;
  }


  public void clearCandidates() {
    // Passing null empties the list, and the redraw leaves no buttons.
    setCandidates(null);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast throws ClassCastException if the activity does not implement TagSelectionListener.
    this.host = (TagSelectionListener) activity;
  }

  public void setCandidates(List candidates) {
    this.candidates.clear();

    if (candidates != null) {
      this.candidates.addAll(candidates);
    }

    renderCandidates();
  }

}
