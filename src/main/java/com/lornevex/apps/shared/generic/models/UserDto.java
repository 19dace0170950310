/*
 * Plain holder for one user record: its id and name, the linked business partner id and name, a
 * password, a primary role and three boolean flags. Every accessor reads or writes its field
 * directly, with no checks. toString prints all nine fields.
 */
package com.lornevex.apps.shared.generic.models;

public class UserDto {

    private int userId;
    private String userName;
    private int userBPId;
    private String userBPName;
    private String password;
    private String primaryRole;
    /**
     * The boolean fields carry an is prefix that the setters drop; for example, setSalesrep writes
     * isSalesrep. Any field-based mapper sees the prefixed names as keys.
     */
    private boolean isSalesrep;
    private boolean isEmployee;
    private boolean isLoginUser;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserBPId() {
        return userBPId;
    }

    public void setUserBPId(int userBPId) {
        this.userBPId = userBPId;
    }

    public String getUserBPName() {
        return userBPName;
    }

    public void setUserBPName(String userBPName) {
        this.userBPName = userBPName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPrimaryRole() {
        return primaryRole;
    }

    public void setPrimaryRole(String primaryRole) {
        this.primaryRole = primaryRole;
    }

    public boolean isSalesrep() {
        return isSalesrep;
    }

    public void setSalesrep(boolean salesrep) {
        isSalesrep = salesrep;
    }

    public boolean isEmployee() {
        return isEmployee;
    }

    public void setEmployee(boolean employee) {
        isEmployee = employee;
    }

    public boolean isLoginUser() {
        return isLoginUser;
    }

    public void setLoginUser(boolean loginUser) {
        isLoginUser = loginUser;
    }

    /**
     * String fields are wrapped in single quotes and booleans are not, so a null name prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "UserDto{" +
                "userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userBPId=" + userBPId +
                ", userBPName='" + userBPName + '\'' +
                ", password='" + password + '\'' +
                ", primaryRole='" + primaryRole + '\'' +
                ", isSalesrep=" + isSalesrep +
                ", isEmployee=" + isEmployee +
                ", isLoginUser=" + isLoginUser +
                '}';
    }
}
