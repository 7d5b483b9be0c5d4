/*
 * Because enabled is static, the one-argument constructor sets a value that every instance then
 * reports.
 */
package com.obvidex.aulo.aulo;

public class LockFlag
{

    public static boolean enabled;
    public LockFlag()
    {
    }

    public LockFlag(boolean isEnabled)
    {
        enabled = isEnabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }
}
