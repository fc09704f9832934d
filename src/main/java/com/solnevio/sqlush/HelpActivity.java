/*
 * Shows one help article, loaded asynchronously from the help database using the "topic" key in
 * the intent extras. populateContent turns each content item into a view: code blocks, headers and
 * HTML text. Code blocks marked to run execute their SQL against the help database and report back
 * through onResultReady. codeBlockCount counts queries still running, and the article section is
 * shown only when it is zero.
 */
package com.solnevio.sqlush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnevio.sqlush.help.ArticleRef;
import com.solnevio.sqlush.help.CommandContent;
import com.solnevio.sqlush.help.HelpArticle;
import com.solnevio.sqlush.help.HelpContent;
import com.solnevio.sqlush.help.HelpContentType;
import com.solnevio.sqlush.model.Result;
import com.solnevio.sqlush.model.SqlScript;
import com.solnevio.sqlush.util.HtmlLinkifier;
import com.solnevio.sqlush.util.LaunchContext;
import com.solnevio.sqlush.util.NavArgs;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * Shows a help article.
 */
public class HelpActivity extends BaseActivity implements ResultConsumer {

	/*package*/ HtmlLinkifier htmlRenderer;
	/*package*/ HelpArticle helpContent;
	/*package*/ ViewGroup helpContainer;
	/*package*/ int codeBlockCount;

	public HelpActivity() {
		super(R.layout.activity_help, -1);
		// No queries are pending before any content is rendered.
		this.codeBlockCount = 0;
	}

	/**
	 * Returns null when content is null; otherwise the title travels through NavArgs and the key
	 * travels as the "topic" extra that onCreate reads.
	 */
	public static Intent createHelpIntent(LaunchContext context, ArticleRef content) {
		Intent intent = null;
		if(content != null) {
			NavArgs args = new NavArgs();
			args.setTitle(content.getTitle());
			intent = args.buildIntent(context, HelpActivity.class);
			intent.putExtra("topic", content.getKey());
		}
		return intent;
	}
	
	/**
	 * The run flag decides whether the SQL executes and the echo flag decides whether its text is
	 * shown; a block that does not run hides its result view and leaves the count unchanged.
	 */
	private void addCodeBlock(CommandContent item, LayoutInflater inflater, ViewGroup container) {
		Assertions.assertEquals(item.getType(), HelpContentType.Code);
		View codeBlock = inflater.inflate(R.layout.help_code, container, false);

		final QueryResultView queryResultView = (QueryResultView)codeBlock.findViewById(R.id.queryResultView);
		if(item.getRunCommand()) {

			// show the results
			codeBlockCount++;
			queryResultView.setResultListener(this);
			queryResultView.runQuery(new SqlScript(item.getText()), 
                AppContainer.getInstance().getHelpDatabase().getName(),
				AppContainer.getInstance().getHelpDatabase());

		} else {
			queryResultView.setVisibility(View.GONE);
		}

		TextView codeText = (TextView)codeBlock.findViewById(R.id.textView_helpCode);
		if(item.getEchoCommand()) {
			codeText.setText(item.getText());
		} else {
			codeText.setVisibility(View.GONE);
		}

		container.addView(codeBlock);
    }

    private void addHeader(HelpContent item, LayoutInflater inflater, ViewGroup container) {
		Assertions.assertEquals(item.getType(), HelpContentType.Header);
    	TextView textView = (TextView)inflater.inflate(R.layout.help_header, container, false);
    	textView.setText(item.getText());
    	container.addView(textView);
    }

    /**
     * The text is rendered as HTML with its links made clickable, not as plain text.
     */
    private void addText(HelpContent item, LayoutInflater inflater, ViewGroup container) {
		Assertions.assertEquals(item.getType(), HelpContentType.Text);
    	TextView textView = (TextView)inflater.inflate(R.layout.help_text, container, false);
        htmlRenderer.setLinkedHtmlText(textView, item.getText());
    	container.addView(textView);
    }

    private void updateContentVisibility() {
        // E.g. two running blocks make the count 2, so the section stays hidden until both results
        // have arrived.
        findViewById(R.id.helpView_contentSection).setVisibility(shouldShowProgressSpinner() ? View.VISIBLE : View.GONE);
    }

    /** Render the HelpContent as View items to the screen. */     
    /*package*/ final void populateContent() {
		Assertions.assertNotNull(helpContent);
    	LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Items of any other type are skipped without output.
		for (HelpContent item: helpContent.getContents()) {

			if(item.getType() == HelpContentType.Code) {
				addCodeBlock((CommandContent)item, inflater, helpContainer);
			} else if(item.getType() == HelpContentType.Header) {
				addHeader(item, inflater, helpContainer);
			} else if(item.getType() == HelpContentType.Text) {
				addText(item, inflater, helpContainer);
			}
		}

        updateContentVisibility();
    }

	@Override
	public void onResultReady(Result result) {
        // Each finished query lowers the pending count by one.
        this.codeBlockCount--;
        updateContentVisibility();
        refreshUi();
	}
    
    @Override
	protected boolean shouldShowProgressSpinner() {
        return codeBlockCount == 0;
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NavArgs.fromActivity(this);

		helpContainer = (ViewGroup)findViewById(R.id.helpView_main);
		// Clears whatever the layout holds before the article's views are added.
		helpContainer.removeAllViews();

		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			String key = extras.getString("topic");
			// The article loads only for a non-blank key, but the key is still recorded in the
			// default params even when blank.
			if(StringUtils.isNotBlank(key)) {
				AppContainer.getInstance().getHelpDatabase().loadArticleAsync(key, new HelpActivityLoadListener(this));
			}

            AppContainer.getInstance().getDefaultParams().withHelpArticle(key);

            AppContainer.getInstance().getEventTracker().trackScreen("help");

		}
	}
}
