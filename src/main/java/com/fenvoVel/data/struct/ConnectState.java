/*
 * Connection states as short codes: none, failed, in progress, succeeded and stopped, numbered 0
 * to 4.
 */
package com.fenvoVel.data.struct;

public class ConnectState 
{
    public static final short CONNECT_NO = 0;
    public static final short CONNECT_FAIL = 1;
    public static final short CONNECT_ING = 2;
    public static final short CONNECT_SUCCESS = 3;
    public static final short CONNECT_STOP = 4;
}
