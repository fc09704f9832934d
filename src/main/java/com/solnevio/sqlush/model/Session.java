package com.solnevio.sqlush.model;

import com.solnevio.sqlush.game.QuestionTracker;
import com.solnevio.sqlush.util.StringUtils;
import com.solnevio.sqlush.util.assertion.Assertions;

import java.util.EnumSet;

/**
 * Used for a single run of answers for a Deck
 */
public class Session {

    private final Deck deck;
    private final CardList cards;
    private final AnswerCounter responses;
    private final Schema schema;
    private QuestionTracker game;
    
    /**
     * Builds a ready to use session
     * The caller is responsible for populating the session for responses for previously answered questions
     */
    public Session(Deck deck, CardList cards, AnswerCounter responses, Schema schema) {
        if (deck == null)
            throw new IllegalArgumentException("deck");
        if (schema == null)
            throw new IllegalArgumentException("schema");
        if (cards == null)
            throw new IllegalArgumentException("cards");
        if (responses == null)
            throw new IllegalArgumentException("responses");
        
        // The deck's declared count must equal the list size, e.g. 10 and 9 is rejected.
        if (deck.getCardCount() != cards.size())
            throw new IllegalArgumentException(StringUtils.format("Deck (%d) and Cards (%d) do not report the same card count", deck.getCardCount(), cards.size()));
        
        // Every existing response must refer by id to one of these cards.
        for (ValidatedAnswer answer: responses) {
            if (! cards.containsId(answer.getQuestion().getId()))
                throw new IllegalArgumentException("The responses contain responses that do not pertain to the deck");
        }
        
        this.deck = deck;
        this.cards = cards;
        this.responses = responses;
        this.schema = schema;
        // The game is built from the responses passed in, so they should be populated before
        // construction.
        this.game = QuestionTracker.fromIterable(this.responses);
    }
    
    /**
     * Finds the index of the next question after the one provided that has no response, or one that is not validated or incorrect.
     * Returns -1 if there is no such question.
     */
    private int findNextIndex(Question predecessor) {
        
        int i;
        // A null or unknown predecessor gives index -1, so the search starts at card 0.
        for(i = cards.indexOf(predecessor) + 1; i < cards.size(); i++) {
            
            Identifiable question = cards.get(i);
            // Looking up a response creates an empty one for any card that lacks it.
            ValidatedAnswer response = responseFor((SqlQuestion)question);
            
            if (response == null || response.getState() == ValidationState.NotValidated || response.getState() == ValidationState.Incorrect)
                break;
        }
        
        // Returns -1 when every later card is already answered correctly or otherwise settled.
        return i >= cards.size() ? -1 : i;
    }
    
    /**
     * Returns the response that matches the provided question, creating it if the question is one of the cards
     */
    private ValidatedAnswer responseFor(Question source) {
        
        ValidatedAnswer answer = responses.findById(source.getId());
        
        // Only questions belonging to this session's cards get a new response; others yield null.
        if (answer == null && cards.findSame(source) != null) {
            answer = new ValidatedAnswer(source);
            responses.add(answer);
        }
        
        return answer;
    }
    
    /**
     * Returns the count of responses with the requested state duing this session
     */
    public int countResponses(ValidationState state) { return responses.countState(state); }
    
    /**
     * Returns the card at the provided index, or null if the index is out of range
     */
    public SqlQuestion getCard(int index) { return (SqlQuestion)cards.get(index); }
    
    /**
     * Returns the question after the one provided
     */
    public SqlQuestion getNextCardAfter(Question predecessor) {
        if (predecessor == null)
            throw new IllegalArgumentException();
        
        final int nextIndex = findNextIndex(predecessor);
        
        // An index of -1 makes getCard return null.
        return getCard(nextIndex);
    }

    /**
     * Sets the NotValidated response for the provided question
     */
    public void setResponse(Question question, String answer) {

        setResponse(question, answer, ValidationState.NotValidated);
    }

    /**
     * Updates the current session with the provided response.
     * 
     * The method requires the question to be valid. Assumes arguments are correct
     * 
     * @param question The question to update
     * @param answer The answer for the question
     * @param state  Indicates if the answer is valid or not
     */
    public void setResponse(Question question, String answer, ValidationState state) {

        ValidatedAnswer target = responseFor(question);
        // Questions outside the session are ignored and the game is not updated.
        if (target != null) {
            target.setAnswer(answer)
              .setState(state);
            
            // Keep the game updated at the same time
            
            getGame().setResult(question, state);
        }
    }
    
    /**
     * Checks if there is another question after the one provided
     */
    public boolean hasNextCard(SqlQuestion value) {
        
        final int nextIndex = findNextIndex(value);
        
        Assertions.assertTrue(nextIndex == -1 || (nextIndex >= 0 && nextIndex < getCardCount() && nextIndex > indexOf(value)));
        
        // Index 0 can never follow a predecessor, so a positive index means another card exists.
        return nextIndex > 0;
    }

    /**
     * Returns the index of a question with the provided ID
     * @param value The question to search for
     * @return the index of the question, or -1 if it was not found
     */
    public int indexOf(SqlQuestion value) {
          
        return cards.indexOf(value);
    }

    /**
     * Get the first card that is not answered
     */
    public SqlQuestion getNextCard() {
        return getCard(findNextIndex(null));
    }

    /**
     * Checks if the session contains the question
     */
    public boolean containsCard(Question value) {
        if (value == null)
            throw new IllegalArgumentException();
        return cards.containsId(value.getId());
    }

    /**
     * Gets the number of cards in this session
     */
    public int getCardCount() {
        return cards.size();
    }

    /**
     * Checks if the session contains a response for the provided question
     * @param question The question for which the answer is consulted
     * @return true, if the session contains a non-blank answer for the requested question, and false otherwise
     */
    public boolean hasResponse(Question question) {
        
        ValidatedAnswer response = responses.findSame(question);
        return response != null && StringUtils.isNotBlank(response.getAnswer());
    }

    /**
     * Returns a card in the current deck
     * @param question The question to look up
     */
    public SqlQuestion getCardById(Question question) {
        return (SqlQuestion) cards.findSame(question);
    }

    /**
     * Returns the original deck instance associated with this session
     */
    public Deck getDeck() {
        
        return deck;
    }

    /**
     * Gets the state of the response for the provided question
     */
    public ValidationState getStatus(Question question) {
        
        ValidationState state = ValidationState.NotValidated;
        // Blank responses report NotValidated, even if a state was stored.
        return hasResponse(question) ? responseFor(question).getState() : state;
    }

    /**
     * Go to each card and set the response to the correct answer.
     */
    public void markAllCorrect() {
        for (SqlQuestion card : (Iterable<SqlQuestion>) cards)
            setResponse(card, card.getAnswer(), ValidationState.Correct);
    }

    /**
     * Gets the response for the provided question
     */
    public String getResponseText(Question question) {

        return hasResponse(question) ? responseFor(question).getAnswer() : null;
    }

    /**
     * Removes all responses from this session
     */
    public void clearResponses() {
        responses.clear();
    }

    /**
     * Checks if at least one response was recorded during this session
     */
    public boolean hasAnswered() {
        // Only Correct or Incorrect responses count; NotValidated entries do not.
        return responses.countInStates(EnumSet.of(ValidationState.Correct, ValidationState.Incorrect)) > 0;
    }

    public Iterable getCards() {
        return cards;
    }

    public QuestionTracker getGame() {
        return game;
    }

    /**
     * Gets the schema associated with this session
     */
    public Schema getSchema() {
        return schema;
    }
}
