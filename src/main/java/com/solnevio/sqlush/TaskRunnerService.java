package com.solnevio.sqlush;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.solnevio.sqlush.task.Task;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;
import com.solnevio.sqlush.util.logging.Logger;

/**
 * Background task runner.
 *
 * <p>Based on an intent service, allowing executing
 * asynchronously requests.</p>
 * <p>A messenger is needed to notify the calling activity
 * of the completed task.</p>
 */
public
class TaskRunnerService extends IntentService
        {
  private static final String TAG = TaskRunnerService.class.getName();

  public
  TaskRunnerService()
          {
      super("TaskRunnerService");
  }

    /**
     * Creates the task intent to be passed to the {@link android.app.IntentService}.
     *
     * @param context the context to be used
     * @param messenger the messenger used to receive the result
     * @param task the task to be executed
     * @return the intent used to start the task asynchronous execution
     */
    public static Intent createIntent(Context context, Messenger messenger, Task task) {
        Intent intent = new Intent(context, TaskRunnerService.class);
        // Both keys must match those read back in onHandleIntent.
        intent.putExtra("MESSENGER", messenger);
        intent.putExtra("TASK", task);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppContainer container = AppContainer.getInstance();

        Task task = (Task) intent.getSerializableExtra("TASK");
        // A positive delay is only expected in debug builds, as the assertion checks.
        int delay_msec = container.getSettings().getQueryDelayMillis();

        if (delay_msec > 0) {
            Assertions.assertTrue(container.isDebug());

            try {
                Thread.sleep(delay_msec);
            } catch (InterruptedException e) {
                // An interrupted sleep is logged and the task still runs.
                Logger.warning(TAG, "Error when trying to make the thread sleep", e);
            }
        }

        long start_time = System.currentTimeMillis();

        Object retValue = null;
        // 0 on failure, -1 once the task has been executed
        int execResult = Activity.RESULT_CANCELED;

        try {
            retValue = task.execute(container.getDataProvider());
            // Set only after execute returns normally, so any exception leaves the 0 failure code.
            execResult = Activity.RESULT_OK;
            container.getBreadcrumbTracker().leaveBreadcrumb(TAG, StringUtils.format("Async Task Completed. Task: %s - Desc: %s", task.getName(), task.getDescription()));
        } catch (Exception e) {
            Logger.error(TAG, StringUtils.format("Error when executing a task. Task: %s - Desc: %s", task.getName(), task.getDescription()), e);
        }

        long end_time = System.currentTimeMillis();

        // Timing covers only the task run itself, not the delay, and is recorded on failure as
        // well.
        container.getEventTracker().trackTask(task.getName(), end_time - start_time);

        Bundle extras = intent.getExtras();

        if (extras != null) {
            Messenger messenger = (Messenger) extras.get("MESSENGER");

            Message msg = Message.obtain();
            // The receiver tells success (-1) from failure (0) by arg1; on failure obj is null.
            msg.arg1 = execResult;
            msg.obj = retValue;

            try {
                // A missing messenger extra fails here and is caught and logged like any send
                // error.
                messenger.send(msg);
            } catch (Exception e) {
                Logger.error(TAG, StringUtils.format("Exception sending message for task: %s - Returned Type: %s", task.getName(), ((retValue == null) ? "NULL" : retValue.getClass().getName())), e);
            }
        }
    }
}
