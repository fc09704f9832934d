package com.solnevio.sqlush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.solnevio.sqlush.client.CachedSessionProvider;
import com.solnevio.sqlush.client.LocalSqlushClient;
import com.solnevio.sqlush.client.ServiceSqlushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    @ParameterizedRobolectricTestRunner.Parameters(name = "pref_access_mode {0}")
    public static List<Object[]> modes() {
        return Arrays.asList(new Object[][]{
                {"0", CachedSessionProvider.class},
                {"1", ServiceSqlushClient.class},
                {"2", LocalSqlushClient.class}});
    }

    private static Activity next(Activity from) throws Exception {
        return AppHost.follow(from).get();
    }

    private static Activity clickMenu(Activity activity, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).clickMenuItem(id));
        return next(activity);
    }

    private static String shown(Activity activity) {
        return AppHost.describe(activity);
    }

    @Test
    public void homeDeckValidationAndHelpArriveInThisMode() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_access_mode", mode)
                // no tutorial and no games sign-in prompt on the way
                .putBoolean("pref_tutorial_enabled", false).putBoolean("pref_prompt_game_login_at_start", false).commit();
        Activity home = AppHost.launch().get();
        assertEquals(client, AppContainer.getInstance().getHelpDatabase().getClass());

        GridView grid = (GridView) home.findViewById(R.id.fragment_DeckSelection);
        assertEquals(6, grid.getAdapter().getCount());
        assertTrue(shown(home).contains("First queries"));

        grid.performItemClick(grid.getChildAt(0), 0, grid.getAdapter().getItemId(0));
        Activity intro = next(home);
        assertTrue(shown(intro).contains("Your first queries read"));

        Activity question = clickMenu(intro, R.id.action_start_deck);
        assertTrue(shown(question).contains("List the first and last name of every customer"));
        ((EditText) question.findViewById(R.id.editText_answer)).setText("SELECT FirstName, LastName FROM Customer");

        Activity answer = clickMenu(question, R.id.action_validate_answer);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.textView_feedbackCorrect).getVisibility());

        Activity help = clickMenu(answer, R.id.action_list_help);
        String article = shown(help);
        assertTrue(article, article.contains("SELECT Name, City FROM Person"));
        assertTrue(article, article.contains("Alice"));
    }
}
