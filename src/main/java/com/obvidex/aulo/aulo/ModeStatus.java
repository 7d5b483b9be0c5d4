/*
 * Carries either a mode name and status for updateModeStatus or a list of codes that unlock input
 * is tested against. The master code and command line are static, so a value set through any
 * instance is seen by all; insertMaster reads the master code this way.
 */
package com.obvidex.aulo.aulo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModeStatus {
    private String name, lastInput;
    private static String commandLine, masterCode;
    private Integer status;
    private ArrayList codes = new ArrayList();

    public ModeStatus() {
    }

    public ModeStatus(String name, Integer status) {
        this.name = name;
        this.status = status;
    }

    public ModeStatus(ArrayList codes) {
        this.codes = codes;
    }

    public String getMasterCode() {
        return masterCode;
    }

    public void setMasterCode(String master) {
        masterCode = master;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Exact, case-sensitive match through equals; the input is recorded in lastInput even when
     * nothing matches.
     */
    public boolean containsCode(String unlockInput)
    {
        boolean match = false;
        lastInput = unlockInput;

        for (int i = 0; i < codes.size(); i++) {
            if (unlockInput.equals(codes.get(i)))
            {
                match = true;
                break;
            }
        }

        return match;
    }

    public String getName() {
        return name;
    }

    public boolean masterCodeEquals(String code) {
        return masterCode.equals(code);
    }

    /**
     * Splits the static command line into tokens. A token is a run of characters that are neither
     * whitespace nor quotes, or a whole double- or single-quoted piece with its quotes kept. For
     * example, a "b c" 'd' gives a, "b c" and 'd'.
     */
    public ArrayList splitCommandLine() {
        ArrayList apps = new ArrayList();

        Matcher m = Pattern.compile("[^\\s\"']+|\"[^\"]*\"|'[^']*'").matcher(commandLine);
        while (m.find())
            apps.add(m.group());

        return apps;
    }

    public void setCommandLine(String command) {
        commandLine = command;
    }
}
