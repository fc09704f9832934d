/*
 * Plays the first-start tutorial from the home drawer through a deck intro to the first card's
 * answer screen. At each step it checks the title, the Next button and where the last drawn circle
 * is centred. overlay() finds the b_2 child of a window's decor view, and ring() draws it onto a
 * canvas to read back its last circle. anchor() computes the point that circle must hit, and
 * assertStep() compares the two exactly. toFirstQuestion() is the shared path both tests start
 * from, and it stores the home screen so the second test can close its drawer afterwards.
 */
package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.espian.showcaseview.b_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;

/**
 * The first-start tutorial: the showcase overlay's steps on the home, deck intro, question and
 * answer screens, each pointing at its target.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    /**
     * Set by toFirstQuestion(); the second test closes this screen's drawer.
     */
    private DeckSelectionActivity home;

    /**
     * Advances the main looper's clock, then lets AppHost settle whatever that released.
     */
    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        AppHost.settle();
    }

    /**
     * Looks only at the decor view's direct children and returns the first b_2, or null when the
     * screen has none.
     */
    private static b_2 overlay(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof b_2) {
                return (b_2) decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Pre-order depth-first search that can return the view itself; it gives the first match in
     * child order, or null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The circles the overlay draws: the last one is where it points now. */
    private static Point ring(Activity activity) {
        // The shadow canvas records draw calls rather than relying on pixels, so a 1x1 bitmap is
        // enough to capture every circle.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        overlay(activity).draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        int count = drawn.getCirclePaintHistoryCount();
        // No circle means no target, matching assertStep's null expectation.
        if (count == 0) {
            return null;
        }
        ShadowCanvas.CirclePaintHistoryEvent circle = drawn.getDrawnCircle(count - 1);
        // The float centre is truncated to int so it can equal anchor()'s integer point.
        return new Point((int) circle.centerX, (int) circle.centerY);
    }

    /**
     * Window coordinates: x is the left edge or the horizontal centre, y is always the vertical
     * centre; a view at (10, 200) sized 100x40 gives (60, 220), or (10, 220) with leftEdge.
     */
    private static Point anchor(View target, boolean leftEdge) {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        return new Point(at[0] + (leftEdge ? 0 : target.getWidth() / 2), at[1] + target.getHeight() / 2);
    }

    /**
     * The overlay shows the step: its title (null for none), its Next button or none, the ring on
     * the target.
     */
    private static void assertStep(Activity activity, String title, boolean button, View target, boolean leftEdge) {
        assertText(activity, title, button);
        // Point.equals demands an exact pixel match between the expected anchor and the drawn
        // circle's centre.
        assertEquals(target == null ? null : anchor(target, leftEdge), ring(activity));
    }

    private static void assertText(Activity activity, String title, boolean button) {
        b_2 overlay = overlay(activity);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        TextView titleView = find(overlay, TextView.class);
        // A hidden title counts as null, so a step without a title passes null.
        assertEquals(title, titleView.isShown() ? titleView.getText().toString() : null);
        assertEquals(button, find(overlay, Button.class).isShown());
    }

    private static void next(Activity activity) {
        find(overlay(activity), Button.class).performClick();
        // Two seconds give the next step time to animate in.
        idleFor(2000);
    }

    private static Activity action(Activity activity, int id) throws Exception {
        shadowOf(activity).clickMenuItem(id);
        AppHost.settle();
        return AppHost.follow(activity).get();
    }

    /** From the first start to the last step on the first card. */
    private Activity toFirstQuestion() throws Exception {
        home = (DeckSelectionActivity) AppHost.launch().get();
        // 1.5 seconds of frames let the drawer open and the first step appear.
        AppHost.runFrames(home, Duration.ofMillis(1500));
        assertTrue(home.isDrawerOpen());
        // The first ring sits on the left edge of the drawer's Start row, found by its id as tag.
        assertStep(home, null, false, home.drawerMenu.getMenuView().findViewWithTag(R.id.drawer_menu_start_id), true);

        AppHost.tapDrawerRow(home, R.id.drawer_menu_start_id);
        Activity intro = AppHost.follow(home).get();
        // A deck started from the drawer during the tutorial carries TUTORIAL set to true.
        assertTrue(intro.getIntent().getBooleanExtra("TUTORIAL", false));
        assertStep(intro, null, true, null, false);
        // While the tutorial plays, only the item it points at can be chosen.
        assertFalse(shadowOf(intro).clickMenuItem(R.id.action_list_cards));
        next(intro);
        assertStep(intro, null, false, intro.findViewById(R.id.action_start_deck), false);

        Activity question = action(intro, R.id.action_start_deck);
        idleFor(1000);
        assertStep(question, "The question", true, question.findViewById(R.id.textView_question_questionActivity), true);
        next(question);
        // Next on the question step fills the answer editor with this query.
        assertEquals("SELECT FirstName, LastName FROM Customer ",
                ((EditText) question.findViewById(R.id.editText_answer)).getText().toString());
        assertStep(question, "Help", true, question.findViewById(R.id.action_list_help), false);
        next(question);
        assertStep(question, "Solution", true, question.findViewById(R.id.action_query_result_solution), false);
        next(question);
        assertStep(question, "Check", false, question.findViewById(R.id.action_validate_answer), false);
        return question;
    }

    @Test
    public void firstStartPlaysTheStepsFromTheDrawerToTheFirstAnswer() throws Exception {
        Activity question = toFirstQuestion();
        Activity answer = action(question, R.id.action_validate_answer);
        idleFor(2000);
        // (Its ring stays where the score was before the menu showed "next card" as an action.)
        assertText(answer, "Well done", true);
        next(answer);
        assertStep(answer, "Next card", false, answer.findViewById(R.id.action_next_card), false);
        // The text stays on screen, above the card's status.
        View text = (View) find(overlay(answer), TextView.class).getParent();
        // anchor(..., true).y is the middle, so subtracting half the height gives the top edge and
        // adding it gives the bottom, which must stay above the card status's middle.
        assertTrue(anchor(text, true).y - text.getHeight() / 2 >= 0);
        assertTrue(anchor(text, true).y + text.getHeight() / 2 <= anchor(answer.findViewById(R.id.layout_cardStatus), true).y);
    }

    @Test
    public void aWrongAnswerLeadsToEditingAndOtherDecksOpenWithoutTutorial() throws Exception {
        Activity question = toFirstQuestion();
        ((EditText) question.findViewById(R.id.editText_answer)).setText("SELECT FirstName FROM Customer");
        Activity answer = action(question, R.id.action_validate_answer);
        idleFor(2000);
        assertText(answer, "Not yet", true);
        next(answer);
        assertStep(answer, "Edit", false, answer.findViewById(R.id.action_edit_card), false);

        // Closing the drawer ends the home screen's tutorial.
        home.closeDrawer();
        AppHost.runFrames(home, Duration.ofMillis(500));
        assertFalse(home.isDrawerOpen());
        assertEquals(View.GONE, overlay(home).getVisibility());
        AppHost.tapDeck(home, 61);
        Activity intro = AppHost.follow(home).get();
        // The default is true, so false shows the extra is present and switched off.
        assertFalse(intro.getIntent().getBooleanExtra("TUTORIAL", true));
        // That intro has no overlay child at all.
        assertNull(overlay(intro));
    }
}
