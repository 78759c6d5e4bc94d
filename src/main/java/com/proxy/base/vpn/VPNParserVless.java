package com.proxy.base.vpn;

import android.util.Base64;
import android.util.Log;

import java.util.Map;

public class VPNParserVless 
{
    private static final String TAG = "vApp";
    //http开关
    static boolean __http_enable__ = true;

    //socks 5开关
    static boolean __socks_5_enable__ = true;

    //日志等级
    static String __log_level__ = "error";
    
    static void setLogLevel(String log_level)
    {
        __log_level__ = log_level;
    }

    public static Map<String,Object> parseVLESS(String url) throws Exception
    {
        //vless://uuid@server:port?encryption=none&security=tls&type=tcp/kcp/ws/h2/quic&host=&path=#remark
        url = url.substring(8);

        Log.i(TAG,"url:"+url);

        // The uuid before @ is discarded. The part after @ must contain ? and the query must
        // contain # for the remark, else null; a non-numeric port throws NumberFormatException to
        // the caller.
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

        return VPNParser.parse(__log_level__,__http_enable__,__socks_5_enable__,remark,address,port,"vless");
    }
}
