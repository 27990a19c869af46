/*
 * Builds raw HTTP/1.1 GET request text for a playlist index and for TS segments, filling the path,
 * host and port into fixed templates. It also holds constants for the M3U8 header line, two
 * response header names, the .ts suffix and a count of three.
 */
package com.fenvoVel.net.protocol;

public class GetTSProtocol
{
    /**
     * Segment requests ask to keep the connection open. USER_AGENT is a compile-time constant, so
     * using it before its declaration still inserts its text.
     */
    private static final String  RequestTSFormat = "GET %s HTTP/1.1\r\n" 
                                                    + "Host: %s:%d\r\n"
                                                    + "Connection: keep-alive\r\n"
                                                    + GetTSProtocol.USER_AGENT
                                                    + "Accept: \r\n\r\n";
    /**
     * Index requests ask the server to close the connection after replying. The empty Accept line
     * is followed by the blank line that ends the headers.
     */
    private static final String  RequestIndexFormat = "GET %s HTTP/1.1\r\n" 
                                                    + "Host: %s:%d\r\n"
                                                    + "Connection: close\r\n"
                                                    + GetTSProtocol.USER_AGENT
                                                    + "Accept: \r\n\r\n";
    
    private static final String CON_CLOSE = "Connection: close\r\n";
    
    private static final String CON_KEEPALIVE = "Connection: keep-alive\r\n";
    
    private static final String USER_AGENT = "User-Agent: " + "VigoCamera Google Android OS v2.2.0 CoreMedia v1.0.0.7D11" + "\r\n";
    
    private static final String ACCEPT = "Accept: " + "\r\n" + "\r\n";
    
    private static final String USER_AGENT_NAME = "User-Agent";
    
    private static final String USER_AGENT_VALUE = "VigoCamera Google Android OS v2.2.0 CoreMedia v1.0.0.7D11" + "\r\n";
    
    public static final String M3U8_TITLE = "#EXTM3U";
    
    public static final String CONTENT_LENGTH = "Content-Length";
    
    public static final String CONTENT_TYPE = "Content-Type";
    
    public static final String TS_URI_SUFFIX = ".ts";
    
    public static final int MAX_COUNT_TSFILE = 3;
    
    /**
     * The arguments fill the template as path, host, port; for example, host "cam", port 80 and
     * path "/a.m3u8" give "GET /a.m3u8 HTTP/1.1" and "Host: cam:80".
     */
    public static final String constructRequestIndexFile(String host, int port, String path)
    {
        return String.format(RequestIndexFormat, path, host, port);
    }
    
    public static final String constructRequestTSFile(String host, int port, String path)
    {
        return String.format(RequestTSFormat, path, host, port);
    }
}
