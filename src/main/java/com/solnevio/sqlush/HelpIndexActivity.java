/*
 * Lists help articles whose references are loaded asynchronously from the help database.
 * populateList fills the list once the articles are available and wires item clicks. Options-menu
 * items go through MenuActions, which maps each item to an intent to start. Any item it does not
 * map falls back to the base class.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solnevio.sqlush.help.HelpArticleRefCollection;
import com.solnevio.sqlush.model.Schema;

public class HelpIndexActivity extends BaseActivity implements CurrentDatabaseProvider {

    /*package*/ HelpArticleRefCollection articles;
    /*package*/ Schema database;
    /**
     * Receives this activity twice, once as the activity and once as the CurrentDatabaseProvider.
     */
    private final MenuActions menuHandler = new MenuActions(this, this);

    public HelpIndexActivity() {
        super(R.layout.activity_help_index, R.menu.help_index);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, HelpIndexActivity.class);
    }

    /**
     * Expects articles to be set already; the adapter uses the platform's one-line list item
     * layout.
     */
    final void populateList() {
        ListView listview = (ListView)findViewById(R.id.listview_helpIndex);
        ListAdapter adapter = new HelpArticleAdapter(this, this, android.R.layout.simple_list_item_1, articles);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new HelpIndexItemClickListener(this));
    }

    @Override
    public Schema getCurrentDatabase() { return database; }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        Intent intent = menuHandler.createIntentForMenuItem(item);
        // A non-null intent means MenuActions handled the item, so it is started and the event is
        // consumed.
        if(intent != null) {
            this.startActivity(intent);
            return true;
        }
        return(super.handleMenuItem(item));
    }

    @Override
    protected boolean shouldShowProgressSpinner() {
        // True once articles is non-null.
        return this.articles != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppContainer.getInstance().getHelpDatabase().loadHelpRefsAsync(new HelpIndexLoadListener(this));
        getAppComponent().getDefaultParams();
        getAppComponent().getEventTracker().trackScreen("help-index");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        menuHandler.prepareMenuItems(menu);
        // Returning true keeps the menu displayed after MenuActions adjusts its items.
        return true;
    }

}
