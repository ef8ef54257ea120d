package com.renbevex.olamobiapp.requests.commands;

/**
 * Command base class, all concrete commands extend this class
 */
public abstract class Command implements RequestLevel {

    /**
     * Defaults to 0 until setSyncTime is called.
     */
    public long syncTime = 0;

    public abstract void execute();

    /**
     * Returns one of the RequestLevel constants.
     */
    public abstract int getRequestLevel();

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }
}
