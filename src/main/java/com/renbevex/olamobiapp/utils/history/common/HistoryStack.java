/*
 * Serializable last-in-first-out stack of HistoryStates. add pushes onto the top, peekLastState
 * reads the top or returns null when empty, popLastState removes it, and resetHistory empties it.
 */
package com.renbevex.olamobiapp.utils.history.common;

import java.io.Serializable;
import java.util.Stack;

public class HistoryStack implements Serializable {

    private static final long serialVersionUID = 795365640294350005L;

    private Stack<HistoryStates> history;

    public HistoryStack() {
        history = new Stack<HistoryStates>();
    }

    public Stack<HistoryStates> getHistory() {
        return history;
    }

    public void setHistory(Stack<HistoryStates> history) {
        this.history = history;
    }

    public void add(HistoryStates historyStates) {
        history.add(historyStates);
    }

    public boolean hasHistory() {
        return !history.isEmpty();
    }

    public HistoryStates popLastState() {
        // Stack.pop throws EmptyStackException on an empty stack, so check hasHistory first.
        return history.pop();
    }

    public HistoryStates peekLastState() {
        return history.size() > 0 ? history.peek() : null;

    }

    public void resetHistory() {
        history.clear();
    }
}
