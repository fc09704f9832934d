/*
 * Runs the same home-to-help walk once per access mode, with the runner feeding each mode string
 * and the client class that mode should install. Preferences are written before the launch, and
 * each screen is reached by clicking a menu item and then following the activity it started, with
 * AppHost running any started services in between.
 */
package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solnevio.sqlush.client.CachedSessionProvider;
import com.solnevio.sqlush.client.LocalSqlushClient;
import com.solnevio.sqlush.client.ServiceSqlushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * One short walk in each access mode (pref_access_mode): home grid, a deck, a card, a validation
 * and a help article whose sample runs; each step checks only that its data arrived.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class AccessModesTest {

    private final String mode;
    private final Class<?> client;

    public AccessModesTest(String mode, Class<?> client) {
        this.mode = mode;
        this.client = client;
    }

    /**
     * Each row is {preference value, expected help database class}; the name shows the value in
     * reports, e.g. "pref_access_mode 1".
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "pref_access_mode {0}")
    public static List<Object[]> modes() {
        return Arrays.asList(new Object[][]{
                {"0", CachedSessionProvider.class},
                {"1", ServiceSqlushClient.class},
                {"2", LocalSqlushClient.class}});
    }

    /**
     * Pending main-thread work is run first, the click must be handled or the test fails, and the
     * activity it started is built and settled.
     */
    private static Activity clickMenu(Activity activity, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).clickMenuItem(id));
        return AppHost.follow(activity).get();
    }

    @Test
    public void homeDeckValidationAndHelpArriveInThisMode() throws Exception {
        // Written before the launch, so the first screen already reads these values.
        AppHost.put("pref_access_mode", mode);
        // no tutorial and no games sign-in prompt on the way
        AppHost.put("pref_tutorial_enabled", false);
        AppHost.put("pref_prompt_game_login_at_start", false);
        Activity home = AppHost.launch().get();
        // The container's help database shows which client the mode chose.
        assertEquals(client, AppContainer.getInstance().getHelpDatabase().getClass());
        assertTrue(AppHost.describe(home).contains("First queries"));

        // Deck 60 must have a visible tile on the home grid, or tapDeck throws.
        AppHost.tapDeck(home, 60);
        Activity intro = AppHost.follow(home).get();
        assertTrue(AppHost.describe(intro).contains("Your first queries read"));

        Activity question = clickMenu(intro, R.id.action_start_deck);
        assertTrue(AppHost.describe(question).contains("List the first and last name of every customer"));
        ((EditText) question.findViewById(R.id.editText_answer)).setText("SELECT FirstName, LastName FROM Customer");

        // Only the correct-feedback view's visibility is checked, not its text.
        Activity answer = clickMenu(question, R.id.action_validate_answer);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.textView_feedbackCorrect).getVisibility());

        Activity help = clickMenu(answer, R.id.action_list_help);
        String article = AppHost.describe(help);
        assertTrue(article, article.contains("SELECT Name, City FROM Person"));
        assertTrue(article, article.contains("Alice"));
    }
}
