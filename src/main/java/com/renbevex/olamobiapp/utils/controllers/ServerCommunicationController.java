package com.renbevex.olamobiapp.utils.controllers;

import com.renbevex.olamobiapp.requests.commands.Command;

/**
 * Sends the commands. Each command builds its own request; the reply comes back on the bus.
 */
public class ServerCommunicationController {

    private static ServerCommunicationController instance = new ServerCommunicationController();

    private ServerCommunicationController() {
    }

    public static ServerCommunicationController instance() {
        return instance;
    }

    public void sendRequestCommand(Command command) {
        command.execute();
    }
}
