package com.proxy.base.vpn;

import android.util.Base64;
import android.util.Log;

import java.util.Map;

import org.json.JSONObject;

public class VPNParserVmess 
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

    static Map<String,Object> parseVMESS(String url) throws Exception
    {
        //vmess://后为base64编码的JSON

        url = url.substring(8);//将"vmess://"去掉

        Log.i(TAG,"url:"+url);

        byte[] base64 = Base64.decode(url,Base64.DEFAULT);
        String string = new String(base64);

        // add and port are required, and a missing key or non-integer port makes org.json throw
        // JSONException. The remark key is used before ps, and the remark is empty when neither
        // exists.
        JSONObject json = new JSONObject(string);
        
        String address = json.getString("add");
        int port = json.getInt("port");
        String remark = "";
        if(json.has("remark")) remark = json.getString("remark");
        else if(json.has("ps")) remark = json.getString("ps");

        return VPNParser.parse(__log_level__,__http_enable__,__socks_5_enable__,remark,address,port,"vmess");
    }
}
