/*
 * Serializable last-in-first-out stack of TabletHistoryStates, each holding left and right side
 * states. add pushes onto the top, popLastState and peekLastState read the top, and resetHistory
 * empties it.
 */
package com.renbevex.olamobiapp.utils.history.tablet;

import java.io.Serializable;
import java.util.Stack;

public class TabletHistoryStack implements Serializable {

    private static final long serialVersionUID = 795365640294350005L;

    private Stack<TabletHistoryStates> history;

    public TabletHistoryStack() {
        history = new Stack<TabletHistoryStates>();
    }

    public Stack<TabletHistoryStates> getHistory() {
        return history;
    }

    public void setHistory(Stack<TabletHistoryStates> history) {
        this.history = history;
    }

    public void add(TabletHistoryStates historyStates) {
        history.add(historyStates);
    }

    public boolean hasHistory() {
        return !history.isEmpty();
    }

    public TabletHistoryStates popLastState() {
        // On an empty stack, pop throws EmptyStackException, so callers check hasHistory first.
        return history.pop();
    }

    public TabletHistoryStates peekLastState() {
        // Peek has no emptiness check here and also throws EmptyStackException on an empty stack.
        return history.peek();

    }

    public void resetHistory() {
        history.clear();
    }
}
