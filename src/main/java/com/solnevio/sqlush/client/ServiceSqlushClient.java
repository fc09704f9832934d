/*
 * Sends each client request as a task through TaskRunnerService: a method wraps a CallbackHandler
 * subclass in a Messenger, has TaskRunnerService.createIntent bundle it with a task object, and
 * starts the service with that Intent. The reply comes back as a Message to the handler, which
 * checks its status and unpacks the payload for the caller's callback. Each handler is built with
 * Handler's no-argument constructor, so these methods must run on a thread that has a Looper, and
 * callbacks run on that same thread.
 */
package com.solnevio.sqlush.client;

import android.content.Context;
import android.content.Intent;
import android.os.Messenger;

import com.solnevio.sqlush.TaskRunnerService;
import com.solnevio.sqlush.completion.CodeCompletion;
import com.solnevio.sqlush.task.CollectionTask;
import com.solnevio.sqlush.task.FlushTask;
import com.solnevio.sqlush.task.GameStateTask;
import com.solnevio.sqlush.task.HelpArticleTask;
import com.solnevio.sqlush.task.ItemTask;
import com.solnevio.sqlush.task.OverviewTask;
import com.solnevio.sqlush.task.PageLoadTask;
import com.solnevio.sqlush.task.QueryTask;
import com.solnevio.sqlush.task.RecordLookupTask;
import com.solnevio.sqlush.task.ResetTask;
import com.solnevio.sqlush.model.Deckable;
import com.solnevio.sqlush.model.Question;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.util.StringUtils;

public class ServiceSqlushClient extends SqlushClient {

    /**
     * Log tag shared with CallbackHandler, which logs failed results and missing arguments under
     * it.
     */
    static final String TAG = ServiceSqlushClient.class.getName();

    /**
     * Used to start the service for every request, so it is held for the client's whole lifetime.
     */
    private final Context context;
    private final String name;

    public ServiceSqlushClient(Context theContext, String theName) {
        super();

        // A null context or a name that StringUtils.isBlank flags fails fast, since requests start
        // services through the context and some tasks carry the name.
        if (theContext == null || StringUtils.isBlank(theName))
            throw new IllegalArgumentException();

        context = theContext;
        name = theName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void queryAsync(Deckable theDeck, Question theQuestion, Callback<CodeCompletion> theCallback) {

        // Only this method checks its arguments up front; a null deck or question is rejected
        // before anything is sent.
        if (theDeck == null || theQuestion == null) throw new IllegalArgumentException();

        Messenger messenger = new Messenger(new QueryResultHandler(theCallback));
        Intent intent = TaskRunnerService.createIntent(context, messenger, new QueryTask(theDeck, theQuestion));
        context.startService(intent);
    }

    @Override
    public void validateAsync(Deckable theDeck, Question theQuestion, String theAnswer, PageCallback theCallback) {
        // PageHandler routes a failed reply to the callback's onFailure instead of the base
        // handler's logging.
        Messenger messenger = new Messenger(new PageHandler(theCallback));
        Intent intent = TaskRunnerService.createIntent(context, messenger, new PageLoadTask(theDeck, theQuestion, theAnswer));
        context.startService(intent);
    }

    @Override
    public void loadOverviewAsync(Deckable theDeck, OverviewCallback theCallback) {
        Messenger messenger = new Messenger(new OverviewHandler(theCallback));
        Intent intent = TaskRunnerService.createIntent(context, messenger, new OverviewTask(theDeck));
        context.startService(intent);
    }

    @Override
    public void removeAsync(Deckable theDeck, Resettable theCallback) {
        // Deck removal and clearAsync both use CompletionHandler, which ignores the reply's
        // payload and just calls reset.
        Messenger messenger = new Messenger(new CompletionHandler(theCallback));
        Intent intent = TaskRunnerService.createIntent(context, messenger, new ResetTask(theDeck));
        context.startService(intent);
    }

    @Override
    public void findRecordAsync(SqlScript theScript, String theDbName, int theRecordScriptIndex, RecordCallback theCallback) {
        // The script index stays in the handler rather than the task, and comes back with the
        // result or alone on failure.
        Messenger messenger = new Messenger(new RecordIndexHandler(theCallback, theRecordScriptIndex));
        Intent intent = TaskRunnerService.createIntent(context, messenger, new RecordLookupTask(theScript, theDbName));
        context.startService(intent);
    }

    @Override
    public void clearAsync(Resettable theCallback) {
        Messenger messenger = new Messenger(new CompletionHandler(theCallback));
        Intent intent = TaskRunnerService.createIntent(context, messenger, new FlushTask());
        context.startService(intent);
    }

    @Override
    public void loadHelpRefsAsync(HelpListener theCallback) {
        Messenger messenger = new Messenger(new ArticleHandler(theCallback));
        // The client name is the task's only argument; LocalSqlushClient likewise loads the
        // accompanying schema by that name.
        Intent intent = TaskRunnerService.createIntent(context, messenger, new CollectionTask(getName()));
        context.startService(intent);
    }

    @Override
    public void loadGameStateAsync(GameListener theCallback) {
        Messenger messenger = new Messenger(new GameStateHandler(theCallback));
        Intent intent = TaskRunnerService.createIntent(context, messenger, new GameStateTask());
        context.startService(intent);
    }

    @Override
    public void loadArticleAsync(String theCode, QueryCallback theCallback) {
        Messenger messenger = new Messenger(new HelpArticleHandler(theCallback));
        // Both the article code and the client name go to the task, whose reply HelpArticleHandler
        // unpacks as article, schema and refs.
        Intent intent = TaskRunnerService.createIntent(context, messenger, new HelpArticleTask(theCode, getName()));
        context.startService(intent);
    }

    @Override
    public void loadItemAsync(String theCode, Listener theCallback) {
        Messenger messenger = new Messenger(new ItemHandler(theCallback));
        Intent intent = TaskRunnerService.createIntent(context, messenger, new ItemTask(theCode));
        context.startService(intent);
    }
}
