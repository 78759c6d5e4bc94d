/*
 * Turns proxy share links and subscription bodies into nested maps shaped like an Xray-style JSON
 * config. parse(String) picks a per-scheme parser by URL prefix. That parser pulls out address,
 * port and remark and calls back into the package-private parse overload, which assembles the log,
 * inbound, outbound, DNS and routing sections. parseSubscription either fetches a body over HTTP
 * or takes the text as given, base64-decodes it and parses each line. Routing reads shared static
 * state: the geo flags, the repatriate flag and the rule lists cached from __router__, so these
 * must be set before configs are built.
 */
package com.proxy.base.vpn;

import android.util.Base64;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VPNParser
{
    private static final String TAG = "vApp";
    /**
     * Local ports for the HTTP and SOCKS inbounds, read through http_proxy_port() and
     * socks_proxy_port().
     */
    static int __http_proxy_port__ = 10809;
    static int __socks_proxy_port__ = 10880;
    /**
     * The geo flags decide whether GetRouting emits geosite and geoip rules and switches
     * domainStrategy to IPIfNonMatch; when both are false, all traffic reaches the catch-all proxy
     * rule.
     */
    static boolean __global_geosite_enable__ = false;
    static boolean __global_geoip_enable__ = false;
    static boolean __global_enable__ = false;
    /**
     * When true, the cn geo rules send traffic to proxy and the geolocation-!cn rule sends it
     * direct, the reverse of the default.
     */
    static boolean __repatriate__ = false;
    /**
     * Rule lists cached by GetRouting; they persist across calls and are replaced only when a
     * __router__ string parses in full.
     */
    static List<String> __proxyDomainList__;
    static List<String> __directDomainList__;
    static List<String> __blockDomainList__;
    static List<String> __proxyIPList__;
    static List<String> __directIPList__;
    static List<String> __blockIPList__;

    /**
     * JSON array of objects with type, method and content keys, e.g.
     * [{"type":"domain","method":"block","content":"example.com"}]; null leaves the cached lists
     * as they are.
     */
    static String __router__;

    /**
     * The argument is inverted: setGlobalEnable(true) clears all three flags so routing falls back
     * to the port 0-65535 proxy rule, while false turns geosite and geoip routing on.
     */
    static void setGlobalEnable(boolean enable)
    {
        __global_enable__ = !enable;
        __global_geosite_enable__ = !enable;
        __global_geoip_enable__ = !enable;
    }

    /**
     * Sets the level in the Trojan, VLESS, VMess and Shadowsocks parsers only; VPNParserApp keeps
     * its own __log_level__.
     */
    static void setLogLevel(String logLevel)
    {
        VPNParserTrojan.setLogLevel(logLevel);
        VPNParserVless.setLogLevel(logLevel);
        VPNParserVmess.setLogLevel(logLevel);
        VPNParserShadowsocks.setLogLevel(logLevel);
    }

    /**
     * Inbounds are listed HTTP then SOCKS, each only if its flag is set, so both false gives an
     * empty inbounds list. There are always four outbounds in fixed order, and the direct, block
     * and dns-out tags match the outboundTag values that GetRouting writes.
     */
    static Map<String, Object> parse(String log_level, boolean __http_enable__, boolean __socks_5_enable__, String remark, String address, int port, String scheme)
    {
        Map<String,Object> xrayConfig = new HashMap<>();

        Map<String,Object> log = new HashMap<>();
        log.put("loglevel",log_level);
        xrayConfig.put("log",log);

        //GetRouting
        // Routing is rebuilt on every call, so changes to the static flags or to __router__ take
        // effect on the next config built.
        xrayConfig.put("routing",GetRouting());

        List<Map<String,Object>> inbounds = new ArrayList<>();
        xrayConfig.put("inbounds",inbounds);

        xrayConfig.put("stats",new HashMap<>());

        //加了这个配置统计下行流量
        Map<String,Object> policy = new HashMap<>();
        Map<String,Object> system = new HashMap<>();
        policy.put("system",system);
        system.put("statsOutboundUplink",true);
        system.put("statsOutboundDownlink",true);
        xrayConfig.put("policy",policy);

        //http://127.0.0.1:{__http_proxy_port__}
        if(__http_enable__)
        {
            Map<String,Object> httpInbound = new HashMap<>();
            // Bound to loopback only, so only this device can reach it; the port is
            // __http_proxy_port__, 10809 unless changed.
            httpInbound.put("listen","127.0.0.1");
            httpInbound.put("protocol","http");
            Map<String,Object> settings = new HashMap<>();
            settings.put("userLevel",8);
            httpInbound.put("settings",settings);
            httpInbound.put("tag","http");
            httpInbound.put("port",http_proxy_port());
            inbounds.add(httpInbound);
        }

        //socks://127.0.0.1:{__socks_proxy_port__}
        if(__socks_5_enable__)
        {
            Map<String,Object> socksInbound = new HashMap<>();
            socksInbound.put("listen","127.0.0.1");
            socksInbound.put("protocol","socks");
            Map<String,Object> settings = new HashMap<>();
            // No authentication and UDP relay on; the port is __socks_proxy_port__, 10880 unless
            // changed.
            settings.put("auth","noauth");
            settings.put("udp",true);
            socksInbound.put("settings",settings);
            socksInbound.put("tag","socks");
            socksInbound.put("port",socks_proxy_port());
            inbounds.add(socksInbound);
        }

        List<Map<String,Object>> outbounds = new ArrayList<>();
        xrayConfig.put("outbounds",outbounds);

        //第一出站
        Map<String,Object> proxyOutbound = new HashMap<>();

        // Added first, so it stays at index 0 ahead of direct, block and dns-out; no keys are set
        // on it here.
        outbounds.add(proxyOutbound);

        //第二出站
        Map<String,Object> directOutbound = new HashMap<>();
        directOutbound.put("tag","direct");
        directOutbound.put("protocol","freedom");
        outbounds.add(directOutbound);

        //第三出站
        Map<String,Object> blockOutbound = new HashMap<>();
        // Blackhole with an HTTP response type; GetRouting sends port 853 traffic and the block
        // lists here.
        blockOutbound.put("tag","block");
        blockOutbound.put("protocol","blackhole");
        Map<String,Object> settings = new HashMap<>();
        blockOutbound.put("settings",settings);
        Map<String,Object> response = new HashMap<>();
        response.put("type","http");
        settings.put("response",response);
        outbounds.add(blockOutbound);

        //dns
        Map<String,Object> dnsOut = new HashMap<>();
        // Target of the port 53 rule in GetRouting.
        dnsOut.put("tag","dns-out");
        dnsOut.put("protocol","dns");
        outbounds.add(dnsOut);

        //dns
        Map<String,Object> dns = new HashMap<>();
        List<String> servers = new ArrayList<>();
        dns.put("servers", servers);
        servers.add("tcp://8.8.8.8:53");

        xrayConfig.put("dns", dns);

        //自定义参数
        xrayConfig.put("remark",remark);
        // Link details are stored beside the config sections as extra top-level keys; xx carries
        // the scheme label each parser passes, such as vless or ss.
        xrayConfig.put("address",address);
        xrayConfig.put("port",port);
        xrayConfig.put("xx",scheme);

        return xrayConfig;
    }

    public static Map<String,Object> parse(String url) 
    {
        Map<String,Object> config = null;
        try
        {
            if( url.startsWith("vmess://") )
                config = VPNParserVmess.parseVMESS(url);
            else if( url.startsWith("vless://") )
                config = VPNParserVless.parseVLESS(url);
            else if( url.startsWith("ss://") || url.startsWith("shadowsocks://") )
                config = VPNParserShadowsocks.parseSS(url);
            else if( url.startsWith("trojan://") )
                config = VPNParserTrojan.parseTrojan(url);
            else if( url.startsWith("niuniu://") )
                config = VPNParserApp.parseVLESS(url);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return config;
    }

    /**
     * Any string starting with http, https included, is fetched with NetworkManager.GET; otherwise
     * the input is either a single share link or the base64 subscription text itself.
     */
    @SuppressWarnings("UnusedAssignment")
    public static List<Map<String,Object>> parseSubscription(String url) 
    {
        String response = url;

        if( url.startsWith("http") )
        {
            response = NetworkManager.GET(url);
        }
        else
        {
            try 
            {
                if( url.startsWith("vmess://") )
                    return Collections.singletonList(VPNParserVmess.parseVMESS(url));
                else if( url.startsWith("vless://") )
                    return Collections.singletonList(VPNParserVless.parseVLESS(url));
                else if( url.startsWith("ss://") || url.startsWith("shadowsocks://") )
                    return Collections.singletonList(VPNParserShadowsocks.parseSS(url));
                else if( url.startsWith("trojan://") )
                    return Collections.singletonList(VPNParserTrojan.parseTrojan(url));
            }
            catch( Exception ex ) 
            {
                // The input is not rejected here; execution continues and the same string is then
                // decoded as a base64 subscription body.
                Log.i(TAG,"parse exception:"+ex);
            }
        }

        // Utils.isEmpty decides whether the fetched or given text is empty; if so, the method
        // returns null.
        if( Utils.isEmpty(response) )
            return null;

        byte[] dataBase64 = null;
        try
        {
            dataBase64 = Base64.decode(response,Base64.DEFAULT);
        }
        catch( IllegalArgumentException ex )
        {
            // Not base64: dataBase64 stays null and the method returns null below.
        }
        if( dataBase64 == null )
            return null;

        // Decoded with the platform default charset, then split into one link per line.
        String dataString = new String(dataBase64);
        String[] urls = dataString.split("\n");

        if( urls.length == 0 )
            return null;

        // Only the first line is checked, and the ss prefix also matches shadowsocks links. A body
        // whose first line is not a link returns null even when later lines are links.
        boolean isValid = ( urls[0].startsWith("vmess") || urls[0].startsWith("vless") || urls[0].startsWith("ss") || urls[0].startsWith("trojan") ) ? true : false;
        if( !isValid )
            return null;

        List<Map<String,Object>> configList = new ArrayList<>();
        for( String it : urls )
        {
            // parse(String) catches errors and returns null, so bad or blank lines are skipped and
            // the rest of the list is kept.
            Map<String,Object> config = parse(it);
            if( config != null )
                configList.add(config);
        }

        return configList;
    }

    /**
     * Rules are appended in a fixed order: port 53 to dns-out, port 853 to block, custom domain
     * lists (proxy, direct, block), custom IP lists (block, direct, proxy), then the geo rules, or
     * a catch-all proxy rule when both geo flags are off. __router__ is parsed into local lists,
     * and these are assigned to the statics only after the whole array reads without a
     * JSONException, so a malformed string leaves the earlier lists in effect.
     */
    public static HashMap<String,Object> GetRouting()
    {
        HashMap<String,Object> routing = new HashMap<>();

        List<Map<String,Object>> rules = new ArrayList<>();

        if( __router__ != null )
        {
            try 
            {
                JSONArray jsonArray = new JSONArray(__router__);

                List<String> proxyDomainList = new ArrayList<>();
                List<String> directDomainList = new ArrayList<>();
                List<String> blockDomainList = new ArrayList<>();

                List<String> proxyIPList = new ArrayList<>();
                List<String> directIPList = new ArrayList<>();
                List<String> blockIPList = new ArrayList<>();

                for( int i=0; i<jsonArray.length(); i++ )
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getString throws JSONException when a key is missing, which stops the whole
                    // array.
                    String type = jsonObject.getString("type");
                    String method = jsonObject.getString("method");
                    String content = jsonObject.getString("content");

                    if( type.equals("domain") )
                    {
                        if( method.equals("proxy") )
                            proxyDomainList.add(content);
                        else if( method.equals("block") )
                            blockDomainList.add(content);
                        else
                            directDomainList.add(content);
                    }
                    else
                    {
                        if( method.equals("proxy") )
                            proxyIPList.add(content);
                        else if( method.equals("block") )
                            blockIPList.add(content);
                        else
                            directIPList.add(content);
                    }
                }

                __proxyDomainList__ = proxyDomainList;
                __directDomainList__ = directDomainList;
                __blockDomainList__ = blockDomainList;

                __proxyIPList__ = proxyIPList;
                __directIPList__ = directIPList;
                __blockIPList__ = blockIPList;
            }
            catch(JSONException e)
            {
                Log.i(TAG,"Router is invalid:"+__router__);
            }
        }

        //53
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("port",53);
            rule0.put("outboundTag","dns-out");
            rules.add(rule0);
        }

        //853
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            // Port 853 is the standard DNS-over-TLS port.
            rule0.put("port",853);
            rule0.put("outboundTag","block");
            rules.add(rule0);
        }

        // An empty or unset list emits no rule, so an empty __router__ array leaves only the port
        // and geo rules.
        if( __proxyDomainList__ != null && !__proxyDomainList__.isEmpty() )
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("domain",__proxyDomainList__);
            rule0.put("outboundTag","proxy");
            rules.add(rule0);
        }

        // 自定义直连
        if( __directDomainList__ != null && !__directDomainList__.isEmpty() )
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("domain",__directDomainList__);
            rule0.put("outboundTag","direct");
            rules.add(rule0);
        }

        // 自定义Block
        if( __blockDomainList__ != null && !__blockDomainList__.isEmpty() )
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("domain",__blockDomainList__);
            rule0.put("outboundTag","block");
            rules.add(rule0);
        }

        // For IPs the block rule comes before direct and proxy, the reverse of the domain order
        // above.
        if( __blockIPList__ != null && !__blockIPList__.isEmpty() )
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("ip",__blockIPList__);
            rule0.put("outboundTag","block");
            rules.add(rule0);
        }

        // 自定义直连
        if( __directIPList__ != null && !__directIPList__.isEmpty() )
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("ip",__directIPList__);
            rule0.put("outboundTag","direct");
            rules.add(rule0);
        }

        // 自定义代理
        if( __proxyIPList__ != null && !__proxyIPList__.isEmpty() )
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("ip",__proxyIPList__);
            rule0.put("outboundTag","proxy");
            rules.add(rule0);
        }

        // 走geo规则数据
        if( __global_geosite_enable__ )
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("domain",new String[]{ "geosite:cn" });
            if( !__repatriate__ )
                rule0.put("outboundTag","direct");
            else
                rule0.put("outboundTag","proxy");
            rules.add(rule0);
        }

        // The private-range rule always goes direct and ignores __repatriate__.
        if( __global_geoip_enable__ )
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("ip",new String[]{ "geoip:private" });
            rule0.put("outboundTag","direct");
            rules.add(rule0);
        }

        // 走geo规则数据
        if( __global_geoip_enable__ )
        {
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("ip",new String[]{ "geoip:cn" });
            if( !__repatriate__ )
                rule0.put("outboundTag","direct");
            else
                rule0.put("outboundTag","proxy");
            rules.add(rule0);
        }

        // Added when either geo flag is on, so geoip alone still emits this domain-based rule.
        if( __global_geoip_enable__ || __global_geosite_enable__ )
        {
            // 代理国外以及不在cn中的
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("domain",new String[]{ "geosite:geolocation-!cn" });

            if( !__repatriate__ )
                rule0.put("outboundTag","proxy");
            else
                rule0.put("outboundTag","direct");

            rules.add(rule0);
        }

        // The two conditions are complementary, so exactly one of this rule and the one above is
        // added.
        if( !__global_geoip_enable__ && !__global_geosite_enable__ )
        {
            // 所有端口走代理
            Map<String,Object> rule0 = new HashMap<>();
            rule0.put("type","field");
            rule0.put("port","0-65535");
            rule0.put("outboundTag","proxy");
            rules.add(rule0);
        }

        // IPIfNonMatch is used whenever geo rules exist, so a domain that matches no domain rule
        // can still match the geoip rules.
        if( __global_geoip_enable__ || __global_geosite_enable__ )
        {
            routing.put("domainStrategy", "IPIfNonMatch");
        }
        else
        {
            routing.put("domainStrategy", "AsIs");
        }

        routing.put("rules",rules);

        return routing;
    }

    static public int http_proxy_port()
    {
        return __http_proxy_port__;
    }

    static public int socks_proxy_port()
    {
        return __socks_proxy_port__;
    }
}
