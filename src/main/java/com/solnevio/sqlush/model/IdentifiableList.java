package com.solnevio.sqlush.model;

import com.solnevio.sqlush.util.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A light-weight list of items that have an ID and can be used for various purposes
 */
public class IdentifiableList<T extends Identifiable> implements Iterable<T> {
    
    private final List<T> items;

    public IdentifiableList() {
        items = new ArrayList<T>();
    }

    public IdentifiableList(List cards) {
        
        this();
        
        for (T card: (List<T>)cards)
            add(card);
    }

    /**
     * Returns the card at the provided index or null, if the index is outside of the valid range 
     */
    public T get(int index) {

        return index >= 0 && index < size() ? items.get(index) : null;
    }

    /**
     * Finds a card by its id, or returns null if the card is not found
     *  
     * @exception IllegalArgumentException If the id is less than 1
     */
    public T findById(long questionId) {
        
        // Ids below 1 are rejected, matching the rule that every id is positive.
        if (questionId <= 0)
            throw new IllegalArgumentException();
        
        for (T question : items) {
            if (question.getId() == questionId)
                return question;
        }
        
        return null;
    }

    /**
     * Adds an item to the collection if and only if there is no other element with the same id in the collection.
     * @throws IllegalArgumentException An element with the same ID is already in the collection
     * @return The current IdentifiableList so the caller can perform sequential operations on the same instance
     */
    public synchronized IdentifiableList<T> add(T item) {
        
        StringUtils.checkItem(item);
        
        // Uniqueness is by id, not reference, so two objects with one id conflict.
        if (indexOf(item) >= 0) 
            throw new IllegalArgumentException("An item with the same ID has already been added");
        
        items.add(item);
        return this;
    }

    /**
     * Copies the references of all items in the new list to the current one.
     * 
     * @param collection A list with distinct IDs
     * @return The current object, in order to support method chaining.
     */
    public synchronized IdentifiableList<T> addAll(List collection) {

        // Stops at the first duplicate, leaving earlier items added.
        for (T item: (List<T>)collection)
            add(item);
        
        return this;
    }

    /**
     * Removes all items from the list
     */
    public void clear() {
        items.clear();
    }
    
    /**
     * Returns the number of elements in the current list
     */
    public int size() { return items.size(); }

    /**
     * Returns the index of the provided item or -1, if the item is not in the collection
     * Note: Do not use the default Collection indexOf, since it performs a reference comparison and this class wants to check elements by ID
     */
    public int indexOf(Identifiable card) {

        if (card != null) {
            
            int index = 0;
            for (Identifiable item: items) {
                if (item.getId() == card.getId())
                    return index;
                index+= 1;
            }
        }
        
        return -1;
    }

    /**
     * Check if the list contains an item with the provided ID
     */
    public boolean containsId(long cardId) {
        
        // Unlike findById, any id is accepted and simply not found.
        for (Identifiable item: items) {
            if (item.getId() == cardId)
                return true;
        }
        
        return false;
    }

    public T findSame(Identifiable question) {
        return question == null ? null : findById(question.getId());
    }

    public List<T> getItems() {
        // Returns the live backing list; changes bypass the duplicate check.
        return items;
    }

    /**
     * Gets the first card in the deck or null
     */
    public T first() {
        return size() > 0 ? get(0) : null;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

}
