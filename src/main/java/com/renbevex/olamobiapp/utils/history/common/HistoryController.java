package com.renbevex.olamobiapp.utils.history.common;

/**
 * Manages history of user in activity
 */
public class HistoryController {

    /**
     * Single process-wide instance. setHistory can swap in another stack, such as a restored one.
     */
    private static HistoryController instance = new HistoryController();

    private HistoryStack history;

    private HistoryController() {
        history = new HistoryStack();
    }

    public static HistoryController instance(){
        return instance;
    }

    /**
     * Add a state
     * @param historyStates
     */
    public void add(HistoryStates historyStates){
        history.add(historyStates);
    }

    /**
     * Checks if user has history
     * @return
     */
    public boolean hasHistory(){
       return history.hasHistory();
    }

    /**
     * Get last state to reopen
     * @return
     */
    public HistoryStates popLastState(){
        // Throws EmptyStackException when there is no history, so check hasHistory first.
        return history.popLastState();
    }

    /**
     * Get last state without getting it out of stack
     * @return
     */
    public HistoryStates peekLastState(){
        // Returns null instead of throwing when the history is empty.
        return history.peekLastState();
    }

    /**
     * Clear user history
     */
    public void resetHistory(){
        history.resetHistory();
    }

    public HistoryStack getHistory() {
        return history;
    }

    public void setHistory(HistoryStack history) {
        this.history = history;
    }
}
