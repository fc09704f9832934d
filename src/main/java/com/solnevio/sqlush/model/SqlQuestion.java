package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the relevant properties of a Card
 */
public class SqlQuestion implements Question, Identifiable {
    /**
     * Builds a SQL Script by combining an answer and a query on the card's table. This is used for answer validation 
     */
    public SqlScript buildQuery(String answer) {
        // The answer always runs first, so the trailing SELECT reads the table as the answer left
        // it.
        SqlScript script = new SqlScript();
        script.addStatement(answer);
        // A doubled card runs the answer twice, so results show whether it is repeatable.
        if (isDoubled())
            script.addStatement(answer);
        
        if (getTable() != null) {
            
            // Schema-only cards compare the stored CREATE statement from sqlite_master instead of
            // the rows.
            if (isSchemaOnly())
                script.addStatement("SELECT sql FROM sqlite_master WHERE name = '" + getTable() + "'");
            else
                script.addStatement("SELECT * FROM " + getTable());
        }
        
        return script;
    }
    
    public boolean hasOrderBy() {
        // Searches the whole built script, including the trailing SELECT, upper-cased, for the
        // token ORDER, as a filter keyword matches; a name such as Orders does not count.
        String sql = StringUtils.toUpper(buildQuery(getAnswer()).format());
        return StringUtils.isNotBlank(sql) ? Keyword.parse("ORDER").matches(sql) : false;
    }
    
    private final long id;
    private boolean schemaOnly;
    private boolean doubled;
    private String answer;
    private String prompt;
    private String table;
    
    private final List keywords = new ArrayList();
    private Keyword filter;
    

    /**
     * Creates a new Card and sets the Id. 
     * @param id A positive number uniquely identifying this card.
     */
    public SqlQuestion(long id) { 
        // Rejects ids the shared id check refuses before the final field is set.
        StringUtils.checkId(id);
        this.id = id;
        
    }
    
    /**
     * Defines matching rules
     */
    public Keyword getFilter() { return filter; }
    public void setFilter(Keyword value) { 
        this.filter = value; 
    }
    
    
    /**
     * Checks if this rule matches the provided script
     */
    public boolean matches(SqlScript script) {
        return matchesText(script.toString());
    }
    
    /**
     * Checks if the tag collection contains the provided string
     */
    public boolean containsKeyword(String value) {
        // Keywords are stored upper-cased, so lookup is case-insensitive.
        return keywords.contains(StringUtils.toUpper(value));
    }
    
    /**
     * Adds a keyword to the keywords collection
     */
    public SqlQuestion addKeyword(String value) {        
        if (StringUtils.isBlank(value))
            throw new IllegalArgumentException();
        // Only single words are accepted; leading and trailing spaces are ignored for this test
        // but still stored.
        if (value.trim().contains(" "))
            throw new IllegalArgumentException();
        keywords.add(StringUtils.toUpper(value));
        return this;
    }
    
    /**
     * Returns the keywords of the current card
     */
    public String[] getKeywords() {
        String[] result = new String[keywords.size()];
        return (String[]) keywords.toArray(result);
    }
    
    /**
     * Sets the prompt of the card. The prompt should be a natural language query for a SQL-Challenge
     */
    public SqlQuestion setPrompt(String prompt) {
        
        if (StringUtils.isBlank(prompt))
            throw new IllegalArgumentException();

        // The value is trimmed; the blank check above means this never stores null.
        this.prompt = StringUtils.trimToNull(prompt);
        
        return this;
    }
    
    /**
     * Returns the prompt of the current card (a natural language query for a SQL/challenge
     */
    public String getPrompt() { return prompt; }
    
    
    /**
     * Saves the provided text as the correct answer
     */
    public SqlQuestion setAnswer(String value) {
        
        if (StringUtils.isBlank(value))
            throw new IllegalArgumentException();

        this.answer = StringUtils.trimToNull(value);
        
        return this;
    }
    
    /**
     * Returns the current correct answer
     */
    public String getAnswer() { return answer; }
    
    /**
     * Returns the name of the table of interest for the current card
     */
    public String getTable() { return table; }
    
    /**
     * Indicates if only the schema of the target table needs to be included in the result
     */
    public boolean isSchemaOnly() { return schemaOnly; }
    
    /**
     * Indicates if the current statement needs to be duplicated.
     */
    public boolean isDoubled() { return doubled; }
    
    /**
     * Returns the ID of the card
     */
    @Override
    public long getId() { return id; }

    /**
     * Checks the current rule to determine if the response is interesting
     */
    public boolean matchesText(String userAnswer) {
        // With no filter every answer counts as matching.
        return getFilter() != null ? getFilter().matches(userAnswer) : true;
    }
}
