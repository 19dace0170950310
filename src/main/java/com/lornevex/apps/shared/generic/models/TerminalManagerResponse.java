package com.lornevex.apps.shared.generic.models;

/**
 * One terminal in the terminal manager list, filled by Gson from the server's terminal list.
 */
public class TerminalManagerResponse {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
