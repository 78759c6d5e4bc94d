package com.proxy.base.vpn;

import java.util.Map;

public class VPNParserTrojan 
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

    static Map<String,Object> parseTrojan(String url) throws Exception
    {
        //trojan://password@server:port[?security=tls&type=ws&path=&host=&alpn=http%2F1.1]#remark
        url = url.replace('\n',' ').trim();

        url = url.substring(9);

        String[] array = url.split("@");
        if(array.length < 2) return null;

        // server:port ends at ?, or just before # when the link has no query.
        array = array[1].split("\\?|(?=#)", 2);
        if(array.length < 2) return null;

        String[] addressArray = array[0].split(":");
        if(addressArray.length < 2) return null;

        String address = addressArray[0];
        int port = Integer.parseInt(addressArray[1]);

        array = array[1].split("#");
        if(array.length < 2) return null;
        String remark = array[1];

        return VPNParser.parse(__log_level__,__http_enable__,__socks_5_enable__,remark,address,port,"trojan");
    }
}
