package com.proxy.base.vpn;

import android.util.Base64;

import java.util.Map;

public class VPNParserShadowsocks 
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

    static Map<String,Object> parseSS(String url) throws Exception
    {
        //ss://[security:password]@server:port#remark

        url = url.replace('\n',' ').trim();

        // 去掉"ss://"或"shadowsocks://"前缀
        url = url.substring(url.indexOf("://") + 3);

        String string = "";
        // With @, only the part before it is base64 of method:password. Without @, the part before
        // # is base64 of the whole method:password@server:port. The base64 may use the standard or
        // the URL-safe alphabet. Either way the text is rejoined as method:password@server:port#remark.
        if(url.contains("@"))
        {
            String[] array = url.split("@");
            byte[] base64 = Base64.decode(array[0].replace('-','+').replace('_','/'),Base64.NO_WRAP);

            string = new String(base64);
            string = string + "@" + array[1];
        }
        else
        {
            String[] array = url.split("#");
            byte[] base64 = Base64.decode(array[0].replace('-','+').replace('_','/'),Base64.NO_WRAP);

            string = new String(base64);
            string = string + "#" + array[1];
        }
        
        String[] array = string.split("#");
        // Exactly one #, one @, one colon in method:password and one in server:port are required;
        // a colon inside the password or an IPv6 address gives null.
        if(array.length != 2) return null;

        String remark = array[1];

        array = array[0].split("@");
        if(array.length != 2) return null;

        String securityAndPassword = array[0];
        String serverAndPort = array[1];

        String[] securityAndPasswordArray = securityAndPassword.split(":");
        String[] serverAndPortArray = serverAndPort.split(":");

        if(securityAndPasswordArray.length !=2 || serverAndPortArray.length != 2) return null;

        String address = serverAndPortArray[0];
        int port = Integer.parseInt(serverAndPortArray[1]);

        return VPNParser.parse(__log_level__,__http_enable__,__socks_5_enable__,remark,address,port,"ss");
    }
}
