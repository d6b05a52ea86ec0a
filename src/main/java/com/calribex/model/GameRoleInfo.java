/*
 * Mutable holder of a role's account, server, name, level, VIP, currency and profession values,
 * all strings with plain getters and setters. It does no checks and keeps no other state, so a
 * caller sets what it knows and reads the rest back as defaults.
 */
package com.calribex.model;

/**
 * The game role the game reports after login and on level-up.
 */
public class GameRoleInfo {
    /**
     * Every field starts as an empty string, so the getter of a field never set returns "" rather
     * than null, though a setter given null does store null.
     */
    private String accountid = "";
    private String roleId = "";
    private String serverid = "";
    private String servername = "";
    private String rolename = "";
    /**
     * Level, VIP, gold and diamond are stored as text with no parsing or range check, so any
     * string is kept as given.
     */
    private String rolelv = "";
    private String rolevip = "";
    private String gold = "";
    private String diamond = "";
    private String profession = "";

    public String getAccountid() {
        return accountid;
    }

    public void setAccountid(String accountid) {
        this.accountid = accountid;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getRolelv() {
        return rolelv;
    }

    public void setRolelv(String rolelv) {
        this.rolelv = rolelv;
    }

    public String getRolevip() {
        return rolevip;
    }

    public void setRolevip(String rolevip) {
        this.rolevip = rolevip;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
}
