package com.calribex.control;

/**
 * The game's entry to the SDK: init, login, pay, float ball, exit, logout, role reports, events.
 */
public class XmwMatrix extends XmwMatrix_all {
    private static XmwMatrix instance;

    /**
     * One object for the whole process; the private constructor means every caller shares it.
     */
    public static synchronized XmwMatrix getInstance() {
        if (instance == null) {
            instance = new XmwMatrix();
        }
        return instance;
    }

    private XmwMatrix() {
    }
}
