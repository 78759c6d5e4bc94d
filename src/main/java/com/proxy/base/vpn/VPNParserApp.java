package com.proxy.base.vpn;

import android.util.Base64;
import android.util.Log;

import java.util.Map;

public class VPNParserApp 
{
    private static final String TAG = "vApp";
    //http开关
    static boolean __http_enable__ = true;
    //socks 5开关
    static boolean __socks_5_enable__ = true;
    //日志等级
    static String __log_level__ = "error";
    
    /**
     * VPNParser.setLogLevel does not call this, so this class's level changes only through a
     * direct call.
     */
    static void setLogLevel(String log_level)
    {
        __log_level__ = log_level;
    }

    static Map<String,Object> parseVLESS(String url) throws Exception
    {
        //niuniu://uuid@server:port?...#remark, 也可能整体为base64
        url = url.substring(9);

        Log.i(TAG,"url:"+url);

        // When the rest has no @, the whole body is taken as base64 and split again after
        // decoding; if it still lacks @, the method returns null. A non-numeric port throws
        // NumberFormatException.
        String[] array = url.split("@");
        if(array.length < 2)
        {
            byte[] base64 = Base64.decode(url,Base64.DEFAULT);
            String str = new String(base64);
            array = str.split("@");
        }
        if(array.length < 2) return null;

        array = array[1].split("\\?");
        if(array.length < 2) return null;

        String[] addressArray = array[0].split(":");
        if(addressArray.length < 2) return null;

        String address = addressArray[0];
        int port = Integer.parseInt(addressArray[1]);

        array = array[1].split("#");
        if(array.length < 2) return null;
        String remark = array[1];

        return VPNParser.parse(__log_level__,__http_enable__,__socks_5_enable__,remark,address,port,"niuniu");
    }
}
