/*
 * Holds one login profile's connection and credential values, with plain accessors and no logic.
 * The boolean accessors are named after their fields, so they are getIsActive/setIsActive and
 * getIsChecked/setIsChecked rather than is-prefixed names.
 */
package com.lornevex.apps.shared.generic.models;

/**
 * A login profile: server address, user, OAuth client and terminal, stored in the profile table.
 */
public class ProfileModel {

    private int id;
    private String name;
    private String baseURl;
    /**
     * userName, password, pin, clientId and clientSecret are plain Strings stored as given; this
     * class neither checks nor transforms them.
     */
    private String userName;
    private String password;
    private String pin;
    private String clientId;
    private String clientSecret;
    private String terminalName;
    /**
     * A primitive, so it reads false until setIsActive(true) is called. Nothing in this class
     * stops two profiles from being active at once.
     */
    private boolean isActive;
    private String domain;
    /**
     * Transient, so Gson and Java serialization skip it. It is never part of a serialized profile
     * and starts as false each time a profile is built.
     */
    private transient boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBaseURl() {
        return baseURl;
    }

    public void setBaseURl(String baseURl) {
        this.baseURl = baseURl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
