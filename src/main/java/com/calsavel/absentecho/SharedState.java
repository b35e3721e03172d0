/*
 * Mutable static fields that handlers read and write directly, shared by every instance.
 */
package com.calsavel.absentecho;

public class SharedState {
    public static boolean isCoolboyOnline = false;
    public static boolean isWaitingForSleep = false;
    public static boolean isAngry = false;
    public static long joinedTime = 0;
    public static int provocationLevel = 0;
}
