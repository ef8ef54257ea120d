package com.renbevex.olamobiapp.utils.history.tablet;

import com.renbevex.olamobiapp.ui.common.UserActionDispatcher;

public class TabletHistoryController{

    /**
     * Single process-wide instance for the two-pane history.
     */
    private static TabletHistoryController instance = new TabletHistoryController();

    private TabletHistoryStack history;
    
    private TabletHistoryController() {
        history = new TabletHistoryStack();
    }

    public static TabletHistoryController instance(){
        return instance;
    }

    /**
     * Add a state
     * @param historyStates
     */
    public void add(TabletHistoryStates historyStates){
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
    public TabletHistoryStates popLastState(){
        // Throws EmptyStackException when there is no history.
        return history.popLastState();
    }

    /**
     * Get last state without getting it out of stack
     * @return
     */
    public TabletHistoryStates peekLastState(){
        // Also throws EmptyStackException on an empty stack, unlike HistoryController, so check
        // hasHistory first.
        return history.peekLastState();
    }

    /**
     * Clear user history
     */
    public void resetHistory(){
        history.resetHistory();
        // Also resets UserActionDispatcher.needToShowRightContainer, keeping that flag in step
        // with an empty history.
        UserActionDispatcher.needToShowRightContainer = false;
    }

	public TabletHistoryStack getHistory() {
		return history;
	}

	public void setHistory(TabletHistoryStack history) {
		this.history = history;
	}
}
