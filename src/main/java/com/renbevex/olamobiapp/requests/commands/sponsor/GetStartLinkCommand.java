/*
 * Fetches the start download link: the constructor sets a constant address, and execute sends a
 * GET through a new RequestController that parses the reply as StartUrl, at HIGH_LEVEL.
 */
package com.renbevex.olamobiapp.requests.commands.sponsor;

import com.renbevex.olamobiapp.model.sponsor.StartUrl;
import com.renbevex.olamobiapp.requests.RequestController;
import com.renbevex.olamobiapp.requests.commands.Command;

public class GetStartLinkCommand extends Command {

    private String url;

    public GetStartLinkCommand() {
        this.url = "http://stub.example/start/start_download_url.txt";
    }

    @Override
    public void execute() {
        new RequestController<StartUrl>().makeGetRequest(StartUrl.class, url, getRequestLevel());
    }

    @Override
    public int getRequestLevel() {
        return HIGH_LEVEL;
    }
}
