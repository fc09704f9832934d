package com.solnevio.sqlush.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.PriorityQueue;

import com.solnevio.sqlush.util.assertion.Assertions;

/**
 * Collects the top N items according to a given comparator.
 * Iterating drains the collected items.
 */
public class TopNCollector implements Iterable {

    private final int topSize;
    private final PriorityQueue queue;
    private final Comparator comparator;

    /**
     * Creates the collector object with specified number of top objects to collect
     * @param topSize the instance count to collect
     * @param comparator the comparator used for ordering the objects. Cannot be null
     */
    public TopNCollector(int topSize, Comparator comparator) {
        if (topSize <= 0) {
            throw new IllegalArgumentException("topSize");
        }

        if (comparator == null) {
            throw new IllegalArgumentException("comparator");
        }

        this.topSize = topSize;
        this.comparator = comparator;
        // The queue's natural head is the comparator's smallest item, which is the one evicted.
        this.queue = new PriorityQueue(this.topSize, this.comparator);
    }

    /**
     * Offers the object for this collection. If the queue is already full (the internal count of elements reach
     * the topSize), the object replaces the lowest item only when it ranks higher than that item.
     * @param object the object to offer
     */
    public void offer(Object object) {

        // if we haven't reach the limit, then accept the object
        if (this.queue.size() < this.topSize)
            this.queue.add(object);

        // otherwise, compare the peek of the queue with the object
        // if the peek ranks lower, then replace it with the object offered
        else if(this.comparator.compare(this.queue.peek(), object) < 0) {
            this.queue.poll();
            this.queue.add(object);
        }
    }

    @Override
    public Iterator iterator() {

        // copy the content into an array list
        // the length of the array list should be equal to the size of the queue
        final ArrayList array = new ArrayList(this.topSize);

        // fill the initial elements with dummy values
        Assertions.assertTrue(this.topSize >= this.queue.size());
        // Presizing with nulls allows set() to fill from the back.
        for(int i = 0; i < this.queue.size(); ++i)
            array.add(null);

        // Polling yields lowest first, so filling from the end gives highest first. Example: with
        // items 3, 7, 9 the result is 9, 7, 3.
        for(int i = this.queue.size() - 1; i >= 0; --i) {
            array.set(i, queue.poll());
        }

        return array.iterator();
    }
}
